package com.galvalio.smarterspro19.activity

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

/**
 * Registered as a layout callback that performs no work when a pass completes.
 */
class CategoriesLayoutListener : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        // Nothing to do once a layout pass completes.
    }
}
