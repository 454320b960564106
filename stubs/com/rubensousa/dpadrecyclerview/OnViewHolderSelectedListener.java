// Stand-in for DpadRecyclerView (com.rubensousa.dpadrecyclerview.OnViewHolderSelectedListener).
package com.rubensousa.dpadrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

public interface OnViewHolderSelectedListener {
    default void onViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subPosition) {
    }
}
