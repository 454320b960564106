/*
 * Rebuilds AppConst.seriesFavouritesList from the given series ids, doing the database lookups on
 * the IO dispatcher. It then either pushes a Favorites row into seriesCategoriesAdapter or removes
 * that row when no id matched.
 */
package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.model.SeriesModelClass
import com.galvalio.smarterspro19.utils.AppConst
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SeriesFragment.newRefreshSeriesFavorites(keys: ArrayList<String>){
    // Cleared before the lookups, so an empty keys list ends in removeFavoriteRowAndNotifyAdapter.
    AppConst.seriesFavouritesList.clear()

    withContext(Dispatchers.IO){
        if (keys.isNotEmpty()){
            for (key in keys){
                val streamsDB = (contextt as DashboardTVActivity).liveStreamDBHandler?.getSeriesStreamsWithSeriesId(key)

                // An id is kept only when the found stream's seriesID matches it as text, for
                // example key "42" with seriesID 42.
                if (key == streamsDB!!.seriesID.toString()){
                    AppConst.seriesFavouritesList.add(streamsDB)
                }
            }
        }
    }

    if (AppConst.seriesFavouritesList.isNotEmpty()){
        (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = true
        val liveStreamsModelClassObj = SeriesModelClass()
        liveStreamsModelClassObj.currentIndexPosition = 0
        // Position 0 and category id "-1" mark this row apart from the real categories, which
        // start at position 1.
        liveStreamsModelClassObj.liveStreamCategoryID = "-1"
        liveStreamsModelClassObj.liveStreamCategoryName = "Favorites"

        // Keep only the first entry for each series id
        val seriesList = AppConst.seriesFavouritesList.filterNotNull().distinctBy { it.seriesID }

        liveStreamsModelClassObj.seriesList.addAll(seriesList)

        try {
            // Failures here are swallowed. The category id passed comes from the first entry of
            // the list before duplicates were removed.
            seriesCategoriesAdapter?.addFavoritesInAdapter(
                liveStreamsModelClassObj,
                rowIndex,
                "updateFromfirebase",
                AppConst.seriesFavouritesList[0].categoryId,
                0
            )
        }catch (e: java.lang.Exception){}
    }else{
        removeFavoriteRowAndNotifyAdapter()
    }
}
