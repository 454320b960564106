/*
 * Layout-completed callback for a DpadRecyclerView that takes no action, leaving layout handling
 * unchanged.
 */
package com.galvalio.smarterspro19.fragment

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class RelatedChannelsLayoutListener : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        // No-op implementation
    }

}
