package com.galvalio.smarterspro19.activity

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.callback.SeasonsDetailCallback
import com.galvalio.smarterspro19.databinding.ActivitySeriesInfoBinding
import com.galvalio.smarterspro19.interfaces.SearchTVShowsInterface
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import java.util.concurrent.TimeUnit

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    private var context: Context? = null
    private var binding: ActivitySeriesInfoBinding? = null
    private var title: String? = null
    private var play_resume_button_episodeName: String = ""
    private var play_resume_button_containerExtension: String = ""
    private var play_resume_button_seek_time = 0
    private var play_resume_button_streamIcon: String = ""
    private var play_resume_button_episodeID: Int = 0
    private var play_resume_button_seasonNumber = 0
    private var seriesID: String? = null
    private var FirstSeasonNumber = 0
    private val seasonsArray = ArrayList<Int>()

    private val singleSeasonEpisodes = ArrayList<GetEpisdoeDetailsCallback>()
    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()
    private val seasonsDetailCallbacks1 = ArrayList<SeasonsDetailCallback>()

    private var episdoeDetailsCallbacksListRefined = ArrayList<GetEpisdoeDetailsCallback>()
    private var containerExtension: String? = null

@SuppressLint("SetTextI18n", "SuspiciousIndentation")
fun set_episode_data(){
            try {
                // This is an assignment, not a copy, so the refined list is the same object as
                // episdoeDetailsCallbacksList. Anything that changes one also changes the other
                // and Common.episodeList.
                episdoeDetailsCallbacksListRefined = episdoeDetailsCallbacksList

                if (binding?.rvEpisodes != null) {
                    if (episdoeDetailsCallbacksListRefined.size > 0) {
                        Common.episodeList = episdoeDetailsCallbacksListRefined
                        // The season of the first episode in the list is the default season. A
                        // matching last-watched entry may replace it further down.
                        FirstSeasonNumber = episdoeDetailsCallbacksListRefined[0].seasonNumber!!
                        singleSeasonEpisodes.clear()
                        seasonsArray.clear()
                        binding?.clSeasons?.visibility = View.VISIBLE

                        val continueWatchingMoviesSeriesClassList = ArrayList<ContinueWatchingMoviesSeriesClass>()
                        var continueWatching_cartoon_check = false
                        //find the last watched episode of this series
                            for (recentlySeries in AppConst.seriesRecentList) {
                                if (recentlySeries.seriesID == seriesID) { // series id
                                    if (recentlySeries.isLastWatched == "true") {
                                        val continueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
                                        continueWatchingMoviesSeriesClass.setSeriesID(recentlySeries.seriesID)
                                        continueWatchingMoviesSeriesClass.setEpisodeNumber(Common.parseIntZero(recentlySeries.episodeID))
                                        continueWatchingMoviesSeriesClass.setId(Common.parseIntZero(recentlySeries.episodeID))
                                        continueWatchingMoviesSeriesClass.setMovieElapsedTime(recentlySeries.episodeElapsedTime)
                                        continueWatchingMoviesSeriesClass.setMovieDuration(recentlySeries.episodeTotalDuration)
                                        continueWatchingMoviesSeriesClass.setSeriesCover(recentlySeries.episodeThumbnail)
                                        continueWatchingMoviesSeriesClass.setMainSeriesImage(recentlySeries.episodeThumbnail)
                                        continueWatchingMoviesSeriesClass.setStreamIcon(recentlySeries.episodeThumbnail)
                                        continueWatchingMoviesSeriesClass.setMovieImage(recentlySeries.episodeThumbnail)//related episodeThumbnails
                                        continueWatchingMoviesSeriesClass.setRecentlyWatchedStatus(recentlySeries.isLastWatched)
                                        continueWatchingMoviesSeriesClass.setName(recentlySeries.episodeName) //related episodeName
                                        continueWatchingMoviesSeriesClass.setSeasonNumber(Common.parseIntZero(recentlySeries.seasonNum))
                                        continueWatchingMoviesSeriesClass.setStreamType("series")
                                        continueWatchingMoviesSeriesClassList.add(continueWatchingMoviesSeriesClass)
                                        break
                                    }
                                }
                            }
                            if (continueWatchingMoviesSeriesClassList.size > 0) {
                                continueWatching_cartoon_check = true
                            } else {
                                // With no last-watched entry, the labels point at episode 1 of the
                                // default season and the resume progress bar is hidden.
                                binding?.tvSeasons?.text = context?.getString(R.string.season_number) + " " + FirstSeasonNumber
                                binding?.tvSeasonEpisode?.text = "S$FirstSeasonNumber:E1"
                                binding?.pbButtonRecentWatch?.visibility = View.GONE
                            }

                        //Show Recent Watch TV SHows and related Episodes
                        val recentWatchTVShowsEpisodesLists: MutableList<ContinueWatchingMoviesSeriesClass> = ArrayList()
                            // Every recent entry is copied here, including entries from other
                            // series. Entries from other series can only match by episode id in
                            // the lookup below.
                            for (recentWatchSeries in AppConst.seriesRecentList) {
                                val continueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
                                continueWatchingMoviesSeriesClass.setSeriesID(recentWatchSeries.seriesID)
                                continueWatchingMoviesSeriesClass.setEpisodeNumber(Common.parseIntZero(recentWatchSeries.episodeID))
                                continueWatchingMoviesSeriesClass.setId(Common.parseIntZero(recentWatchSeries.episodeID))
                                continueWatchingMoviesSeriesClass.setMovieElapsedTime(recentWatchSeries.episodeElapsedTime)
                                // The elapsed time and duration are also kept as text.
                                // seriesElapsedTime is later copied onto each episode and parsed
                                // back for the resume seek time.
                                continueWatchingMoviesSeriesClass.setSeriesElapsedTime(java.lang.String.valueOf(recentWatchSeries.episodeElapsedTime))
                                continueWatchingMoviesSeriesClass.setMovieDuration(recentWatchSeries.episodeTotalDuration)
                                continueWatchingMoviesSeriesClass.setSeriesDurationSec(java.lang.String.valueOf(recentWatchSeries.episodeTotalDuration))
                                continueWatchingMoviesSeriesClass.setSeriesCover(recentWatchSeries.episodeThumbnail)
                                continueWatchingMoviesSeriesClass.setMainSeriesImage(recentWatchSeries.episodeThumbnail)
                                continueWatchingMoviesSeriesClass.setStreamIcon(recentWatchSeries.episodeThumbnail)
                                continueWatchingMoviesSeriesClass.setRecentlyWatchedStatus(recentWatchSeries.isLastWatched)
                                continueWatchingMoviesSeriesClass.setSeasonNumber(Common.parseIntZero(recentWatchSeries.seasonNum))
                                continueWatchingMoviesSeriesClass.setStreamType("series")
                                recentWatchTVShowsEpisodesLists.add(continueWatchingMoviesSeriesClass)
                            }

                        //compare now
                        for (i in episdoeDetailsCallbacksListRefined.indices) {
                            if (continueWatching_cartoon_check) { //check last watched episode
                                // The last-watched episode id was parsed to an Int, so it is
                                // compared against the episode id as the text of that Int.
                                if (episdoeDetailsCallbacksListRefined[i].id!! == (continueWatchingMoviesSeriesClassList[0].id.toString())) {
                                    // The season of the last-watched episode becomes the selected
                                    // season. This decides which episodes the next loop collects.
                                    FirstSeasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!
                                    binding?.tvSeasons?.text = context?.getString(R.string.season_number) + " " + FirstSeasonNumber
                                    binding?.tvWatchNow?.setText(resources.getString(R.string.small_resume))
                                    binding?.tvSeasonEpisode?.text = "S$FirstSeasonNumber:E" + episdoeDetailsCallbacksListRefined[i].episodeNumber
                                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE

                                    // resume button continues the last watched episode
                                    try {
                                        // A failed parse leaves the previous episode id in place
                                        // rather than stopping the update.
                                        play_resume_button_episodeID = Common.parseIntZero(episdoeDetailsCallbacksListRefined[i].id!!)
                                    } catch (ignore: Exception) {
                                    }
                                    play_resume_button_containerExtension = episdoeDetailsCallbacksListRefined[i].containerExtension!!
                                    play_resume_button_episodeName = episdoeDetailsCallbacksListRefined[i].title!!
                                    play_resume_button_streamIcon = episdoeDetailsCallbacksListRefined[i].movieImage!!
                                    play_resume_button_seasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!
                                    if (binding?.pbButtonRecentWatch != null) {
                                        var elapsed_time: Long = 0
                                        var durationSec: Long = 0
                                        try {
                                            elapsed_time = continueWatchingMoviesSeriesClassList[0].movieElapsedTime!! //in sec
                                            durationSec = continueWatchingMoviesSeriesClassList[0].movieDuration!! //in sec
                                            try {
                                                // The stored elapsed time is in seconds, and the
                                                // player seek time is in milliseconds. For example,
                                                // 90 s becomes 90000 ms. The toInt cast keeps this
                                                // in Int range only up to about 24 days.
                                                play_resume_button_seek_time = TimeUnit.SECONDS.toMillis(continueWatchingMoviesSeriesClassList[0].movieElapsedTime!!).toInt()
                                            } catch (ignore: Exception) {
                                            }
                                        } catch (ignore: Exception) {
                                        }
                                        var percentage = 0
                                        try {
                                            // The watched percentage is rounded to the nearest
                                            // whole number. For example, 300 s of 1200 s gives 25.
                                            // Float division does not throw, so 0 of 0 gives NaN,
                                            // which Math.round turns into 0.
                                            percentage = Math.round((elapsed_time.toFloat() / durationSec) * 100)
                                        } catch (ignore: Exception) {
                                        }
                                        // A zero percent still resets the progress value, so a
                                        // stale value from an earlier call is cleared before the
                                        // bar is hidden.
                                        if (percentage != 0) {
                                            binding?.pbButtonRecentWatch?.progress = percentage
                                            binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                                        } else {
                                            binding?.pbButtonRecentWatch?.progress = percentage
                                            binding?.pbButtonRecentWatch?.visibility = View.GONE
                                        }
                                    }
                                }
                            } else {
                                break
                            }
                        }
                        // This single pass does two jobs. It collects the episodes of the selected
                        // season, in list order, into singleSeasonEpisodes. It also builds
                        // seasonsArray as the distinct season numbers in order of first
                        // appearance.
                        for (i in episdoeDetailsCallbacksListRefined.indices) {
                            if (episdoeDetailsCallbacksListRefined[i].seasonNumber!! == FirstSeasonNumber) {
                                //search watch percentage for episodes recent
                                val episode = episdoeDetailsCallbacksListRefined[i]
                                // The first recent entry with the same id wins. An episode with no
                                // match keeps whatever elapsed_time and percentage it already had.
                                for (l in recentWatchTVShowsEpisodesLists.indices) {
                                    if (episdoeDetailsCallbacksListRefined[i].id!! == (recentWatchTVShowsEpisodesLists[l].id.toString())) {
                                        // This is the seconds value as text. It is stored on the
                                        // episode unconverted, and the first-episode branch below
                                        // parses it directly into the seek time.
                                        episode.elapsed_time = recentWatchTVShowsEpisodesLists[l].seriesElapsedTime
                                        var elapsed_time: Long = 0
                                        var durationSec: Long = 0
                                        try {
                                            elapsed_time = recentWatchTVShowsEpisodesLists[l].movieElapsedTime!! //in sec
                                            durationSec = recentWatchTVShowsEpisodesLists[l].movieDuration!! //in sec
                                        } catch (ignore: Exception) {
                                        }
                                        var percentage = 0
                                        try {
                                            percentage = Math.round((elapsed_time.toFloat() / durationSec) * 100)
                                        } catch (ignore: java.lang.Exception) {
                                        }
                                        episode.episode_watched_percentage = percentage
                                        break
                                    }
                                }
                                singleSeasonEpisodes.add(episode)
                            }
                            // contains is a linear scan, so building the season list costs seasons
                            // times episodes. That is fine for typical season counts.
                            if (!seasonsArray.contains(episdoeDetailsCallbacksListRefined[i].seasonNumber)) {
                                seasonsArray.add(episdoeDetailsCallbacksListRefined[i].seasonNumber!!)
                            }
                        }
                        try {
                            if (seasonsArray.isNotEmpty()) {
                                // With more than one season, an arrow is shown and the label is
                                // widened to 110dp with 5dp and 10dp side padding to make room for
                                // it. With a single season, there is no arrow, the width is 90dp
                                // and only the left padding is applied.
                                if (seasonsArray.size > 1) {
                                    binding?.ivSeasonsArrow?.visibility = View.VISIBLE
                                    // Sizes are given in dp and converted to pixels for the
                                    // current display density.
                                    val px = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        5f,
                                        resources.displayMetrics
                                    ).toInt()
                                    val longPx = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        10f,
                                        resources.displayMetrics
                                    ).toInt()
                                    val widthPx = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        110f,
                                        resources.displayMetrics
                                    ).toInt()
                                    binding?.tvSeasons?.setPadding(px, 0, longPx, 0)
                                    // The cast requires the label to sit directly in a
                                    // ConstraintLayout. If it does not, the exception is swallowed
                                    // by the surrounding catch and the width is left as it was.
                                    val params = binding?.tvSeasons?.layoutParams as ConstraintLayout.LayoutParams
                                    params.width = widthPx
                                    binding?.tvSeasons?.layoutParams = params
                                } else {
                                    binding?.ivSeasonsArrow?.visibility = View.GONE
                                    val px = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        5f,
                                        resources.displayMetrics
                                    ).toInt()
                                    val widthPx = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        90f,
                                        resources.displayMetrics
                                    ).toInt()
                                    binding?.tvSeasons?.setPadding(px, 0, 0, 0)
                                    val params = binding?.tvSeasons?.layoutParams as ConstraintLayout.LayoutParams
                                    params.width = widthPx
                                    binding?.tvSeasons?.layoutParams = params
                                }
                            }
                        } catch (ignore: Exception) {
                        }
                        try {
                            if (singleSeasonEpisodes.size > 0) {
                                binding?.tvEpisodes?.text =
                                    resources.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size + ")"
                            }

                            // without a last watched episode the resume button starts the first episode of the season
                            if (!continueWatching_cartoon_check && singleSeasonEpisodes.size > 0) {
                                try {
                                    play_resume_button_episodeID = Common.parseIntZero(singleSeasonEpisodes[0].id!!)
                                } catch (ignore: Exception) {
                                }
                                play_resume_button_containerExtension = singleSeasonEpisodes[0].containerExtension!!
                                play_resume_button_episodeName = singleSeasonEpisodes[0].title!!
                                // A missing elapsed_time makes the !! throw, which is caught, so
                                // "0" remains and playback starts from the beginning.
                                var resume_button_elapsed_time = "0"
                                try {
                                    resume_button_elapsed_time = singleSeasonEpisodes[0].elapsed_time!!
                                } catch (ignore: Exception) {
                                }
                                play_resume_button_seek_time = Common.parseIntZero(resume_button_elapsed_time)
                                play_resume_button_streamIcon = singleSeasonEpisodes[0].movieImage!!
                                play_resume_button_seasonNumber = singleSeasonEpisodes[0].seasonNumber!!
                            }

                            // The shared lists in Common are set before the adapter is built. The
                            // adapter is then bound to singleSeasonEpisodes, which is the same
                            // object published as the current season list.
                            Common.episodeList = episdoeDetailsCallbacksListRefined
                            // An empty seasons detail list leaves any previous Common.seasonsList
                            // untouched.
                            if (seasonsDetailCallbacks1.size > 0) {
                                Common.seasonsList = seasonsDetailCallbacks1
                            }
                            Common.currentSeasonEpisodeList = singleSeasonEpisodes
                            setEpisodesAdapter(false)
                        } catch (e: Exception) {
                        }
                    }//end season Episode Episodes is not 0
                }
            } catch (e: Exception) {
            }
}

override fun OnSearchTVShowsCallbackMethod(
    streamID: String?,
    o: Any?,
    liveStreamIDStatus: Boolean
) {
}

override fun OnResultCallbackResumeEpisode(
    episode_streamID: String?,
    containerExtension: String?,
    title: String?,
    `object`: Any?,
    time: String?
) {
}

/**
 * This switches the visible season. It relabels the header, rebuilds singleSeasonEpisodes in
 * place, and points the resume button at the first episode of the new season.
 */
override fun OnResultCallbackSeasonChange(_s_number: Int) {
    binding?.tvSeasons?.text = context!!.getString(R.string.season_number) + " " + _s_number
    var check = false
    // The episode label shows the first episode of the chosen season in list order. If the season
    // has no episodes, the label is hidden.
    for (i in episdoeDetailsCallbacksListRefined.indices) {
        if (episdoeDetailsCallbacksListRefined[i].seasonNumber == _s_number) {
            binding?.tvSeasonEpisode?.text = "S$_s_number:E" + episdoeDetailsCallbacksListRefined[i].episodeNumber
            binding?.tvSeasonEpisode?.visibility = View.VISIBLE
            check = true
            break
        }
    }
    if (!check) {
        binding?.tvSeasonEpisode?.visibility = View.GONE
    }
    // The list is cleared and refilled rather than replaced, because
    // Common.currentSeasonEpisodeList holds this same object.
    singleSeasonEpisodes.clear()
    for (i in episdoeDetailsCallbacksListRefined.indices) {
        if (episdoeDetailsCallbacksListRefined[i].seasonNumber == _s_number) {
            singleSeasonEpisodes.add(episdoeDetailsCallbacksListRefined[i])
        }
    }
    // For a season with no episodes, the adapter and the resume button fields are left as they
    // were before the switch.
    if (singleSeasonEpisodes.size > 0) {
        binding?.tvEpisodes?.text =
            context!!.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size + ")"
        setEpisodesAdapter(false)
        // Unlike set_episode_data, this parse is not wrapped in a try block.
        play_resume_button_episodeID = Common.parseIntZero(singleSeasonEpisodes[0].id)
        play_resume_button_containerExtension = singleSeasonEpisodes[0].containerExtension!!
        play_resume_button_episodeName = singleSeasonEpisodes[0].title!!
        var resume_button_elapsed_time = "0"
        try {
            resume_button_elapsed_time = singleSeasonEpisodes[0].elapsed_time!!
        } catch (ignore: Exception) {
        }
        // The seek time here is the episode's elapsed_time text parsed as is. It is not converted
        // from seconds the way the last-watched resume value is.
        play_resume_button_seek_time = Common.parseIntZero(resume_button_elapsed_time)
        play_resume_button_streamIcon = singleSeasonEpisodes[0].movieImage!!
        play_resume_button_seasonNumber = singleSeasonEpisodes[0].seasonNumber!!
    }
}

override fun OnResultCallback(a_value: String?, b_value: Any?) {}
override fun OnTVShowCategorySearchTVShowsCallbackMethod(
    streamID: String?,
    o: Any,
    liveStreamIDStatus: Boolean
) {
}

override fun OnTVShowSearchShowsCallbackMethod(
    streamID: String?,
    o: Any,
    liveStreamIDStatus: Boolean
) {
}
}
