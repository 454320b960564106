/*
 * setSchedules binds the row to one channel's list from the manager and aligns it. scrollToTime
 * places the programme running at the manager's start time so that this time sits at the row's
 * left edge, and requestFocusAt focuses a cell by time. Cell widths and offsets all come from the
 * manager, so every row shares one time-to-pixel scale. For example, if timeToPx gives 600 px per
 * hour, a programme starting 30 minutes before the start time gets offset -300, so 300 px of it
 * lie left of the edge.
 */
package com.galvalio.smarterspro19.row

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.databinding.ProgramguideItemProgramContainerBinding
import com.galvalio.smarterspro19.entity.ProgramGuideSchedule
import com.galvalio.smarterspro19.item.ProgramGuideItemView
import com.galvalio.smarterspro19.tvGuideFiles.ProgramGuideManager

/**
 * One channel's programmes side by side. The row never scrolls by itself on focus: the guide
 * moves every row to the same time together (scrollToTime).
 */
class ProgramGuideRowGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface Listener {
        fun onScheduleFocused(schedule: ProgramGuideSchedule<*>, rowIndex: Int)
        fun onScheduleClick(schedule: ProgramGuideSchedule<*>)
        fun onScheduleLongClick(schedule: ProgramGuideSchedule<*>)
    }

    private var manager: ProgramGuideManager<*>? = null
    private var schedules: List<ProgramGuideSchedule<*>> = emptyList()
    private var rowIndex = 0
    private var listener: Listener? = null

    init {
        // Returning false stops the layout manager from scrolling a focused cell into view, so
        // focus moves cannot push this row out of step with the others and the timeline.
        layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun requestChildRectangleOnScreen(
                parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean
            ) = false
        }
        adapter = ItemAdapter()
        // With no item animator, a data change swaps cells at once instead of animating them while
        // rows are being aligned.
        itemAnimator = null
    }

    fun setSchedules(manager: ProgramGuideManager<*>, channelId: String, rowIndex: Int, listener: Listener) {
        this.manager = manager
        this.rowIndex = rowIndex
        this.listener = listener
        // A channel with no map entry gets an empty list, so its row shows no cells.
        val entries = manager.channelEntriesMap[channelId].orEmpty()
        // Identity check: rebinding the very same list object skips the full refresh, while a
        // different instance refreshes even if it holds equal content.
        if (entries !== schedules) {
            schedules = entries
            adapter?.notifyDataSetChanged()
        }
        scrollToTime()
    }

    fun scrollToTime() {
        val manager = manager ?: return
        // Picks the first programme that ends after the start time, which is the one on air then
        // or the next one; this needs schedules in time order.
        val index = schedules.indexOfFirst { manager.fromUtcMillis < it.endsAtMillis }
        // If every programme ends before the start time, the row is left where it is.
        if (index < 0) return
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            index, manager.timeToPx(schedules[index].startsAtMillis) - manager.timeToPx(manager.fromUtcMillis)
        )
    }

    /** Focuses the cell on air at the given time, or the row when that cell is not laid out. */
    fun requestFocusAt(millis: Long) {
        // Uses the same search as scrollToTime. When the matching cell is off screen or not laid
        // out, no holder is found and the row itself takes focus.
        val index = schedules.indexOfFirst { millis < it.endsAtMillis }
        findViewHolderForAdapterPosition(index)?.itemView?.requestFocus() ?: requestFocus()
    }

    private class ItemHolder(val view: ProgramGuideItemView) : ViewHolder(view)

    private inner class ItemAdapter : Adapter<ItemHolder>() {
        override fun getItemCount() = schedules.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemHolder(ProgramguideItemProgramContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val schedule = schedules[position]
            // manager!! holds because schedules is empty until setSchedules has stored the
            // manager, so no cell is bound before then.
            holder.view.setSchedule(schedule, manager!!.widthOf(schedule))
            // Listeners are reset on every bind so that a recycled cell reports its current
            // schedule and row index, not earlier ones.
            holder.view.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) listener?.onScheduleFocused(schedule, rowIndex)
            }
            holder.view.setOnClickListener { listener?.onScheduleClick(schedule) }
            holder.view.setOnLongClickListener {
                listener?.onScheduleLongClick(schedule)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
    }
}
