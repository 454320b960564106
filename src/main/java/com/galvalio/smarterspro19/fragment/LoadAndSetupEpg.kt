package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.tvGuideFiles.ProgramGuideFragment
import com.galvalio.smarterspro19.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate

/**
 * Full EPG load-and-render pipeline.
 *
 * 1. Optionally shows the loading indicator.
 * 2. Delegates data fetching to [loadEpgData] on [Dispatchers.IO].
 * 3. In "All Channels" mode: if more data remains, calls [setupResults]
 *    to update the grid. When all data has been consumed, sets
 *    `shouldListenToFocusChangeEvent = true`.
 * 4. In all other modes: merges [tempMap] into `map`, calls [setupResults],
 *    then clears [tempMap].
 */
suspend fun EpgFragment.loadAndSetupEpg(shouldShowLoadingIndicator: Boolean, localDate: LocalDate) {
    if (shouldShowLoadingIndicator) {
        setState(ProgramGuideFragment.State.Loading)
    }
    withContext(Dispatchers.IO) {
        loadEpgData(localDate)
    }
    // In all-channels mode the grid is only refreshed while more data remains; once exhausted,
    // focus-change listening is switched on instead.
    if (loadChannelsWithCondition == AppConst.default_EPG_TIMELINE_OPTION) {
        if (isMoreEPGDataAvailable) {
            setupResults(localDate, shouldShowLoadingIndicator)
        } else {
            ProgramGuideFragment.shouldListenToFocusChangeEvent = true
        }
    } else {
        // tempMap holds only the chunks from this load, so it is merged into map before rendering.
        if (!tempMap.isNullOrEmpty()) {
            map.putAll(tempMap)
        }

        setupResults(localDate, shouldShowLoadingIndicator)

        // Cleared after rendering so the next load starts from an empty chunk buffer.
        tempMap.clear()
    }
}
