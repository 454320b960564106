package com.galvalio.smarterspro19.fragment

import kotlin.jvm.internal.Ref

/**
 * Loads EPG programme list for the channel whose ID is [currentEpgChannelID]
 * and populates [epgList] and [isEPGAvailable] accordingly.
 *
 * If [currentEpgChannelID] is null or empty no DB call is made and
 * [isEPGAvailable] is set to "false".
 */
suspend fun EpgFragment.loadEpgForChannel(
    currentEpgChannelID: String?,
    isEPGAvailable: Ref.ObjectRef<String>,
    epgList: Ref.ObjectRef<Any?>
) {
    try {
        // Null or empty ID skips the DB call; epgList keeps whatever it held before.
        if (currentEpgChannelID.isNullOrEmpty()) {
            isEPGAvailable.element = "false"
        } else {
            epgList.element = liveStreamDBHandler?.getEPG(currentEpgChannelID)
            isEPGAvailable.element = "true"
        }
    } catch (e: Exception) {
        // Any exception from the lookup is reported as no EPG available.
        isEPGAvailable.element = "false"
    }
}
