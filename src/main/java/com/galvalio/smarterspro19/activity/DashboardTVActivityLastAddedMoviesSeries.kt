/*
 * Builds the dashboard's latest-added rows from the local database. Movies and series in category
 * "-5" go through removeFirst6Movies/removeFirst6Series and getFirst15Movies/getFirst15Series,
 * become RecentMoviesInfoModel entries and are pushed to viewModel. It then fills the shared
 * poster lists in AppConst, splitting lastAddedMoviesSeriesFromDB into movies and series and
 * leaving at most three of each in homeFragmentPosterList. liveStreamDBHandler must be non-null,
 * because each read from it is force-unwrapped.
 */
package com.galvalio.smarterspro19.activity

import com.galvalio.smarterspro19.model.RecentMoviesInfoModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common

/**
 * Loading the latest movies and series
 **/

internal fun DashboardTVActivity.loadLastAddedMoviesSeries() {
    //*********Latest Movies in category "-5"
    val updateProductList = liveStreamDBHandler?.getAllLiveStreasWithCategoryId("-5", "movie")!!
    //*********Latest Series in category "-5"
    val updateSeriesProductList = liveStreamDBHandler?.getAllSeriesStreamsWithCategoryId("-5")!!

    // Called on the same lists that getFirst15Movies and getFirst15Series read next, so these
    // calls must stay before those.
    this.removeFirst6Movies(updateProductList)
    this.removeFirst6Series(updateSeriesProductList)

    val liveStreamsDBModelListMovieStreams = this.getFirst15Movies(updateProductList)
    val liveStreamsDBModelListSeriesStreams = this.getFirst15Series(updateSeriesProductList)


    //*********Latest Movies - Streams
    try {
        // Each movie row maps to one model. If any row throws, for example on a null num, the rows
        // already added stay, the remaining movies are skipped, and the series loop still runs.
        for (inc in liveStreamsDBModelListMovieStreams.indices) {
            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.cover = liveStreamsDBModelListMovieStreams[inc].streamIcon
            recentMoviesInfoModel.name = liveStreamsDBModelListMovieStreams[inc].name
            recentMoviesInfoModel.streamID = liveStreamsDBModelListMovieStreams[inc].streamId
            recentMoviesInfoModel.categoryID = liveStreamsDBModelListMovieStreams[inc].categoryId
            recentMoviesInfoModel.containerExtension =
                liveStreamsDBModelListMovieStreams[inc].contaiinerExtension


            recentMoviesInfoModel.num =
                Common.parseIntZero(liveStreamsDBModelListMovieStreams[inc].num!!)
            recentMoviesInfoModel.duration =
                liveStreamsDBModelListMovieStreams[inc].movieDuraton.toString()
            recentMoviesInfoModel.rating = liveStreamsDBModelListMovieStreams[inc].ratingFromTen
            recentMoviesInfoModel.type = "movies"
            recentMoviesInfoModelList.add(recentMoviesInfoModel)
        }
    } catch (e: Exception) {
    }


    //*********Latest Series - Series
    try {
        for (inc in liveStreamsDBModelListSeriesStreams.indices) {
            val recentMoviesInfoModel = RecentMoviesInfoModel()

            recentMoviesInfoModel.num =
                Common.parseIntZero(liveStreamsDBModelListSeriesStreams[inc].num!!)

            recentMoviesInfoModel.name = liveStreamsDBModelListSeriesStreams[inc].name

            // seriesID is converted with toString, so series ids land in the same streamID field
            // that movies use.
            recentMoviesInfoModel.streamID = liveStreamsDBModelListSeriesStreams[inc].seriesID.toString()

            recentMoviesInfoModel.cover = liveStreamsDBModelListSeriesStreams[inc].cover

            recentMoviesInfoModel.description = liveStreamsDBModelListSeriesStreams[inc].plot

            recentMoviesInfoModel.cast = liveStreamsDBModelListSeriesStreams[inc].cast

            recentMoviesInfoModel.director = liveStreamsDBModelListSeriesStreams[inc].director

            recentMoviesInfoModel.genre = liveStreamsDBModelListSeriesStreams[inc].genre

            recentMoviesInfoModel.releaseDate =
                liveStreamsDBModelListSeriesStreams[inc].releaseDate

            recentMoviesInfoModel.lastModified =
                liveStreamsDBModelListSeriesStreams[inc].last_modified

            recentMoviesInfoModel.rating = liveStreamsDBModelListSeriesStreams[inc].rating

            recentMoviesInfoModel.categoryID =
                liveStreamsDBModelListSeriesStreams[inc].categoryId

            recentMoviesInfoModel.youtubeTrailer =
                liveStreamsDBModelListSeriesStreams[inc].youTubeTrailer

            recentMoviesInfoModel.backdropPath =
                liveStreamsDBModelListSeriesStreams[inc].backdrop

            // for series -> num,name,series_id,cover,plot,cast,director,rating,category_id
            recentMoviesInfoModel.type = "series"
            // Series entries are appended after all the movie entries in the same list.
            recentMoviesInfoModelList.add(recentMoviesInfoModel)
        }
    } catch (e: Exception) {
    }

    // recentMoviesInfoModelList is appended to and not cleared here, so updateList also receives
    // whatever the list held before this call.
    viewModel.updateList(recentMoviesInfoModelList)
    // The database result replaces homeFragmentPosterList and is then split by type: entries whose
    // type contains "movies" go to the movie list, and all others go to the series list.
    AppConst.homeFragmentPosterList = liveStreamDBHandler?.lastAddedMoviesSeriesFromDB!!
    if (AppConst.homeFragmentPosterList.size > 0) {
        for (pos in AppConst.homeFragmentPosterList.indices) {
            // The movie and series poster lists are appended to without being cleared here, so the
            // first three picked below are the first three entries those lists hold.
            if (AppConst.homeFragmentPosterList[pos].type.contains("movies")) AppConst.moviesFragmentPosterList.add(AppConst.homeFragmentPosterList[pos]) else AppConst.seriesFragmentPosterList.add(
                AppConst.homeFragmentPosterList[pos]
            )
        }
    }
    // This clears the same list object that lastAddedMoviesSeriesFromDB returned; its entries now
    // survive only in the movie and series lists.
    AppConst.homeFragmentPosterList.clear()
    // At most three of each kind are kept, movies first. Example: 5 movies and 2 series give
    // movies 0–2 followed by both series, 5 posters in all. Exactly three movies take the addAll
    // branch with the same result.
    if (AppConst.moviesFragmentPosterList.size > 3) {
        for (i in 0..2) {
            AppConst.homeFragmentPosterList.add(AppConst.moviesFragmentPosterList[i])
        }
    } else {
        AppConst.homeFragmentPosterList.addAll(AppConst.moviesFragmentPosterList)
    }
    if (AppConst.seriesFragmentPosterList.size > 3) {
        for (i in 0..2) {
            AppConst.homeFragmentPosterList.add(AppConst.seriesFragmentPosterList[i])
        }
    } else {
        AppConst.homeFragmentPosterList.addAll(AppConst.seriesFragmentPosterList)
    }
}
