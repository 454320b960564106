/*
 * Wraps showEPGAsync for one channel ID so that any exception gives back an empty map instead of
 * propagating to the caller.
 */
package com.galvalio.smarterspro19.activity

import com.galvalio.smarterspro19.model.EPGModel

internal fun LiveTVChannelPlayerActivityIJK.fetchEPGFromDB(currentEpgChannelID: String): MutableMap<String, List<EPGModel>> {
    return try {
        showEPGAsync(currentEpgChannelID)
    } catch (e: Exception) {
        HashMap()
    }
}
