package com.galvalio.smarterspro19.adapter

import kotlin.jvm.internal.Ref

// Loads the channel's EPG and records whether the lookup succeeded
internal suspend fun MasterSearchAdapter.loadEpgAvailability(
    epgList: Ref.ObjectRef<Any?>,
    currentEpgChannelID: String,
    isEPGAvailable: Ref.ObjectRef<String>
) {
    // Results go back through the Ref holders rather than a return value; any exception is
    // reported as the string "false".
    try {
        // A null handler leaves epgList null, yet the lookup still counts as "true".
        epgList.element = liveStreamDBHandler?.getEPG(currentEpgChannelID)
        isEPGAvailable.element = "true"
    } catch (e: Exception) {
        isEPGAvailable.element = "false"
    }
}
