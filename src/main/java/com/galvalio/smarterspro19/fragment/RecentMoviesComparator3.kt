/*
 * Sorts continue-watching entries oldest first by timestamp, with both timestamps converted to Int
 * before comparing.
 */
package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass

class RecentMoviesComparator3 : java.util.Comparator<ContinueWatchingMoviesSeriesClass> {
    override fun compare(cwmsc: ContinueWatchingMoviesSeriesClass?, cwmsc1: ContinueWatchingMoviesSeriesClass?): Int {
        // Either argument being null throws here.
        return cwmsc!!.timestamp.toInt().compareTo(cwmsc1!!.timestamp.toInt())
    }
}
