// Stand-in for DpadRecyclerView (com.rubensousa.dpadrecyclerview.ChildAlignment): which point of the selected item meets the keyline.
package com.rubensousa.dpadrecyclerview

/** The point is [offset] plus [fraction] of the item's size (when [isFractionEnabled]), from the item's start. */
data class ChildAlignment(
    val offset: Int = 0,
    val fraction: Float = 0.5f,
    val isFractionEnabled: Boolean = true
)
