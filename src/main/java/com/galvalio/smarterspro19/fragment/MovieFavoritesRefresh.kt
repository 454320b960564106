/*
 * Rebuilds the shared AppConst.movieFavouritesList from the given stream IDs, in their order, by
 * looking each one up in the database on the IO dispatcher. If any favourites are found, it builds
 * a "Favorites" row and hands it to movieCategoriesAdapter; otherwise it removes that row. It must
 * run inside a coroutine.
 */
package com.galvalio.smarterspro19.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.model.MoviesModelClass
import com.galvalio.smarterspro19.utils.AppConst

import java.util.ArrayList

internal suspend fun MoviesFragment.refreshMovieFavorites(orderingList:java.util.ArrayList<String>) {
    // The list is cleared before the IO block runs, so a failed lookup leaves it partly filled.
    AppConst.movieFavouritesList.clear()

    withContext(Dispatchers.IO) {
        if (orderingList.isNotEmpty()) {
            run outerForLoop@{
                orderingList.forEach {
                    val favouriteModel = (contextt as DashboardTVActivity).liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(it, "movie")!!
                    // A lookup can return a model for some other stream, so only an exact ID match
                    // is kept.
                    if (favouriteModel.streamId == it) {
                        AppConst.movieFavouritesList.add(favouriteModel)
                    }
                }
            }
        }
    }

    if (AppConst.movieFavouritesList.isNotEmpty()) {
        (contextt as DashboardTVActivity).isMovieFavoritesRowShowing = true
        val moviesModelClass2 = MoviesModelClass()
        // Index 0 and category ID "-1" mark this row as Favorites, separate from the real
        // categories, which start at 1.
        moviesModelClass2.currentIndexPosition = 0
        moviesModelClass2.liveStreamCategoryID = "-1"
        moviesModelClass2.liveStreamCategoryName = "Favorites"
        //added to check from movie model list duplicate data
        val temporaryData = ArrayList<LiveStreamsDBModel>()
        // Keeps the first copy of each streamId and preserves order: IDs [5, 7, 5] become [5, 7];
        // null entries are skipped.
        for (itemm in AppConst.movieFavouritesList) {
            itemm?.let {
                var itemExists = false
                for (tempItem in temporaryData) {
                    if (tempItem?.streamId == itemm.streamId) {
                        itemExists = true
                    }
                }
                if (!itemExists) {
                    temporaryData.add(itemm)
                }
            }
        }
        moviesModelClass2.moviesList.addAll(temporaryData)
        try {
            // The category ID passed comes from the un-deduplicated list, and any error thrown by
            // the adapter is ignored.
            movieCategoriesAdapter?.addFavoritesInAdapter(
                moviesModelClass2,
                rowIndex,
                "updateFromfirebase",
                AppConst.movieFavouritesList[0]?.categoryId,
                0
            )
        } catch (e: java.lang.Exception) {
        }

    } else {
        removeFavoriteRowAndNotifyAdapter()
    }

}
