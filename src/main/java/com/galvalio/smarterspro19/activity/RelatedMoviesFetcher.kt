/*
 * When a category is available, reloads relatedMoviesList with that category's movie streams and
 * shuffles them; otherwise the list is left untouched.
 */
package com.galvalio.smarterspro19.activity

import com.galvalio.smarterspro19.model.LiveStreamsDBModel

import java.util.Collections

internal fun MoviesInfoActivity.fetchRelatedMovies(isCategoryAvailable: Boolean) {
    if (isCategoryAvailable) {
        relatedMoviesList =
            liveStreamDBHandler!!.getRelatedLiveMoviesStreamsWithCategoryIdLimit(
                categoryID,
                "movie"
            )
        if (!relatedMoviesList.isEmpty()) {
            Collections.shuffle(relatedMoviesList)
            // Lists of 17 or more are cut to 15 items, so a list of 16 stays whole while one of 17
            // drops to 15.
            if (relatedMoviesList.size > 16) {
                relatedMoviesList = relatedMoviesList.take(15) as ArrayList<LiveStreamsDBModel>
            }
        }
    }
}
