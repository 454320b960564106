/*
 * When the flag is true, loads related series for categoryID into relatedSeriesList, then shuffles
 * and trims it; exceptions are swallowed.
 */
package com.galvalio.smarterspro19.activity

import com.galvalio.smarterspro19.model.SeriesDBModel
import java.util.ArrayList
import kotlin.jvm.internal.Ref

fun SeriesInfoActivity.fetchRelatedSeriesCoroutine(isCategoryAvailable: Ref.BooleanRef) {
    try {
        if (isCategoryAvailable.element) {

            relatedSeriesList = liveStreamDBHandler!!.getRelatedSeriesStreamsWithCategoryIdLimit(categoryID)!!

            if (relatedSeriesList.isNotEmpty()) {
                relatedSeriesList.shuffle()

                // Only lists of more than 16 are cut, and then to 15: a list of 16 stays 16, 20
                // becomes 15, and after the shuffle the 15 kept are a random pick.
                if (relatedSeriesList.size > 16) {
                    val limitedList = relatedSeriesList.take(15)
                    relatedSeriesList = limitedList as ArrayList<SeriesDBModel>
                }
            }
        }
    } catch (_: Exception) {
    }
}
