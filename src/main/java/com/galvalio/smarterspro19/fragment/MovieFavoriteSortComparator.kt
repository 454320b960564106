/*
 * Compares two Pairs by their second element, read as a Long, in ascending order; any other input
 * throws ClassCastException.
 */
package com.galvalio.smarterspro19.fragment

class MovieFavoriteSortComparator<T> : java.util.Comparator<Any> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return java.lang.Long.valueOf(((p0 as Pair<*, *>).second as Number).toLong()).compareTo(java.lang.Long.valueOf(((p1 as Pair<*, *>).second as Number)
            .toLong()))
    }

}
