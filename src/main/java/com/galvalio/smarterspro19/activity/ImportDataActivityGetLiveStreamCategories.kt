/*
 * Replaces the user's live categories: clears them, then returns the result that addLiveCategories
 * gives for the new list.
 */
package com.galvalio.smarterspro19.activity

import com.galvalio.smarterspro19.callback.LiveStreamCategoriesCallback

fun ImportDataActivity.getLiveStreamCategories(liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback>): Boolean {
        liveStreamDBHandler?.makeEmptyLiveCategory(userID)

        return liveStreamDBHandler!!.addLiveCategories(liveStreamCategoriesCallback)
    }
