package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Clears the static [AppConst.liveFavouritesList] and reloads all favourite
 * live streams from the database using the provided [list] of stream IDs.
 */
suspend fun EpgFragment.refreshLiveFavourites(list: ArrayList<String>) {
    // Clearing happens on the caller's dispatcher before the IO reload, so readers can briefly see
    // an empty list.
    AppConst.liveFavouritesList.clear()
    withContext(Dispatchers.IO) {
        loadLiveFavouritesFromDb(list)
    }
}
