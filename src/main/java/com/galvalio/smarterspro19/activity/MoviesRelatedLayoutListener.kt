/*
 * After each layout pass of the related-movies list, copies that list's current layout manager
 * into the activity's layoutManagerRelatedMovies field. A missing binding stores null.
 */
package com.galvalio.smarterspro19.activity

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

internal class MoviesRelatedLayoutListener(
    private val activity: MoviesInfoActivity
) : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        activity.layoutManagerRelatedMovies = activity.binding?.rvRelatedMovies?.layoutManager
    }
}
