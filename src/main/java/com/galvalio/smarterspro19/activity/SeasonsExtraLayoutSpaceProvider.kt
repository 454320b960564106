/*
 * Reserves extra layout space before the start equal to half of rvSeasons's current width, and
 * none past the end.
 */
package com.galvalio.smarterspro19.activity

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class SeasonsExtraLayoutSpaceProvider(private val rvSeasons: DpadRecyclerView) :
    ExtraLayoutSpaceStrategy {
    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }

    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        // Integer division: width 1081 yields 540.
        return rvSeasons.width / 2
    }
}
