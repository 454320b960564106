/*
 * Looks up each listed stream ID in the live stream database and appends each matching record to
 * the shared AppConst favourites list.
 */
package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.utils.AppConst

internal fun LiveFragment.loadLiveFavorites(selLiveFavList: ArrayList<String>) {
    if (!selLiveFavList.isEmpty()) {
        for (i in selLiveFavList.indices) {
            val stream_id = selLiveFavList[i]
            if (stream_id != null) {
                val obbbb = (contextt as DashboardTVActivity).liveStreamDBHandler!!
                    .getSingleLiveMovieInfoFromDB(stream_id, "live")!!
                // A record is added only if its own stream ID equals the requested one, and the
                // list is not checked for an existing copy first.
                if (obbbb.streamId == stream_id) {
                    AppConst.liveFavouritesList.add(obbbb)
                }
            }
        }
    }
}
