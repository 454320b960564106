/*
 * Provides a DpadRecyclerView layout-completed callback that does nothing when layout finishes.
 */
package com.galvalio.smarterspro19.fragment

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class EPGSourcesLayoutCompletedListener : DpadRecyclerView.OnLayoutCompletedListener {

    override fun onLayoutCompleted(state: RecyclerView.State) {

    }
}
