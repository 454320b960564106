/*
 * Rebuilds the shared recently watched list by looking up each stream ID in the activity's
 * database handler on the IO dispatcher. It then updates the live screen back on the caller's
 * context. An empty result removes the recent row.
 */
package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LiveFragment.onRecentDataChanged(list: ArrayList<String>) {
    AppConst.liveRecentList.clear()

    // Load recent channels in background
    withContext(Dispatchers.IO) {
        if (list.isNotEmpty()) {
            // Each ID gets one lookup and is appended in input order, so three IDs give three
            // entries.
            for (streamId in list) {
                AppConst.liveRecentList.add(
                    (contextt as DashboardTVActivity).liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(streamId, "live")!!
                )
            }
        }
    }

    if (AppConst.liveRecentList.isNotEmpty()) {
        // Nothing in the UI changes while the left adapter is absent or has no items.
        if (leftSideCategoriesAdapter != null && leftSideCategoriesAdapter!!.itemCount > 0) {
            leftSideCategoriesAdapter?.addRecentInAdapter(AppConst.liveRecentList)
            if (selectedCategoryID == "-6") {
                try {
                    if (liveChannelsAdapter != null) {
                        liveChannelsAdapter?.updateRecentList(AppConst.liveRecentList)
                        liveChannelsAdapter?.notifyDataSetChanged()
                    }
                } catch (_: Exception) {
                }

                try {
                    // Clearing first makes the player list mirror the recent list exactly.
                    liveListDetailAvailableChannelsPlayer.clear()
                    liveListDetailAvailableChannelsPlayer.addAll(AppConst.liveRecentList)
                } catch (_: Exception) {
                }
            }
        }
    } else {
        removeRecentRowAndNotifyAdapter()
    }
}
