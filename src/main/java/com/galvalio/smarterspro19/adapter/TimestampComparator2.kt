/*
 * Comparator that puts continue-watching entries with earlier timestamps first, comparing each
 * timestamp after toInt.
 */
package com.galvalio.smarterspro19.adapter

import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import java.util.Comparator

class TimestampComparator2 : Comparator<ContinueWatchingMoviesSeriesClass> {
    override fun compare(
        continueWatchingMoviesSeriesClass: ContinueWatchingMoviesSeriesClass?,
        t1: ContinueWatchingMoviesSeriesClass?
    ): Int {
        // For example, comparing 9 with 5 gives a positive result, so 9 sorts after 5; a null
        // entry or timestamp throws.
        return Integer.compare(
            continueWatchingMoviesSeriesClass?.timestamp!!.toInt(), t1?.timestamp!!.toInt()
        )
    }

}
