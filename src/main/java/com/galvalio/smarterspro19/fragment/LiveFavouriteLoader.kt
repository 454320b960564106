package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.utils.AppConst

/**
 * Loads favourite live streams from the database into [AppConst.liveFavouritesList].
 *
 * Iterates over [list] (a list of favourite stream IDs) and fetches each
 * stream's full details from [liveStreamDBHandler]. The result is filtered to
 * ensure the returned stream ID matches the requested ID before adding it to
 * the static favourites list.
 */
suspend fun EpgFragment.loadLiveFavouritesFromDb(list: ArrayList<String>) {
    list.takeIf { it.isNotEmpty() }?.forEach { streamId ->
        streamId?.let {
            // The !! throws if the handler is null or returns null, ending the whole loop for the
            // remaining IDs.
            val data = liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(streamId, "live")!!
            // Only rows whose returned ID equals the requested one are added, so mismatched
            // lookups are dropped.
            if (data.streamId == streamId) {
                AppConst.liveFavouritesList.add(data)
            }
        }
    }
}
