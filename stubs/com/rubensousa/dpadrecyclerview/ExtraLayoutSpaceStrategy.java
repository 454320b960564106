// Stand-in for DpadRecyclerView (com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy): items laid out beyond the edges.
package com.rubensousa.dpadrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

public interface ExtraLayoutSpaceStrategy {
    int calculateStartExtraLayoutSpace(RecyclerView.State state);

    int calculateEndExtraLayoutSpace(RecyclerView.State state);
}
