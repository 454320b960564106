/*
 * Stores the handler's getLastAddedSeries() result in lastAddedSeries, and with no handler the !!
 * throws.
 */
package com.galvalio.smarterspro19.activity

fun ImportDataActivity.startSeriesInfoRequest() {
        lastAddedSeries =
            liveStreamDBHandler?.getLastAddedSeries()!!
    }
