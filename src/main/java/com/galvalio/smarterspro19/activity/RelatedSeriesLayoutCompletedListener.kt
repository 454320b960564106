/*
 * Each time layout completes, stores the current layout manager of the activity's rvRelatedSeries
 * in layoutManagerRelatedMovies, or null when binding is null, so that field tracks the view's
 * manager.
 */
package com.galvalio.smarterspro19.activity

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class RelatedSeriesLayoutCompletedListener(private val activity: SeriesInfoActivity) :
    DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        val relatedSeriesLayoutManager = activity.binding?.rvRelatedSeries?.layoutManager
        activity.layoutManagerRelatedMovies = relatedSeriesLayoutManager
    }
}
