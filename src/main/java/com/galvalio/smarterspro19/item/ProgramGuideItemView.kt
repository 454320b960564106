/*
 * Sizes its width from the caller's pixel value and fills the bound layout from a
 * ProgramGuideSchedule. The progress is recomputed only when setSchedule is called, not as time
 * passes.
 */
package com.galvalio.smarterspro19.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.galvalio.smarterspro19.databinding.ProgramguideItemProgramBinding
import com.galvalio.smarterspro19.entity.ProgramGuideSchedule

/** A programme cell: its title, and a progress bar while it is on air. */
class ProgramGuideItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = ProgramguideItemProgramBinding.inflate(LayoutInflater.from(context), this)

    fun setSchedule(schedule: ProgramGuideSchedule<*>, widthPx: Int) {
        // Needs existing layout params, or this throws; assigning them back requests a new layout.
        layoutParams = layoutParams.also { it.width = widthPx }
        binding.title.text = schedule.displayTitle ?: ""
        val now = System.currentTimeMillis()
        if (now >= schedule.startsAtMillis && now < schedule.endsAtMillis) {
            binding.progress.visibility = View.VISIBLE
            binding.progress.max = 100
            // Computed in Long before toInt: start 0, end 3,600,000 and now 900,000 give 25. The
            // window check above excludes start == end, so there is no division by zero.
            binding.progress.progress =
                ((now - schedule.startsAtMillis) * 100 / (schedule.endsAtMillis - schedule.startsAtMillis)).toInt()
        } else {
            binding.progress.visibility = View.GONE
        }
    }
}
