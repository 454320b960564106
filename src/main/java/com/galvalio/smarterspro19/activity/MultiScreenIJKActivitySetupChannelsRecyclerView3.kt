/*
 * Implements DpadRecyclerView's layout-completed callback as an empty handler, so registering it
 * does nothing after each layout pass.
 */
package com.galvalio.smarterspro19.activity

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class MultiScreenIJKActivitySetupChannelsRecyclerView3 : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        // No-op
    }
}
