/*
 * Copies the activity's current series fields into a RecentMoviesInfoModel and adds it to the
 * recent movies and series info table.
 */
package com.galvalio.smarterspro19.activity

import com.galvalio.smarterspro19.model.RecentMoviesInfoModel

fun ImportDataActivity.getSeriesEpisodeInfo() {
        val recentMoviesInfoModel = RecentMoviesInfoModel()
        recentMoviesInfoModel.name = currentSeriesInfoName
        recentMoviesInfoModel.director = currentSeriesInfoDirector
        recentMoviesInfoModel.backdropPath = currentSeriesInfoBackdrop
        recentMoviesInfoModel.cast = currentSeriesInfoCast
        // The numeric series ID is stored as text in streamID.
        recentMoviesInfoModel.streamID = currentSeriesInfoSeriesID.toString()
        recentMoviesInfoModel.description = currentSeriesInfoPlot
        recentMoviesInfoModel.genre = currentSeriesInfoGenre
        recentMoviesInfoModel.categoryID = currentSeriesInfoCategoryID
        recentMoviesInfoModel.releaseDate = currentSeriesReleaseDate
        recentMoviesInfoModel.rating = currentSeriesInfoRating
        // The type is always "series", whatever the source fields hold.
        recentMoviesInfoModel.type = "series"
        recentMoviesInfoModel.url = currentMovieURL
        // The season count is the current size of seasonsArray, so that array must be filled
        // before this call.
        recentMoviesInfoModel.seasons = seasonsArray.size
        recentMoviesInfoModel.cover = currentSeriesInfoCover
        recentMoviesInfoModel.youtubeTrailer = currentSeriesInfoTrailer
        recentMoviesInfoModel.lastModified = currentSeriesInfoLastModified
        recentMoviesInfoModel.num = currentSeriesNum

        liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(recentMoviesInfoModel)
    }
