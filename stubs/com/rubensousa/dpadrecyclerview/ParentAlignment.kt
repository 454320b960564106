// Stand-in for DpadRecyclerView (com.rubensousa.dpadrecyclerview.ParentAlignment): where in the list the selected item sits.
package com.rubensousa.dpadrecyclerview

/**
 * The keyline is [offset] plus [fraction] of the list's size (when [isFractionEnabled]), from its start. The items at
 * an [edge] named here stay at that edge instead of being pulled to the keyline.
 */
data class ParentAlignment(
    val edge: Edge = Edge.MIN_MAX,
    val offset: Int = 0,
    val fraction: Float = 0.5f,
    val isFractionEnabled: Boolean = true,
    val preferKeylineOverEdge: Boolean = false
) {
    enum class Edge { NONE, MIN, MAX, MIN_MAX }
}
