/*
 * Stores the handler's getLastAddedMovies("movie") result in lastAddedMovies, and with no handler
 * the !! throws.
 */
package com.galvalio.smarterspro19.activity

fun ImportDataActivity.startMoviesInfoRequest() {
    lastAddedMovies  = liveStreamDBHandler?.getLastAddedMovies("movie")!!
    }
