/*
 * Orders Pair items ascending by their numeric second value, compared as Long; items of any other
 * type throw.
 */
package com.galvalio.smarterspro19.activity

class LiveFavoritesSortComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val itA = ((a as Pair<*, *>).second as Number).toLong()
        val itB = ((b as Pair<*, *>).second as Number).toLong()
        return compareValues(itA, itB)
    }
}
