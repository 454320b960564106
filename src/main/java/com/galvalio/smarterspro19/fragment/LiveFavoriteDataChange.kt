/*
 * Rebuilds the shared favourites list from the given stream IDs and refreshes the live screen to
 * match. The list is cleared, refilled on the IO dispatcher, and then the adapters are updated
 * back on the caller's context. An empty result removes the favourites row instead.
 */
package com.galvalio.smarterspro19.fragment

import android.view.View
import com.galvalio.smarterspro19.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LiveFragment.onFavoriteDataChanged(list: ArrayList<String>) {
    // Init the favourites list
    AppConst.liveFavouritesList.clear()

    // Load favourite channels in background
    withContext(Dispatchers.IO) {
        loadLiveFavorites(list)
    }

    if (AppConst.liveFavouritesList.isNotEmpty()) {
        if (leftSideCategoriesAdapter != null) {
            leftSideCategoriesAdapter?.addFavoritesInAdapter(AppConst.liveFavouritesList)

            try {
                if (selectedCategoryID == "-1") {
                    // A null binding also counts as not visible, so hideNoChannelFound runs in
                    // that case too.
                    if (binding?.rvChannels?.visibility != View.VISIBLE) {
                        hideNoChannelFound()
                    }

                    liveChannelsAdapter?.let {
                        it.updateFavoriteList(AppConst.liveFavouritesList)
                        it.notifyDataSetChanged()
                    }
                } else {
                    liveChannelsAdapter?.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                // Handle exception silently
            }
        }

        // This runs even when the left adapter is null.
        updateFavoriteStatusInTopRightCorner(AppConst.liveFavouritesList)
    } else {
        removeFavoriteRowAndNotifyAdapter()
    }
}
