/*
 * Rebuilds the activity's live category list from the database and puts two entries in front of
 * it: an "all" category with ID "0", counting every live stream, and a favourites category with ID
 * "-1", counting the in-memory favourites list. The finished list is assigned to both
 * liveListDetail and liveListDetailAvailable, so both fields refer to the same list object
 * afterwards.
 */
package com.galvalio.smarterspro19.activity

import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.model.LiveStreamCategoryIdDBModel
import com.galvalio.smarterspro19.utils.AppConst

internal class CategoriesFromDBLoader(private val activity: MultiScreenIJKActivity) {
    fun load() {
        try {
            if (activity.context != null) {
                activity.liveListDetailAvailable?.clear()
                activity.liveListDetail = activity.liveStreamDBHandler?.getAllliveCategories()
                val allLiveChannelsCount: Int =
                    activity.liveStreamDBHandler?.getStreamsCount("live")!!
                val liveStreamCategoryIdDBModel = LiveStreamCategoryIdDBModel()
                val liveStreamCategoryIdDBModelForFavourite =
                    LiveStreamCategoryIdDBModel()

                liveStreamCategoryIdDBModel.liveStreamCategoryID = "0"
                liveStreamCategoryIdDBModel.liveStreamCategoryName =
                    activity.resources.getString(R.string.all)
                liveStreamCategoryIdDBModel.liveStreamCounter = allLiveChannelsCount
                // ID "-1" is the value ChannelsFromDBLoader checks to load favourites instead of a
                // database category.
                liveStreamCategoryIdDBModelForFavourite.liveStreamCategoryID = "-1"
                liveStreamCategoryIdDBModelForFavourite.liveStreamCategoryName =
                    activity.resources.getString(R.string.favourites)
                liveStreamCategoryIdDBModelForFavourite.liveStreamCounter =
                    AppConst.liveFavouritesList.size
                // Inserting at 0 and then at 1 keeps "all" first and favourites second, ahead of
                // the database categories.
                activity.liveListDetail?.add(0, liveStreamCategoryIdDBModel)
                activity.liveListDetail?.add(1, liveStreamCategoryIdDBModelForFavourite)
                activity.liveListDetailAvailable = activity.liveListDetail
            }
        } catch (e: Exception) { }
    }
}
