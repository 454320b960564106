// Stand-in for DpadRecyclerView (com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration): gaps in a row or column.
package com.rubensousa.dpadrecyclerview.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** [itemSpacing] between items, [edgeSpacing] before the first and after the last, [perpendicularEdgeSpacing] on both sides. */
class DpadLinearSpacingDecoration private constructor(
    private val itemSpacing: Int,
    private val edgeSpacing: Int,
    private val perpendicularEdgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val start = if (position == 0) edgeSpacing else 0
        val end = if (position == state.itemCount - 1) edgeSpacing else itemSpacing
        val vertical = (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
        if (vertical) outRect.set(perpendicularEdgeSpacing, start, perpendicularEdgeSpacing, end)
        else outRect.set(start, perpendicularEdgeSpacing, end, perpendicularEdgeSpacing)
    }

    companion object {
        fun create(itemSpacing: Int, edgeSpacing: Int = itemSpacing, perpendicularEdgeSpacing: Int = 0) =
            DpadLinearSpacingDecoration(itemSpacing, edgeSpacing, perpendicularEdgeSpacing)
    }
}
