/*
 * Replaces the current user's stored movies with a freshly downloaded list, then removes vod
 * favourites and continue-watching movies that are no longer stored. The insert result decides
 * whether the two cleanup passes run, and both check IDs against movie stream IDs read back from
 * the database. Any exception ends the work without being reported, and the movies import status
 * is set afterwards.
 */
package com.galvalio.smarterspro19.activity

import android.text.TextUtils
import com.galvalio.smarterspro19.callback.VodStreamsCallback
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.utils.AppConst

fun ImportDataActivity.importVodStreams(vodStreamsCallbacks: MutableList<VodStreamsCallback?>) {
        liveStreamDBHandler?.makeEmptyVODStreams(userID)
        emptyMovies=  false
        try{
            // With a null handler the !! throws here and the catch absorbs it, and the status
            // update at the end also does nothing.
            val status = liveStreamDBHandler?.addAllAvailableMovies(vodStreamsCallbacks)!!
            if (status) {
                val streams =  ArrayList<String>()
                var localDBLive = ArrayList<LiveStreamsDBModel>()
                val favouriteId =
                    liveStreamDBHandler?.getAllFavouritesStreamIDs("vod")!!
                if (favouriteId.size > 0) {
                    // This list is loaded only when favourites exist, otherwise it stays empty and
                    // the continue-watching pass below collects no IDs.
                    localDBLive =
                        liveStreamDBHandler?.getAllLiveMoviesStreamIDs("movie")!!
                    for (i in favouriteId.indices) {//checking if fav is available in new stream list
                        val current = favouriteId[i].streamID!!
                        if (localDBLive.size > 0) {
                            var found: Boolean? = false
                            for (j in localDBLive.indices) {
                                // Favourites match when a stored streamId contains the ID's text,
                                // while the continue-watching pass below uses exact string
                                // equality.
                                if (localDBLive[j].streamId!!.contains(current.toString())) {
                                    found = true
                                    break
                                }
                            }
                            if (found == false) {
                                streams.add(current.toString())
                            }
                        }
                    }
                }
                if (streams.size > 0) {
                    // All missing favourite IDs go to one delete call as a comma-joined string,
                    // e.g. 4 and 15 become "4,15".
                    val ids = TextUtils.join(",", streams)
                    liveStreamDBHandler?.deleteFavAfterUpdate(ids)
                }
                val recentDB =  ArrayList<String>()
                val recent_stream = liveStreamDBHandler?.getAllMoviesContinueWatchingStreamIDs()!!
                if (recent_stream.size > 0) {
                    for (i in recent_stream.indices) {//checking if recently watched is available in new stream list
                        val current = recent_stream[i].streamId!!
                        var found: Boolean? = false
                        if (localDBLive.size > 0) {
                            for (j in localDBLive.indices) {
                                if (localDBLive[j].streamId?.equals(current)!!) {
                                    found = true
                                    break
                                }
                            }
                            if (found == false) {
                                recentDB.add(current)
                            }
                        }
                    }
                }
                if (recentDB.size > 0) {
                    val ids = TextUtils.join(",", recentDB)
                    liveStreamDBHandler?.deleteContinueWatchingAfterUpdate(ids)
                }
            }
        }catch (e: Exception) {
        }
        // This runs whether the refresh succeeded, returned false or threw.
        liveStreamDBHandler?.updateImportStatus(
            "movies",
            AppConst.DOWNLOADED_STATUS
        )
    }
