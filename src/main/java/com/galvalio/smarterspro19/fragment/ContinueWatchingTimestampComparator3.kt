package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import java.util.Comparator

/**
 * Sorts ascending by timestamp as Long; a null item or timestamp throws.
 */
class ContinueWatchingTimestampComparator3: Comparator<ContinueWatchingMoviesSeriesClass>{
    override fun compare(
        p0: ContinueWatchingMoviesSeriesClass?,
        p1: ContinueWatchingMoviesSeriesClass?
    ): Int {
        // The Long timestamps are compared whole, so large values keep their order.
        val x: Long = p0?.timestamp!!
        val y: Long = p1?.timestamp!!
        return x.compareTo(y)
    }
}
