/*
 * Category ID "-1" loads the favourite channels; any other ID, null included, goes to
 * getAllChannelsFromDB, and exceptions are swallowed.
 */
package com.galvalio.smarterspro19.activity

internal class ChannelsFromDBLoader(private val catID: String?, private val activity: MultiScreenIJKActivity) {
    fun load() {
        try {
            if (!catID.isNullOrEmpty() && catID == "-1") activity.getFavouriteChannels()
            else activity.getAllChannelsFromDB(catID)
        } catch (e: Exception) { }
    }
}
