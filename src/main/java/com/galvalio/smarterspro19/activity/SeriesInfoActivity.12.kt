package com.galvalio.smarterspro19.activity

import android.content.SharedPreferences
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.SeriesEpisodesAdapter
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.databinding.ActivitySeriesInfoBinding
import com.galvalio.smarterspro19.interfaces.SearchTVShowsInterface
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.Common.parseIntZero
import java.util.concurrent.TimeUnit

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    private var binding: ActivitySeriesInfoBinding? = null
    private var title: String? = null
    private var seriesID: String? = null

    private var screenNumber = 0
    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var adapterEpisodes: SeriesEpisodesAdapter? = null

    private val singleSeasonEpisodes = ArrayList<GetEpisdoeDetailsCallback>()
    private var episdoeDetailsCallbacksListRefined : ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    private var containerExtension: String? = null

    private var FirstSeasonNumber = 0

    private var play_resume_button_seasonNumber = 0
    private var play_resume_button_seek_time = 0
    private var play_resume_button_episodeID = 0
    private lateinit var play_resume_button_containerExtension : String
    private lateinit var play_resume_button_streamIcon: String
    private lateinit var play_resume_button_episodeName : String

    /**
     * Rebuilds the current season's episode list and the resume button state from
     * AppConst.seriesRecentList, then pushes episode label, progress and season title to the
     * views. Requires episdoeDetailsCallbacksListRefined to be non-empty when no last-watched
     * entry exists for this series, or the first-season lookup throws before any view is touched.
     */
    fun updateRecentWatchedProgressBar() {
        var episodeNumberPassed: String
        var currentEpisodeWatchPercentage: String
        var currentEpisodeWatchPercentageStr = "0"
        var positionToSelect = 0
        val FirestoreIDSmallList = ArrayList<String>()

        val isLastWatchedFromFirestore: Boolean
        val startFromFirstEpisode: Boolean
        var currentEpisodeElapsedTime : Long = 0
        var currentEpisodeTotalDuration_fs: Long = 0

        val passedMovieCCRFList = ArrayList<ContinueWatchingMoviesSeriesClass>()

        // Reset singleSeasonEpisodes
        singleSeasonEpisodes.clear()

        try {
            for (fsCL in AppConst.seriesRecentList) {
                if (fsCL != null && fsCL.seriesID == seriesID) {
                    if (fsCL.isLastWatched == "true") {
                        var cCRFS = ContinueWatchingMoviesSeriesClass()
                        cCRFS.seriesID = fsCL.seriesID
                        cCRFS.episodeNumber = parseIntZero(fsCL.episodeID)
                        cCRFS.id = parseIntZero(fsCL.episodeID)
                        cCRFS.movieElapsedTime = fsCL.episodeElapsedTime
                        cCRFS.movieDuration = fsCL.episodeTotalDuration
                        cCRFS.seriesCover = fsCL.episodeThumbnail
                        cCRFS.mainSeriesImage = fsCL.episodeThumbnail
                        cCRFS.streamIcon = fsCL.episodeThumbnail
                        cCRFS.movieImage = fsCL.episodeThumbnail
                        cCRFS.recentlyWatchedStatus = fsCL.isLastWatched
                        cCRFS.name = fsCL.episodeName
                        cCRFS.seasonNumber = parseIntZero(fsCL.seasonNum)
                        cCRFS.streamType = "series"

                        passedMovieCCRFList.add(cCRFS)

                        break
                    }
                }
            }
        } catch (e: Exception) {
        }

        if (passedMovieCCRFList.size > 0) {
            isLastWatchedFromFirestore = true
            startFromFirstEpisode = false
            episodeNumberPassed = ""
            currentEpisodeWatchPercentage = ""
        } else {
            // If no episode is the last watched one, consider first episode as Last watched.
            isLastWatchedFromFirestore = false
            startFromFirstEpisode = true
            // Outside any try block: an empty refined list throws IndexOutOfBoundsException here
            // and a null seasonNumber throws NullPointerException, both escaping to the caller.
            FirstSeasonNumber = episdoeDetailsCallbacksListRefined[0].seasonNumber!!
            episodeNumberPassed = "S" + FirstSeasonNumber + ":E1"
            currentEpisodeWatchPercentage = "gone"
        }


        try {
            if (episdoeDetailsCallbacksListRefined.size > 0) {

                // Add received List from Firestore in Local Var. Variable.
                var recentSeriesList = ArrayList<ContinueWatchingMoviesSeriesClass>()
                for (fsCL in AppConst.seriesRecentList) {
                    if (fsCL != null) {
                        val cCRFS2 = ContinueWatchingMoviesSeriesClass()
                        cCRFS2.seriesID = fsCL.seriesID
                        cCRFS2.episodeNumber = parseIntZero(fsCL.episodeID)
                        cCRFS2.id = parseIntZero(fsCL.episodeID)
                        cCRFS2.movieElapsedTime = fsCL.episodeElapsedTime
                        cCRFS2.seriesElapsedTime = fsCL.episodeElapsedTime.toString()
                        cCRFS2.movieDuration = fsCL.episodeTotalDuration
                        cCRFS2.seriesDurationSec = fsCL.episodeTotalDuration.toString()
                        cCRFS2.seriesCover = fsCL.episodeThumbnail
                        cCRFS2.mainSeriesImage = fsCL.episodeThumbnail
                        cCRFS2.streamIcon = fsCL.episodeThumbnail
                        cCRFS2.recentlyWatchedStatus = fsCL.isLastWatched
                        cCRFS2.seasonNumber = parseIntZero(fsCL.seasonNum)
                        cCRFS2.streamType = "series"

                        recentSeriesList.add(cCRFS2)
                    }
                }

                for (i in 0 until episdoeDetailsCallbacksListRefined.size) {
                    if (isLastWatchedFromFirestore) {
                        if (!passedMovieCCRFList.isEmpty()) {
                            if (episdoeDetailsCallbacksListRefined[i].id == passedMovieCCRFList[0].id.toString()) {
                                episodeNumberPassed = "S" + episdoeDetailsCallbacksListRefined[i].seasonNumber + ":E" + episdoeDetailsCallbacksListRefined[i].episodeNumber
                                FirstSeasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!

                                try {
                                    play_resume_button_episodeID = parseIntZero(episdoeDetailsCallbacksListRefined[i].id!!)
                                } catch (e: Exception) {}

                                play_resume_button_containerExtension = episdoeDetailsCallbacksListRefined[i].containerExtension!!
                                play_resume_button_episodeName = episdoeDetailsCallbacksListRefined[i].title!!
                                play_resume_button_streamIcon = episdoeDetailsCallbacksListRefined[i].movieImage!!
                                play_resume_button_seasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!

                                currentEpisodeTotalDuration_fs = 0
                                currentEpisodeElapsedTime = 0
                                try {
                                    currentEpisodeElapsedTime = passedMovieCCRFList[0].movieElapsedTime!!
                                    currentEpisodeTotalDuration_fs = passedMovieCCRFList[0].movieDuration!!

                                    play_resume_button_seek_time = TimeUnit.SECONDS.toMillis(passedMovieCCRFList[0].movieElapsedTime!!).toInt()
                                } catch (e: Exception) {
                                }

                                // A zero duration gives NaN (0/0) or Infinity; Math.round maps NaN
                                // to 0 and Infinity to Int.MAX_VALUE, so it does not throw.
                                // Example: 600 s elapsed of 2400 s gives 25.0, rounded to 25.
                                val percentageVV = ((currentEpisodeElapsedTime).toFloat()/currentEpisodeTotalDuration_fs)*(100)
                                val percentageVVSet = try {
                                    Math.round(percentageVV)
                                } catch (e: Exception) {
                                    0
                                }
                                if (percentageVVSet != 0) {
                                    currentEpisodeWatchPercentageStr = percentageVVSet.toString()
                                    currentEpisodeWatchPercentage = "visible"
                                } else {
                                    currentEpisodeWatchPercentageStr = percentageVVSet.toString()
                                    currentEpisodeWatchPercentage = "gone"
                                }
                            }
                        }
                    }

                    // FirstSeasonNumber may have just been reassigned above to the last-watched
                    // episode's season, so the episodes kept are those of that season, not
                    // necessarily the first one. The reassignment happens only when the matching
                    // episode is reached, so earlier indices were compared against the previous
                    // value.
                    if (episdoeDetailsCallbacksListRefined[i].seasonNumber == FirstSeasonNumber) {
                        val mainEpisodeCallbacksList = episdoeDetailsCallbacksListRefined[i]

                        // Add Watchedtime here
                        if (recentSeriesList.isNotEmpty()) {
                            for (k in 0 until recentSeriesList.size) {
                                // Episodes are matched by comparing the callback's string id with
                                // the integer id parsed via parseIntZero, so an id with leading
                                // zeros or non-digits never matches.
                                if (episdoeDetailsCallbacksListRefined[i].id == recentSeriesList[k].id.toString()) {
                                    // This mutates the shared callback object, so the elapsed time
                                    // and percentage also appear in
                                    // episdoeDetailsCallbacksListRefined and Common.episodeList.
                                    mainEpisodeCallbacksList.elapsed_time = recentSeriesList[k].seriesElapsedTime

                                    // Add Percentage to display in the View.
                                    var episodeElapsedTimeV: Long = 0
                                    var currentEpisodeTotalDuration: Long = 0
                                    try {
                                        episodeElapsedTimeV = recentSeriesList[k].movieElapsedTime!!
                                        currentEpisodeTotalDuration = recentSeriesList[k].movieDuration!!
                                    } catch (e: Exception) {
                                    }
                                    // Same rounding as above: missing elapsed or duration values
                                    // leave 0, and 0/0 rounds to 0 percent.
                                    val percentageV = ((episodeElapsedTimeV).toFloat()/currentEpisodeTotalDuration)*(100)
                                    val percentageVSet = try {
                                        Math.round(percentageV)
                                    } catch (e: Exception) {
                                        0
                                    }

                                    mainEpisodeCallbacksList.episode_watched_percentage = percentageVSet
                                    break
                                }
                            }
                        }

                        singleSeasonEpisodes.add(mainEpisodeCallbacksList)
                    }
                }

                if (singleSeasonEpisodes.size > 0) {
                    // Without a last watched episode, the resume button starts the first episode of the season.
                    if (!isLastWatchedFromFirestore) {
                        try {
                            play_resume_button_episodeID = parseIntZero(singleSeasonEpisodes[0].id!!)
                        } catch (e: Exception) {}

                        play_resume_button_containerExtension = singleSeasonEpisodes[0].containerExtension!!
                        play_resume_button_episodeName = singleSeasonEpisodes[0].title!!
                        // Only the elapsed_time null is caught here; a null containerExtension,
                        // title, movieImage or seasonNumber on the lines around it throws and is
                        // swallowed by the outer catch, skipping the Common updates and the three
                        // view values.
                        val elapsed_time = try {
                            singleSeasonEpisodes[0].elapsed_time!!
                        } catch (e: Exception) {
                            "0"
                        }
                        play_resume_button_seek_time = parseIntZero(elapsed_time)
                        play_resume_button_streamIcon = singleSeasonEpisodes[0].movieImage!!
                        play_resume_button_seasonNumber = singleSeasonEpisodes[0].seasonNumber!!
                    }

                    // Slot order matters for the reader below: 0 is the "S<season>:E<episode>"
                    // label, 1 is "gone" or "visible", and 2 is the rounded percent as a string.
                    Common.episodeList = episdoeDetailsCallbacksListRefined
                    Common.currentSeasonEpisodeList = singleSeasonEpisodes
                    FirestoreIDSmallList.add(episodeNumberPassed)
                    FirestoreIDSmallList.add(currentEpisodeWatchPercentage)
                    FirestoreIDSmallList.add(currentEpisodeWatchPercentageStr)
                }
            }
        } catch (e: Exception) {
        }

        try {
            if (!FirestoreIDSmallList.isEmpty()) {
                // set first episode to resume button & update percentage for gone/visible case.
                if (FirestoreIDSmallList[0].isNotEmpty()) {
                    val episodeTVTemp: TextView? = binding?.tvSeasonEpisode
                    episodeTVTemp?.text = FirestoreIDSmallList[0]
                }
                // An empty slot 1 means a last-watched entry exists but no episode matched its id,
                // which leaves the progress bar visibility unchanged.
                if (FirestoreIDSmallList[1].isNotEmpty()) {
                    if (FirestoreIDSmallList[1] == "gone") {
                        binding?.pbButtonRecentWatch?.setVisibility(View.GONE)
                    }

                    if (FirestoreIDSmallList[1] == "visible") {
                        binding?.pbButtonRecentWatch?.setVisibility(View.VISIBLE)
                    }
                }
                if (FirestoreIDSmallList[2].isNotEmpty()) {
                    // A zero percent hides the bar even when slot 1 set it visible, and keeps the
                    // button text unchanged.
                    if (FirestoreIDSmallList[2] == "0") {
                        if (binding?.pbButtonRecentWatch?.visibility == View.VISIBLE) {
                            val progressBarTemp: ProgressBar? = binding?.pbButtonRecentWatch
                            progressBarTemp?.progress = parseIntZero(FirestoreIDSmallList[2])
                            binding?.pbButtonRecentWatch?.setVisibility(View.GONE)
                        }
                    } else {
                        val progressBarTemp: ProgressBar? = binding?.pbButtonRecentWatch
                        progressBarTemp?.progress = parseIntZero(FirestoreIDSmallList[2])
                        binding?.pbButtonRecentWatch?.setVisibility(View.VISIBLE)

                        val rLayoutTemp: TextView? = binding?.tvWatchNow
                        rLayoutTemp?.text = resources.getString(R.string.small_resume)

                    }
                }
            }

            if (adapterEpisodes != null && binding?.rvEpisodes != null) {
                // Screen 0 moves focus to the watch button; otherwise the list scrolls to the
                // last-played episode.
                if (screenNumber == 0) {
                    binding?.clWatchNow?.requestFocus()
                    adapterEpisodes?.notifyDataSetChanged()
                } else {
                    adapterEpisodes?.notifyDataSetChanged()

                    if (startFromFirstEpisode) {
                        positionToSelect = 0
                    } else {
                        // The saved id is compared as a string with each episode id; when nothing
                        // matches, positionToSelect stays 0.
                        val selected_episode : String? = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO, "")
                        if (!Common.currentSeasonEpisodeList.isNullOrEmpty()) {
                            for (slp in Common.currentSeasonEpisodeList?.indices!!) {
                                if (Common.currentSeasonEpisodeList?.get(slp)?.id == selected_episode) {
                                    positionToSelect = slp
                                    break
                                }
                            }
                        }
                    }

                    // The 200 ms delay lets the adapter refresh from notifyDataSetChanged lay out
                    // before scrolling; the binding!! is inside a try, so a cleared binding is
                    // ignored.
                    binding?.rvEpisodes?.postDelayed({ // This method will be executed once the timer is over
                        try {
                            binding!!.rvEpisodes.scrollToPosition(positionToSelect)
                        } catch (e: Exception) {
                        }
                    }, 200)

                }
            }

            val season_name: TextView? = binding?.tvSeasons
            season_name?.text = (resources.getString(R.string.season_number)) + " " + FirstSeasonNumber
            binding?.tvEpisodes?.text = resources.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size + ")"
        } catch (e: Exception) {
        }
    }
}
