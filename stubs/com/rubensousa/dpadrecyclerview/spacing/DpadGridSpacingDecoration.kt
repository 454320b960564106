// Stand-in for DpadRecyclerView (com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration): gaps in a grid.
package com.rubensousa.dpadrecyclerview.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [itemSpacing] between the items of a line, [perpendicularItemSpacing] between lines, and [edgeSpacing] around the
 * grid. Each item takes its share of the gaps so that every column keeps the same width.
 */
class DpadGridSpacingDecoration private constructor(
    private val itemSpacing: Int,
    private val perpendicularItemSpacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // Every item counts as one span, so its column is the position modulo the span count; the
        // library reads each item's span index and size, which this stub ignores.
        val column = position % spanCount
        val lastLine = (state.itemCount - 1) / spanCount
        val across = edgeSpacing * 2 + itemSpacing * (spanCount - 1)
        val before = edgeSpacing + column * itemSpacing - column * across / spanCount
        val after = across / spanCount - before
        val top = if (position < spanCount) edgeSpacing else 0
        val bottom = if (position / spanCount == lastLine) edgeSpacing else perpendicularItemSpacing
        val vertical = (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
        if (vertical) outRect.set(before, top, after, bottom) else outRect.set(top, before, bottom, after)
    }

    companion object {
        fun create(itemSpacing: Int, perpendicularItemSpacing: Int = itemSpacing, edgeSpacing: Int = itemSpacing) =
            DpadGridSpacingDecoration(itemSpacing, perpendicularItemSpacing, edgeSpacing)
    }
}
