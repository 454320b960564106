/*
 * Orders pairs ascending by their Long second value and ignores the first value.
 */
package com.galvalio.smarterspro19.fragment

import java.util.Comparator

class SeriesFavoriteComparator<T> : Comparator<Pair<*, Long>> {
    override fun compare(left: Pair<*, Long>, right: Pair<*, Long>): Int {
        return compareValues(left.second, right.second)
    }
}
