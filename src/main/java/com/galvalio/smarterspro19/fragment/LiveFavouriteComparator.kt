/*
 * Orders pairs by their second element, read as a long number.
 */
package com.galvalio.smarterspro19.fragment

class LiveFavouriteComparator : Comparator<Pair<*, *>> {
    override fun compare(o1: Pair<*, *>, o2: Pair<*, *>): Int {
        // A non-Number second element throws ClassCastException.
        val id0 = (o1.second as Number).toLong()
        val id1 = (o2.second as Number).toLong()
        return compareValues(id0, id1)
    }
}
