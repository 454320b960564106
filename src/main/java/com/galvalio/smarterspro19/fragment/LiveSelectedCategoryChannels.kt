/*
 * Picks which channel loader runs for the category chosen in the left list and returns that
 * loader's result.
 */
package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common

internal suspend fun LiveFragment.loadSelectedCategoryChannelsData(): Any {

    return if (choosedCatFromLeftList == "-1") {
        if (Common.getCurrentAPPType(this@loadSelectedCategoryChannelsData.requireContext()).equals(AppConst.TYPE_M3U, ignoreCase = false)) {
            // For "-1", an M3U app type skips loading and returns Unit.
            Unit
        } else {
            getFavouritesLeftSideAsync()
        }
    } else if (choosedCatFromLeftList == "-6") {
        allRecentlyWatchedAsync()
    } else {
        allChannelsWithCatLeftSideAsync()
    }
}
