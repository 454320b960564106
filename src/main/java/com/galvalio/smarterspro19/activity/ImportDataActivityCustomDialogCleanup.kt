/*
 * Erases all stored data for the current user and app type on the IO dispatcher, then closes the
 * no-content dialog and continues to routing. withContext suspends until the block returns, so the
 * UI steps run only after the deletions end.
 */
package com.galvalio.smarterspro19.activity

import android.view.View
import com.galvalio.smarterspro19.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImportDataActivity.cleanupAfterDialog(dialog: ImportDataActivity.CustomDialogNoContentAvailable) {
    withContext(Dispatchers.IO) {
        try {
            // If the app type is null, the !! throws inside the try, so no delete runs, yet the
            // dialog still closes.
            val appType = Common.getCurrentAPPType(dialog.context)!!
            // One catch covers the whole sequence, so a failing call skips every call after it.
            liveStreamDBHandler?.makeEmptyLiveCategory(userID)
            liveStreamDBHandler?.makeEmptyLiveStreams(userID)
            liveStreamDBHandler?.makeEmptyMovieCategory(userID)
            liveStreamDBHandler?.makeEmptyVODStreams(userID)
            liveStreamDBHandler?.makeEmptySeriesCategories(userID)
            liveStreamDBHandler?.makeEmptySeriesStreams(userID)
            liveStreamDBHandler?.makeEmptyEPGWithUserID(userID, appType)
            liveStreamDBHandler?.deleteAllEPGSources(userID, appType)
            liveStreamDBHandler?.deleteFromParentalPasswordSkipStatus(userID)
            liveStreamDBHandler?.deleteDataForUser(userID)
            liveStreamDBHandler?.deletePasswordDataForUser(userID, appType)
            liveStreamDBHandler?.deleteImportStatusForUser(userID, appType)
            liveStreamDBHandler?.deleteFromRecentMoviesSeriesInfoTable(userID)
            multiUserDBHandler?.deleteUserAPI(userID)
        } catch (_: Exception) {}
    }
    binding?.viewDialogShadow?.visibility = View.GONE
    dialog.dismiss()
    proceedToRoutingActivity()
}
