/*
 * Loads the top-level movie categories from the hosting DashboardTVActivity's database handler. It
 * then builds one MoviesModelClass per category, holding that category's "movie" streams, and
 * appends it to finalMoviesList. Any exception, including a null handler, stops the loop silently
 * and keeps whatever rows were already added.
 */
package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.model.MoviesModelClass

internal fun MoviesFragment.loadMovieCategories() {
    try {
        movieCategoryList.clear()
        movieCategoryList = (contextt as DashboardTVActivity).liveStreamDBHandler?.allMovieCategoriesHavingParentIdZero!!

        for (i in movieCategoryList.indices) {
            val model = MoviesModelClass()

            // Positions start at 1, so the third category gets 3; position 0 is left for the
            // Favorites row built in refreshMovieFavorites.
            model.currentIndexPosition = i + 1
            model.liveStreamCategoryID = movieCategoryList[i].liveStreamCategoryID
            model.liveStreamCounter = movieCategoryList[i].liveStreamCounter
            model.liveStreamCategoryName = movieCategoryList[i].liveStreamCategoryName
            model.moviesList = (contextt as DashboardTVActivity).liveStreamDBHandler?.getAllLiveStreasWithCategoryId(movieCategoryList[i].liveStreamCategoryID, "movie")!!
            finalMoviesList.add(model)
        }
    }catch (ex: Exception) {

    }

}
