/*
 * Clears the current user's movie categories and stores the given list, returning the handler's
 * insert result, or null when no handler is set.
 */
package com.galvalio.smarterspro19.activity

import com.galvalio.smarterspro19.callback.VodCategoriesCallback

fun ImportDataActivity.importVodStreamCategories(
        vodCategoriesCallback: MutableList<VodCategoriesCallback>
    ): Boolean? {
        liveStreamDBHandler?.makeEmptyMovieCategory(userID)
        return liveStreamDBHandler?.addMovieCategories(vodCategoriesCallback)
    }
