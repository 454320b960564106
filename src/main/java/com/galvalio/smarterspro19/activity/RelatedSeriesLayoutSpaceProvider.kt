/*
 * Requests no extra layout space past the end and, before the start, half of rvRelatedSeries's
 * width.
 */
package com.galvalio.smarterspro19.activity

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class RelatedSeriesLayoutSpaceProvider(private val activity: SeriesInfoActivity) :
    ExtraLayoutSpaceStrategy {
    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }

    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        // Needs binding set; halving is integer division, so 1281 px gives 640.
        return activity.binding!!.rvRelatedSeries.width / 2
    }
}
