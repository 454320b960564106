/*
 * Replaces the user's live channels, then removes favourites whose stream ID no longer matches any
 * saved channel and removes duplicate channel history. The outcome is reported through the
 * ObjectRef: false if saving fails or anything throws.
 */
package com.galvalio.smarterspro19.activity

import android.text.TextUtils
import com.galvalio.smarterspro19.callback.LiveStreamsCallback
import com.galvalio.smarterspro19.utils.AppConst
import kotlin.jvm.internal.Ref

fun ImportDataActivity.getLiveStreams(
    liveStreamsCallbacks: List<LiveStreamsCallback?>?,
    liveStreamsSavedToDB: Ref.ObjectRef<Boolean?>
) {
    liveStreamDBHandler?.makeEmptyLiveStreams(userID)
    setEmptyLive(false)
    try {
        val streamsSavingSuccess =
            liveStreamDBHandler!!.addAllAvailableChannel(liveStreamsCallbacks)

        if (streamsSavingSuccess) {
            // Favourite IDs whose channel is no longer present after the refresh
            val favMoviesIds: ArrayList<String> = ArrayList()
            val favAddedLiveChannels = ArrayList<Int>()
            val allFavMoviesIDsInDB = liveStreamDBHandler!!.getAllFavouritesStreamIDs(
                "live"
            )
            if (allFavMoviesIDsInDB.size > 0) {
                val allAddedLiveStreamIDs = liveStreamDBHandler!!
                    .getAllLiveMoviesStreamIDs("live")

                // A favourite is marked unavailable only when the inner loop reaches the last
                // channel without a match. Matching is a substring test, so favourite 12 counts as
                // present when a channel ID is "123".
                for (i in allFavMoviesIDsInDB.indices) {
                    val currentFavMovieID = allFavMoviesIDsInDB[i].streamID!!
                    // When no live channel IDs come back, no favourite is marked, so none are
                    // deleted.
                    if (allAddedLiveStreamIDs.size > 0) {
                        for (j in allAddedLiveStreamIDs.indices) {
                            val isChannelExist =
                                allAddedLiveStreamIDs[j].streamId.contains(
                                    currentFavMovieID.toString(),
                                    ignoreCase = false
                                )
                            if (isChannelExist) {
                                break
                            } else {
                                if (j == (allAddedLiveStreamIDs.size - 1)) {
                                    favMoviesIds.add(currentFavMovieID.toString())
                                }
                            }
                        }
                    }
                }
            }
            liveStreamDBHandler?.deleteChannelsHistoryDuplicate()
            if (favMoviesIds.size > 0) {
                // For example, ["5", "9"] becomes "5,9".
                val favUnavailableMovieIds = TextUtils.join(",", favMoviesIds)
                liveStreamDBHandler?.deleteFavAfterUpdate(favUnavailableMovieIds)
            }
            liveStreamsSavedToDB.element = true
        } else
            liveStreamsSavedToDB.element = false

    } catch (e: Exception) {
        liveStreamsSavedToDB.element = false
    }

    // Runs after success, failure and caught exceptions alike, so live is marked downloaded even
    // when saving failed.
    liveStreamDBHandler?.updateImportStatus(
        "live",
        AppConst.DOWNLOADED_STATUS
    )

}
