package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import org.threeten.bp.LocalDate

/**
 * Loads EPG data from the local database for the given [localDate].
 *
 * If the channel list has not been loaded yet it is read from the database
 * first. Depending on the user's [loadChannelsWithCondition] preference:
 *  - [AppConst.default_EPG_TIMELINE_OPTION] → loads all channels via
 *    [loadEPGFromDBAllChannels].
 *  - Any other value → loads channels with EPG data in chunks, accumulating
 *    results in [tempMap], until all available data has been fetched or the
 *    chunk threshold ([Common.chunkSize]) is reached.
 *
 * Any exception during loading is silently swallowed.
 */
suspend fun EpgFragment.loadEpgData(localDate: LocalDate) {
    try {
        if (liveListDetailAvailable.isEmpty()) {
            loadChannelsFromDB()
        }

        if (loadChannelsWithCondition == AppConst.default_EPG_TIMELINE_OPTION) {
            loadEPGFromDBAllChannels(localDate)
        } else {
            // Each pass pulls one chunk; the loop ends when isMoreEPGDataAvailable turns false or
            // enough entries accumulate.
            while (isMoreEPGDataAvailable) {
                val tempList = loadEPGFromDBWithCondition()
                tempMap.putAll(tempList)
                // Stops once tempMap holds at least Common.chunkSize entries, e.g. with chunkSize
                // 50, the pass that reaches 50 or more ends the loop.
                if (tempMap.isNotEmpty() && tempMap.size >= Common.chunkSize) {
                    break
                }
            }
        }
    }catch (e: Exception){} // ignore
}
