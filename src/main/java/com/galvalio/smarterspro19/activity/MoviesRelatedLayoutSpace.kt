/*
 * Has the related-movies list lay out extra content before its start, equal to half the list's
 * width, and none past its end.
 */
package com.galvalio.smarterspro19.activity

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

internal class MoviesRelatedLayoutSpace(
    private val activity: MoviesInfoActivity
) : ExtraLayoutSpaceStrategy {
    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int = 0
    /**
     * Requires binding and rvRelatedMovies to be non-null; for example, a width of 1920 gives 960.
     */
    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        return activity.binding?.rvRelatedMovies?.width!! / 2
    }
}
