/*
 * Builds one SeriesModelClass row per series category from the activity's database handler, giving
 * each row its category's id, name, counter and series streams, then appends it to
 * finalSeriesList.
 */
package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.model.SeriesModelClass

 suspend fun SeriesFragment.loadCategoriesAll() {
        // Any exception, such as a null handler result hitting !!, ends the loop silently and
        // leaves only the rows added before it.
        try {
            seriesCategoryList.clear()

            seriesCategoryList = (contextt as DashboardTVActivity).liveStreamDBHandler?.allSeriesCategoriesMain!!
            val listOfCategories = seriesCategoryList.size

            for (i in 0 until listOfCategories) {
                val liveStreamsModelClassObj = SeriesModelClass()
                // Positions start at 1, so the third category gets 3, leaving 0 for the favorites
                // row.
                liveStreamsModelClassObj.currentIndexPosition = i + 1
                liveStreamsModelClassObj.liveStreamCategoryID = seriesCategoryList[i]!!.liveStreamCategoryID
                liveStreamsModelClassObj.liveStreamCounter = seriesCategoryList[i]!!.liveStreamCounter
                liveStreamsModelClassObj.liveStreamCategoryName = seriesCategoryList[i]!!.liveStreamCategoryName

                // Get series streams with category id
                val getSeriesStreamsWithCategoryId =
                    (contextt as DashboardTVActivity).liveStreamDBHandler?.getAllSeriesStreamsWithCategoryId(seriesCategoryList[i]!!.liveStreamCategoryID)
                liveStreamsModelClassObj.seriesList = getSeriesStreamsWithCategoryId!!

                // finalSeriesList is not cleared here, so each call appends to it.
                finalSeriesList.add(liveStreamsModelClassObj)
            }
        }catch (e : java.lang.Exception){}
    }
