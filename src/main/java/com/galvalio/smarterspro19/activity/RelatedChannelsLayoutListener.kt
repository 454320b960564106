/*
 * Layout-completed callback for a DpadRecyclerView that takes no action when a layout pass
 * finishes.
 */
package com.galvalio.smarterspro19.activity

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

internal class RelatedChannelsLayoutListener : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
    }
}
