/*
 * Appends to the global favourites list each live stream, found from a non-null ID, whose streamId
 * matches that ID; it never clears the list first.
 */
package com.galvalio.smarterspro19.activity

import com.galvalio.smarterspro19.utils.AppConst

internal class LiveFavoritesLoader(
    private val list: ArrayList<String?>,
    private val activity: MultiScreenIJKActivity
) {
    fun load() {
        if (list.isNotEmpty()) {
            for (streamID in list) {
                if (streamID != null) {
                    val info = activity.liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(
                        streamID,
                        "live"
                    )
                    // A null lookup result throws here and ends the loop.
                    if (info!!.streamId == streamID) AppConst.liveFavouritesList.add(info)
                }
            }
        }
    }
}
