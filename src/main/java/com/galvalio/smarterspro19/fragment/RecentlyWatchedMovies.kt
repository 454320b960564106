/*
 * Turns stored watch-progress maps into ContinueWatchingMoviesSeriesClass entries and publishes
 * them through shared AppConst lists. Each outer key is looked up as a movie in the local
 * database, and the matching row's fields are copied into a new entry. Playback values from the
 * inner map are then added. Every built entry goes into the caller's list, which then replaces
 * movieRecentList. When that list is non-empty, it also replaces the non-series entries of the
 * Firebase continue-watching list.
 */
package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smarterspro19.utils.AppConst

// Builds the recently watched movies from the stored entries and merges them into the continue-watching list
fun HomeFragment.addRecentlyWatchedMovies(
    mapList: LinkedHashMap<String, LinkedHashMap<String, Any>>,
    tempMoviesList: ArrayList<ContinueWatchingMoviesSeriesClass>
) {

    // Entries follow the LinkedHashMap insertion order. The cast throws if contextt is not a
    // DashboardTVActivity.
    for ((key, value) in mapList) {
        // When the handler is null or no movie row matches the key, the entry is skipped.
        val liveStreamsDBModel =
            ((contextt as DashboardTVActivity).liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(
                key,
                "movie"
            )) ?: continue
        val cwmsc = ContinueWatchingMoviesSeriesClass()

        // Each field has its own try, so a failing getter leaves only that field at its default.
        try {
            cwmsc.streamID = liveStreamsDBModel.streamId
        } catch (e: Exception) {
        }
        try {
            cwmsc.categoryID = liveStreamsDBModel.categoryId
        } catch (e: Exception) {
        }
        try {
            cwmsc.num = liveStreamsDBModel.num
        } catch (e: Exception) {
        }
        try {
            cwmsc.name = liveStreamsDBModel.name
        } catch (e: Exception) {
        }
        try {
            cwmsc.streamType = "movie"
        } catch (e: Exception) {
        }
        try {
            cwmsc.containerExtension = liveStreamsDBModel.contaiinerExtension
        } catch (e: Exception) {
        }
        try {
            cwmsc.rating = liveStreamsDBModel.ratingFromTen
        } catch (e: Exception) {
        }

        // Numbers may arrive as Long, Int, Double or Float, and fractions are truncated, so 12.9
        // becomes 12. A missing key throws at !!, the exception is swallowed and the default
        // stays; other types are ignored.
        try {
            val timeline = value["timeline"]!!
            when (timeline) {
                is Long -> cwmsc.movieElapsedTime = timeline
                is Int -> cwmsc.movieElapsedTime = timeline.toLong()
                is Double -> cwmsc.movieElapsedTime = timeline.toLong()
                is Float -> cwmsc.movieElapsedTime = timeline.toLong()
            }
        } catch (e: Exception) {
        }

        try {
            val duration = value["duration"]!!
            when (duration) {
                is Long -> cwmsc.movieDuration = duration
                is Int -> cwmsc.movieDuration = duration.toLong()
                is Double -> cwmsc.movieDuration = duration.toLong()
                is Float -> cwmsc.movieDuration = duration.toLong()
            }
        } catch (e: Exception) {
        }

        // A missing or non-String thumbnail fails the cast and leaves streamIcon unset.
        try {
            cwmsc.streamIcon = value["thumbnail"] as String
        } catch (e: Exception) {
        }

        // Unlike timeline and duration, only Long and Int timestamps are accepted.
        try {
            val timeStamp = value["timestamp"]!!
            when (timeStamp) {
                is Long -> cwmsc.timestamp = timeStamp
                is Int -> cwmsc.timestamp = timeStamp.toLong()
            }
        } catch (e: Exception) {
        }

        // This appends to the caller's list, so anything already in it also lands in
        // movieRecentList.
        tempMoviesList.add(cwmsc)

    }

    AppConst.movieRecentList.clear()
    AppConst.movieRecentList.addAll(tempMoviesList)
    // With no movies, the Firebase list is left as it was, including its old movie entries.
    if (!AppConst.movieRecentList.isEmpty()) {

        try {
            // Removing through the iterator allows deletion during the walk, and only entries
            // whose type is series remain.
            val iter = AppConst.continueWatchingMoviesSeriesListFromFirebase.iterator()
            while (iter.hasNext()) {
                val tempCont = iter.next()
                if (tempCont.streamType != "series") {
                    iter.remove()
                }
            }
        } catch (e: Exception) {
        }

        try {
            // Movies are added after the remaining series entries.
            AppConst.continueWatchingMoviesSeriesListFromFirebase.addAll(AppConst.movieRecentList)
        } catch (e: Exception) {
        }

    }
}
