/*
 * Empties the global favourites list, then refills it from the given stream IDs on the IO
 * dispatcher, since the loader only appends.
 */
package com.galvalio.smarterspro19.activity

import com.galvalio.smarterspro19.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveFavoritesRefresher(
    private val list: ArrayList<String?>,
    private val activity: MultiScreenIJKActivity
) {
    suspend fun refresh() {
        AppConst.liveFavouritesList.clear()
        withContext(Dispatchers.IO) {
            LiveFavoritesLoader(list, activity).load()
        }
    }
}
