/*
 * Orders Pair values ascending by their second element, read as a Number and compared as a Long.
 */
package com.galvalio.smarterspro19.fragment

import java.util.Comparator

class SortedByComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return ((((p0 as Pair<*, *>).second as Number).toLong()).compareTo(((p1 as Pair<*, *>).second as Number).toLong()))
    }
}
