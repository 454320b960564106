/*
 * Replaces the current user's stored series with a freshly downloaded list, then removes series
 * favourites and continue-watching entries whose series is no longer stored. The two cleanup
 * passes run only when the insert reports success, and both compare against series IDs read back
 * from the database. Any exception stops the work without being reported, and the series import
 * status is set afterwards.
 */
package com.galvalio.smarterspro19.activity

import android.text.TextUtils
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.callback.GetSeriesStreamCallback
import com.galvalio.smarterspro19.model.SeriesDBModel
import com.galvalio.smarterspro19.utils.AppConst

fun ImportDataActivity.importSeriesStreams(getSeriesStreamCallback: MutableList<GetSeriesStreamCallback?>) {
    liveStreamDBHandler?.makeEmptySeriesStreams(userID)
    try {
        emptySeries = false
        // The cast needs an ArrayList, so any other MutableList throws here, and the catch below
        // then skips all cleanup.
        val status = liveStreamDBHandler?.addAllSeriesStreams(getSeriesStreamCallback as ArrayList<GetSeriesStreamCallback?>)!!
        if (status) {
            val streams = ArrayList<String>()
            var localDBSeries = ArrayList<SeriesDBModel>()
            val favouriteId = liveStreamDBHandler?.getAllFavouritesStreamIDs("series")!!

            if (favouriteId.size > 0) {
                // This list is filled only when favourites exist, so with no favourites it stays
                // empty and the continue-watching pass adds nothing.
                localDBSeries = liveStreamDBHandler?.getAllSeriesIDs()!!
                for (i in favouriteId.indices) {
                    val current = favouriteId[i].streamID!!
                    if (localDBSeries.size > 0) {
                        var found = false
                        for (j in localDBSeries.indices) {
                            if (localDBSeries[j].seriesID == current) {
                                found = true
                                break
                            }
                        }
                        // Missing IDs are gathered and deleted in one call as a comma-joined
                        // string, e.g. missing 7 and 9 give "7,9".
                        if (!found) {
                            streams.add(current.toString())
                        }
                    }
                }
            }
            if (streams.size > 0) {
                val ids = TextUtils.join(",", streams)
                liveStreamDBHandler?.deleteFavAfterUpdate(ids)
            }
            val recentDB = ArrayList<String>()
            val recentStreams: ArrayList<GetEpisdoeDetailsCallback> = liveStreamDBHandler?.getAllSeriesContinueWatchingSeriesIDs()!!
            if (recentStreams.size > 0) {
                for (i in recentStreams.indices) {
                    val current = recentStreams[i].seriesId!!
                    var found = false
                    if (localDBSeries.size > 0) {
                        for (j in localDBSeries.indices) {
                            // Continue-watching entries hold the series ID as text, so the stored
                            // ID is compared as a string.
                            if (localDBSeries[j].seriesID.toString() == current) {
                                found = true
                                break
                            }
                        }
                        if (!found) {
                            recentDB.add(current)
                        }
                    }
                }
            }
            if (recentDB.size > 0) {
                val ids = TextUtils.join(",", recentDB)
                liveStreamDBHandler?.deleteContinueWatchingSeriesAfterUpdate(ids)
            }
        }
    } catch (e: Exception) { }

    // This sits outside the try, so the status is set even when cleanup was skipped or threw.
    liveStreamDBHandler?.updateImportStatus("series", AppConst.DOWNLOADED_STATUS)
}
