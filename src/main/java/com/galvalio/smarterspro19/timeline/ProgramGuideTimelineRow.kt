/*
 * Shows one label for each half hour of the manager's day, each as wide as that half hour in the
 * manager's pixel scale, and scrolls so the manager's start time sits at the left edge as in the
 * programme rows. setManager binds the manager and aligns once; the guide fragment then calls
 * scrollToTime each time it moves the start time.
 */
package com.galvalio.smarterspro19.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.databinding.ProgramguideItemTimeBinding
import com.galvalio.smarterspro19.tvGuideFiles.ProgramGuideManager
import com.galvalio.smarterspro19.tvGuideFiles.ProgramGuideManager.Companion.HALF_HOUR_IN_MILLIS
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/** Half-hour labels above the rows, kept at the same time as the rows. */
class ProgramGuideTimelineRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    private var manager: ProgramGuideManager<*>? = null
    private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = TimeAdapter()
        // The strip cannot take focus, so D-pad focus stays in the programme rows and the strip is
        // moved only by code.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        isFocusable = false
    }

    fun setManager(manager: ProgramGuideManager<*>) {
        this.manager = manager
        adapter?.notifyDataSetChanged()
        scrollToTime()
    }

    fun scrollToTime() {
        val manager = manager ?: return
        // Gets the slot that contains the start time. A start 90 minutes after dayStart gives slot
        // 3, which begins there, so the offset is 0. A start 100 minutes after gives slot 3 with a
        // negative offset, so 10 minutes of it are scrolled off to the left.
        val slot = ((manager.fromUtcMillis - manager.dayStartMillis) / HALF_HOUR_IN_MILLIS).toInt()
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            slot, manager.timeToPx(slotStart(manager, slot)) - manager.timeToPx(manager.fromUtcMillis)
        )
    }

    private fun slotStart(manager: ProgramGuideManager<*>, slot: Int) = manager.dayStartMillis + slot * HALF_HOUR_IN_MILLIS

    private class TimeHolder(val view: TextView) : ViewHolder(view)

    private inner class TimeAdapter : Adapter<TimeHolder>() {
        override fun getItemCount(): Int {
            val manager = manager ?: return 0
            // Integer division counts whole slots: a 24-hour day gives 48, and a remainder shorter
            // than half an hour is dropped.
            return ((manager.dayEndMillis - manager.dayStartMillis) / HALF_HOUR_IN_MILLIS).toInt()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TimeHolder(ProgramguideItemTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

        override fun onBindViewHolder(holder: TimeHolder, position: Int) {
            val manager = manager!!
            val start = slotStart(manager, position)
            // Labels use the device's current zone, in 24-hour HH:mm.
            holder.view.text = Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()).format(timeFormat)
            // Each label's width is set from the pixel scale so it lines up with the programme
            // cells below; reassigning layoutParams requests a new layout.
            holder.view.layoutParams = holder.view.layoutParams.also {
                it.width = manager.timeToPx(start + HALF_HOUR_IN_MILLIS) - manager.timeToPx(start)
            }
        }
    }
}
