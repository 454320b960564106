/*
 * Extension on MultiUserAdapter that removes one user: it clears that user's content, EPG,
 * password and status data through liveStreamDBHandler, then deletes the user's record through
 * multiUserDBHandler.
 */
package com.galvalio.smarterspro19.adapter

/**
 * userID selects the rows in every call; type is passed only to the EPG, password and
 * import-status deletions.
 */
internal fun MultiUserAdapter.deleteUserData(userID: Int, type: String) {
    // Clear all stored data belonging to the user
    liveStreamDBHandler?.makeEmptyLiveCategory(userID)
    // Every step uses a safe call, so a null liveStreamDBHandler skips all of them while the user
    // record is still deleted.
    liveStreamDBHandler?.makeEmptyLiveStreams(userID)
    liveStreamDBHandler?.makeEmptyMovieCategory(userID)
    liveStreamDBHandler?.makeEmptyVODStreams(userID)
    liveStreamDBHandler?.makeEmptySeriesCategories(userID)
    liveStreamDBHandler?.makeEmptySeriesStreams(userID)
    liveStreamDBHandler?.makeEmptyEPGWithUserID(userID, type)
    liveStreamDBHandler?.deleteAllEPGSources(userID, type)
    liveStreamDBHandler?.deleteFromParentalPasswordSkipStatus(userID)
    liveStreamDBHandler?.deleteDataForUser(userID)
    liveStreamDBHandler?.deletePasswordDataForUser(userID, type)
    liveStreamDBHandler?.deleteImportStatusForUser(userID, type)
    liveStreamDBHandler?.deleteFromRecentMoviesSeriesInfoTable(userID)

    // Finally deleting record in MultiUser table.
    multiUserDBHandler?.deleteUserAPI(userID)
}
