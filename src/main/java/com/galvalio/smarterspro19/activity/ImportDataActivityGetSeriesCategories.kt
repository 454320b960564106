/*
 * Clears the user's series categories and stores the given list. It returns null when
 * liveStreamDBHandler is null. The list must be an ArrayList at runtime.
 */
package com.galvalio.smarterspro19.activity

import com.galvalio.smarterspro19.callback.GetSeriesStreamCategoriesCallback

fun ImportDataActivity.getSeriesCategories(getSeriesStreamCategoriesCallback: List<GetSeriesStreamCategoriesCallback>): Boolean? {
        liveStreamDBHandler?.makeEmptySeriesCategories(userID)

        return liveStreamDBHandler?.addSeriesCategories(getSeriesStreamCategoriesCallback as ArrayList<GetSeriesStreamCategoriesCallback>)
    }
