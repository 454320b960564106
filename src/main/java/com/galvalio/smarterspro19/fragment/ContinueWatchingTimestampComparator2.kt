package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import java.util.Comparator

/**
 * Sorts ascending by timestamp cut to Int; a null item or timestamp throws.
 */
class ContinueWatchingTimestampComparator2: Comparator<ContinueWatchingMoviesSeriesClass>{
    override fun compare(
        p0: ContinueWatchingMoviesSeriesClass?,
        p1: ContinueWatchingMoviesSeriesClass?
    ): Int {
        // toInt keeps only the low 32 bits, so large Long timestamps can wrap and sort out of
        // order.
        val x: Int = p0?.timestamp?.toInt()!!
        val y: Int = p1?.timestamp?.toInt()!!
        return x.compareTo(y)
    }
}
