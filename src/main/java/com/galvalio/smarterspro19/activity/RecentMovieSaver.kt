/*
 * Builds a recent-movie record from the arguments plus the activity's current movie fields. It
 * hands the record to the database handler's recent movies and series table. Nothing is written
 * when liveStreamDBHandler is null.
 */
package com.galvalio.smarterspro19.activity

import com.galvalio.smarterspro19.model.RecentMoviesInfoModel

internal fun ImportDataActivity.saveRecentMovie(
    movieDirector: String?,
    backdropPath: String?,
    cast: String?,
    description: String?,
    genre: String?,
    releaseDate: String?,
    youtubeTrailer: String?,
    rating: String?,
    finalDuration: String?,
    duration: Long,
    videoQualityName: String?,
    channelLayout: String?
) {
    val model = RecentMoviesInfoModel()
    model.setName(currentMovieInfoName)
    model.setDirector(movieDirector)
    model.setBackdropPath(backdropPath)
    model.setCast(cast)
    model.setStreamID(currentMovieInfoStreamID.toString())
    model.setDescription(description)
    model.setGenre(genre)
    model.setCategoryID(currentMovieInfoCategoryID)
    model.setReleaseDate(releaseDate)
    model.setYoutubeTrailer(youtubeTrailer)
    model.setRating(rating)
    model.setDuration(finalDuration)
    // The Long duration argument is stored as the last-modified value, while finalDuration fills
    // the duration field.
    model.setLastModified(duration.toString())
    model.setContainerExtension(currentMovieContainerExtension)
    // The fixed type string marks this record as a movie.
    model.setType("movies")
    model.setVideoQualityName(videoQualityName)
    model.setAudioQualityName(channelLayout)
    model.setCover(currentMovieCover)
    model.setUrl(currentMovieURL)
    model.setNum(currentMovieNum)
    liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(model)
}
