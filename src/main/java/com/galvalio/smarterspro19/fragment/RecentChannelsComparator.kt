/*
 * Orders pairs in ascending order by their second value converted to Long, ignoring the first
 * element.
 */
package com.galvalio.smarterspro19.fragment

class RecentChannelsComparator<T> : Comparator<Pair<*, Number>> {
    override fun compare(
        first: Pair<*, Number>,
        second: Pair<*, Number>
    ): Int {
        return compareValues(
            first.second.toLong(),
            second.second.toLong()
        )
    }

}
