/*
 * Flattens a nested map of series ID to episode ID to episode fields into
 * FirebaseRecentSeriesEpisodesModel objects, then turns those marked last watched into series rows
 * for continue watching. Each field is read inside its own try, so a field that is missing or of
 * another type just leaves its setter uncalled. The episodes are appended to the caller's
 * allEpisodesTempList and to the shared AppConst.seriesRecentList, and the rows go to
 * tempSeriesContList. Each row takes its timestamp and visibility from the two side maps, keyed by
 * series ID, and its rating and series name from the activity's database handler.
 */
package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smarterspro19.pojo.FirebaseRecentSeriesEpisodesModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common

fun collectRecentSeries(
    seriesIDMap: LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, Any>>>,
    allEpisodesTempList: ArrayList<FirebaseRecentSeriesEpisodesModel>,
    fragment: HomeFragment,
    seriesIDTimeStampMap: LinkedHashMap<String, Any>,
    seriesIDShowInRecentWatchListMap: LinkedHashMap<String, Any>,
    tempSeriesContList: ArrayList<ContinueWatchingMoviesSeriesClass>,
) {
    // LinkedHashMap iteration follows insertion order, so the episodes are appended series by
    // series in the order the map was filled.
    for ((seriesID, episodesDetails) in seriesIDMap) {
        for ((episodeID, episodeDetails) in episodesDetails) {
            val episodeModelObj = FirebaseRecentSeriesEpisodesModel()
            try {
                episodeModelObj.setSeriesID(seriesID)
            } catch (_: Exception) { }
            try {
                episodeModelObj.setEpisodeID(episodeID)
            } catch (_: Exception) { }
            try {
                // Any of the four numeric types is accepted, and toLong truncates fractions, so
                // 125.9 becomes 125; a String such as "125" leaves the duration unset.
                when (val durationValue = episodeDetails["duration"]) {
                    is Long -> episodeModelObj.setEpisodeTotalDuration(durationValue)
                    is Int -> episodeModelObj.setEpisodeTotalDuration(durationValue.toLong())
                    is Float -> episodeModelObj.setEpisodeTotalDuration(durationValue.toLong())
                    is Double -> episodeModelObj.setEpisodeTotalDuration(durationValue.toLong())
                }
            } catch (_: Exception) { }
            try {
                when (val timelineValue = episodeDetails["timeline"]) {
                    is Long -> episodeModelObj.setEpisodeElapsedTime(timelineValue)
                    is Int -> episodeModelObj.setEpisodeElapsedTime(timelineValue.toLong())
                    is Float -> episodeModelObj.setEpisodeElapsedTime(timelineValue.toLong())
                    is Double -> episodeModelObj.setEpisodeElapsedTime(timelineValue.toLong())
                }
            } catch (_: Exception) { }
            try {
                // Only a String value is stored, so a Boolean true in the map sets nothing and the
                // episode later fails the "true" check.
                if (episodeDetails["lastWatched"] is String) {
                    episodeModelObj.setLastWatched(episodeDetails["lastWatched"] as String)
                }
            } catch (_: Exception) { }
            try {
                if (episodeDetails["season"] is String) {
                    episodeModelObj.setSeasonNum(episodeDetails["season"] as String)
                }
            } catch (_: Exception) { }
            try {
                if (episodeDetails["episodeName"] is String) {
                    episodeModelObj.setEpisodeName(episodeDetails["episodeName"] as String)
                }
            } catch (_: Exception) { }
            try {
                if (episodeDetails["thumbnail"] is String) {
                    episodeModelObj.setEpisodeThumbnail(episodeDetails["thumbnail"] as String)
                }
            } catch (_: Exception) { }
            allEpisodesTempList.add(episodeModelObj)
        }
    }
    // Everything in allEpisodesTempList is appended, including entries it held before this call,
    // and the shared list is not cleared here.
    AppConst.seriesRecentList.addAll(allEpisodesTempList)
    if (allEpisodesTempList.isNotEmpty()) {
        // One failure, such as a series missing from the database or a missing or non-numeric
        // timestamp, skips that episode only.
        allEpisodesTempList.forEach {
            try {
                // The check is an exact text match, so "True" or "1" does not produce a row.
                if (it != null && it.isLastWatched() == "true") {
                    val seriesStreamClass =
                        (fragment.contextt as DashboardTVActivity).liveStreamDBHandler?.getSeriesStreamsWithSeriesId(
                            it.getSeriesID()
                        )!!
                    val contWatchingMoviesSeriesClassObj = ContinueWatchingMoviesSeriesClass()
                    // A missing map entry turns into the text "null" here, which fails toLong and
                    // skips the episode.
                    contWatchingMoviesSeriesClassObj.timestamp = seriesIDTimeStampMap[it.getSeriesID()].toString().toLong()
                    // Unlike the timestamp, a missing entry here is stored as the text "null"
                    // rather than skipping the episode.
                    contWatchingMoviesSeriesClassObj.showInContinueWatchingList = seriesIDShowInRecentWatchListMap[it.getSeriesID()].toString()

                    contWatchingMoviesSeriesClassObj.seriesID = it.getSeriesID()
                    // The same parsed episode key fills both episodeNumber and id, so episodes
                    // with equal keys in different series end up with equal ids.
                    contWatchingMoviesSeriesClassObj.episodeNumber = Common.parseIntZero(
                        it.getEpisodeID()
                    )
                    contWatchingMoviesSeriesClassObj.id = Common.parseIntZero(
                        it.getEpisodeID()
                    )

                    contWatchingMoviesSeriesClassObj.movieElapsedTime = it.getEpisodeElapsedTime()
                    contWatchingMoviesSeriesClassObj.movieDuration = it.getEpisodeTotalDuration()
                    // The one episode thumbnail fills all four image fields, so whichever field a
                    // view reads shows the same picture.
                    contWatchingMoviesSeriesClassObj.seriesCover = it.getEpisodeThumbnail()
                    contWatchingMoviesSeriesClassObj.mainSeriesImage = it.getEpisodeThumbnail()
                    contWatchingMoviesSeriesClassObj.streamIcon = it.getEpisodeThumbnail()
                    contWatchingMoviesSeriesClassObj.movieImage = it.getEpisodeThumbnail()
                    contWatchingMoviesSeriesClassObj.recentlyWatchedStatus = it.isLastWatched()
                    contWatchingMoviesSeriesClassObj.name = it.getEpisodeName()
                    contWatchingMoviesSeriesClassObj.seasonNumber = Common.parseIntZero(
                        it.getSeasonNum()
                    )
                    // Only rating and series name come from the database lookup, and every other
                    // field comes from the Firebase episode data.
                    contWatchingMoviesSeriesClassObj.streamType = "series"
                    contWatchingMoviesSeriesClassObj.rating = seriesStreamClass.rating
                    contWatchingMoviesSeriesClassObj.seriesName = seriesStreamClass.name
                    tempSeriesContList.add(contWatchingMoviesSeriesClassObj)
                }
            } catch (_: Exception) { }
        }
    }
}
