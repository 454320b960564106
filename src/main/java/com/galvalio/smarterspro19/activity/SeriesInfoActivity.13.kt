package com.galvalio.smarterspro19.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.SeriesEpisodesAdapter
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.databinding.ActivitySeriesInfoBinding
import com.galvalio.smarterspro19.interfaces.SearchTVShowsInterface
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smarterspro19.pojo.FirebaseRecentSeriesEpisodesModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    var binding: ActivitySeriesInfoBinding? = null
    private var seriesID: String? = null
    private var title: String? = null
    private var episdoeDetailsCallbacksListRefined: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()

    private var context: Context? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null
    private var FirstSeasonNumber: Int = 0

    private val singleSeasonEpisodes: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()

    private var play_resume_button_episodeID:Int = 0
    private var play_resume_button_containerExtension: String = ""
    private var play_resume_button_episodeName: String = ""
    private var play_resume_button_streamIcon: String = ""
    private var play_resume_button_seek_time:Int = 0
    private var play_resume_button_seasonNumber:Int = 0
    private var containerExtension: String? = null

    @SuppressLint("SetTextI18n")
    fun updateSeason(seasonNumber: Int) {
        FirstSeasonNumber = seasonNumber
        binding?.tvSeasons?.text = resources.getString(R.string.season_number) + " " + seasonNumber

        singleSeasonEpisodes.clear()

        val seasonWiseSeriesRecentList = ArrayList<ContinueWatchingMoviesSeriesClass>()
        for (firebaseRecentSeriesEpisodesModel: FirebaseRecentSeriesEpisodesModel in AppConst.seriesRecentList) {
            if (firebaseRecentSeriesEpisodesModel.seriesID == seriesID) {
                if (firebaseRecentSeriesEpisodesModel.isLastWatched == "true") {
                    val continueWatchingMoviesSeriesClass: ContinueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
                    continueWatchingMoviesSeriesClass.seriesID = (firebaseRecentSeriesEpisodesModel.seriesID)
                    continueWatchingMoviesSeriesClass.episodeNumber = (Common.parseIntZero(firebaseRecentSeriesEpisodesModel.episodeID))
                    continueWatchingMoviesSeriesClass.id = (Common.parseIntZero(firebaseRecentSeriesEpisodesModel.episodeID))
                    continueWatchingMoviesSeriesClass.movieElapsedTime = (firebaseRecentSeriesEpisodesModel.episodeElapsedTime)
                    continueWatchingMoviesSeriesClass.movieDuration = (firebaseRecentSeriesEpisodesModel.episodeTotalDuration)
                    continueWatchingMoviesSeriesClass.seriesCover = (firebaseRecentSeriesEpisodesModel.episodeThumbnail)
                    continueWatchingMoviesSeriesClass.mainSeriesImage = (firebaseRecentSeriesEpisodesModel.episodeThumbnail)
                    continueWatchingMoviesSeriesClass.streamIcon = (firebaseRecentSeriesEpisodesModel.episodeThumbnail)
                    continueWatchingMoviesSeriesClass.movieImage = (firebaseRecentSeriesEpisodesModel.episodeThumbnail)
                    continueWatchingMoviesSeriesClass.recentlyWatchedStatus = (firebaseRecentSeriesEpisodesModel.isLastWatched)
                    continueWatchingMoviesSeriesClass.name = (firebaseRecentSeriesEpisodesModel.episodeName)
                    continueWatchingMoviesSeriesClass.seasonNumber = (Common.parseIntZero(firebaseRecentSeriesEpisodesModel.seasonNum))
                    continueWatchingMoviesSeriesClass.streamType = ("series")
                    seasonWiseSeriesRecentList.add(continueWatchingMoviesSeriesClass)
                    break;
                }
            }
        }

        val isSeriesWatched: Boolean
        if (seasonWiseSeriesRecentList.size > 0) isSeriesWatched = true
        else {
            isSeriesWatched = false
            binding?.tvSeasonEpisode?.text = "S" + seasonNumber + ":E1"
            binding?.pbButtonRecentWatch?.visibility = View.GONE

        }

        val seriesRecentList = ArrayList<ContinueWatchingMoviesSeriesClass>()
        for (firebaseRecentSeriesEpisodesModel: FirebaseRecentSeriesEpisodesModel in AppConst.seriesRecentList) {
            val continueWatchingMoviesSeriesClass: ContinueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
            continueWatchingMoviesSeriesClass.seriesID = (firebaseRecentSeriesEpisodesModel.seriesID)
            continueWatchingMoviesSeriesClass.episodeNumber = (Common.parseIntZero(firebaseRecentSeriesEpisodesModel.episodeID))
            continueWatchingMoviesSeriesClass.id = (Common.parseIntZero(firebaseRecentSeriesEpisodesModel.episodeID))
            continueWatchingMoviesSeriesClass.movieElapsedTime = (firebaseRecentSeriesEpisodesModel.episodeElapsedTime)
            continueWatchingMoviesSeriesClass.seriesElapsedTime = (firebaseRecentSeriesEpisodesModel.episodeElapsedTime.toString())
            continueWatchingMoviesSeriesClass.movieDuration = (firebaseRecentSeriesEpisodesModel.episodeTotalDuration)
            continueWatchingMoviesSeriesClass.seriesDurationSec = (firebaseRecentSeriesEpisodesModel.episodeTotalDuration.toString())
            continueWatchingMoviesSeriesClass.seriesCover = (firebaseRecentSeriesEpisodesModel.episodeThumbnail)
            continueWatchingMoviesSeriesClass.mainSeriesImage = (firebaseRecentSeriesEpisodesModel.episodeThumbnail)
            continueWatchingMoviesSeriesClass.streamIcon = (firebaseRecentSeriesEpisodesModel.episodeThumbnail)
            continueWatchingMoviesSeriesClass.recentlyWatchedStatus = (firebaseRecentSeriesEpisodesModel.isLastWatched)
            continueWatchingMoviesSeriesClass.seasonNumber = (Common.parseIntZero(firebaseRecentSeriesEpisodesModel.seasonNum))
            continueWatchingMoviesSeriesClass.streamType = ("series")
            seriesRecentList.add(continueWatchingMoviesSeriesClass)
        }

        var i: Int = 0
        while (i < episdoeDetailsCallbacksListRefined.size) {
            if(isSeriesWatched) {
                // Only the first entry of seasonWiseSeriesRecentList is compared, and the loop
                // that fills it breaks after the first match, so at most one last-watched episode
                // per series drives the resume button. The match runs over the whole episode list,
                // not just the chosen season, so the button can point at an episode from another
                // season.
                if (episdoeDetailsCallbacksListRefined.get(i).id == seasonWiseSeriesRecentList.get(0).id.toString()) {
                    binding?.tvWatchNow?.setText(resources.getString(R.string.small_resume))
                    binding?.tvSeasonEpisode?.setText("S" + episdoeDetailsCallbacksListRefined.get(i).seasonNumber + ":E" + episdoeDetailsCallbacksListRefined.get(i).episodeNumber)
                    binding?.tvSeasonEpisode?.setVisibility(View.VISIBLE)

                    try {
                        // The id is a string on the episode and an Int in the recent list, so it
                        // is parsed here; Common.parseIntZero is relied on to yield zero for text
                        // that is not a number.
                        play_resume_button_episodeID = Common.parseIntZero(episdoeDetailsCallbacksListRefined.get(i).id!!)
                    } catch (e: Exception) {

                    }
                    // These four fields are force-unwrapped outside any try, so an episode with a
                    // null extension, title, image or season number throws here and stops the
                    // whole season update.
                    play_resume_button_containerExtension = episdoeDetailsCallbacksListRefined.get(i).containerExtension!!
                    play_resume_button_episodeName = episdoeDetailsCallbacksListRefined.get(i).title!!
                    play_resume_button_streamIcon = episdoeDetailsCallbacksListRefined.get(i).movieImage!!
                    play_resume_button_seasonNumber = episdoeDetailsCallbacksListRefined.get(i).seasonNumber!!

                    var episodeElapsedTime: Long = 0
                    var episodeDuration: Long = 0
                    try {
                        episodeElapsedTime = (seasonWiseSeriesRecentList.get(0).movieElapsedTime!!)
                        episodeDuration = (seasonWiseSeriesRecentList.get(0).movieDuration!!)

                        // The seek time is only taken when both elapsed time and duration are known
                        try {
                            // Elapsed time is stored in seconds and the player seek time is kept
                            // in milliseconds, so 90 seconds becomes 90000. The Int cast limits
                            // this to about 24 days of position.
                            play_resume_button_seek_time =
                                TimeUnit.SECONDS.toMillis(seasonWiseSeriesRecentList.get(0).movieElapsedTime!!)
                                    .toInt()
                        } catch (_: Exception) {
                        }
                    } catch (_: Exception) {
                    }


                    var progressPercentage = 0;
                    try {
                        // Float division by a zero duration gives NaN or Infinity instead of
                        // throwing, so the catch does not run. Math.round turns NaN into 0, which
                        // hides the bar. With 600 seconds watched out of 2400 the bar shows 25.
                        progressPercentage = Math.round((episodeElapsedTime.toFloat() / episodeDuration.toFloat()) * 100f)
                    } catch (_: Exception) {

                    }

                    // A zero percentage hides the bar only if it was showing, so a bar that was
                    // already hidden is left alone.
                    if (progressPercentage != 0) {
                        binding?.pbButtonRecentWatch?.progress = progressPercentage
                        binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                    } else if (binding?.pbButtonRecentWatch?.visibility == View.VISIBLE) {
                        binding?.pbButtonRecentWatch?.progress = progressPercentage
                        binding?.pbButtonRecentWatch?.visibility = View.GONE
                    }
                }
            }

            // Every episode with this season number is added, matched or not. Matched episodes
            // also get their elapsed time and watched percentage copied from the recent list so
            // the adapter can draw progress on each row.
            if (episdoeDetailsCallbacksListRefined.get(i).seasonNumber == seasonNumber) {
                val episdoeDetailsCallback: GetEpisdoeDetailsCallback = episdoeDetailsCallbacksListRefined.get(i)
                for (j in seriesRecentList.indices) {
                    if (episdoeDetailsCallbacksListRefined.get(i).id == seriesRecentList.get(j).id.toString()) {
                        episdoeDetailsCallback.elapsed_time = seriesRecentList.get(j).seriesElapsedTime
                        var episodeElapsedTime: Long = 0
                        var episodeDuration: Long
                        try {
                            episodeElapsedTime = seriesRecentList.get(j).movieElapsedTime!!
                            episodeDuration = seriesRecentList.get(j).movieDuration!!
                        } catch (_: Exception) {
                            // Any null in the recent entry falls back to a zero duration, which
                            // the rounding below turns into 0 percent, not an error.
                            episodeDuration = 0
                        }
                        var progressPercentage = 0;
                        try {
                            progressPercentage = Math.round(
                                (episodeElapsedTime.toFloat() / episodeDuration.toFloat()) * 100f
                            )
                        } catch (_: Exception) {

                        }
                        episdoeDetailsCallback.episode_watched_percentage = progressPercentage
                        break
                    }
                }
                singleSeasonEpisodes.add(episdoeDetailsCallback)
            }
            i++
        }

        if (singleSeasonEpisodes.size > 0) {
            binding?.tvEpisodes?.text =
                resources.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size + ")"
        }

        // With no last-watched entry for this series, the button falls back to the first episode
        // of the selected season and the label was already set to E1 above. With an empty season
        // the button keeps its earlier values.
        if (!isSeriesWatched && singleSeasonEpisodes.size > 0) {
            try {
                play_resume_button_episodeID = Common.parseIntZero(singleSeasonEpisodes.get(0).id!!)
            } catch (e: Exception) {
            }
            play_resume_button_containerExtension = singleSeasonEpisodes.get(0).containerExtension!!
            play_resume_button_episodeName = singleSeasonEpisodes.get(0).title!!

            try {
                // elapsed_time is only set on episodes found in the recent list. Otherwise the
                // unwrap throws and the catch sets the seek time to zero. The value passes through
                // without the seconds-to-milliseconds conversion used for the resume path.
                play_resume_button_seek_time = Common.parseIntZero(singleSeasonEpisodes.get(0).elapsed_time!!)
            } catch (e: Exception) {
                play_resume_button_seek_time = Common.parseIntZero("0")
            }
            play_resume_button_streamIcon = singleSeasonEpisodes.get(0).movieImage!!
            play_resume_button_seasonNumber = singleSeasonEpisodes.get(0).seasonNumber!!
        }

        //Setting episode list
        Common.episodeList = episdoeDetailsCallbacksListRefined
        Common.currentSeasonEpisodeList = singleSeasonEpisodes

        if (adapterEpisodes != null) {
            adapterEpisodes?.notifyDataSetChanged()
            // The delay gives the RecyclerView time to lay out the new rows after the data change.
            // Until then getChildAt(0) may be missing or may still be an old row, so focus would
            // land in the wrong place.
            binding?.rvEpisodes?.postDelayed(Runnable {
                if (binding?.rvEpisodes?.getChildAt(0) != null) {
                    //move focus to the first episode
                    binding?.rvEpisodes?.getChildAt(0)?.clearFocus()
                    binding?.rvEpisodes?.getChildAt(0)?.requestFocus()
                }

            }, 500)
        }
    }

    /**
     * Always zero.
     */
    fun getDefaultOffset(): Int {
        return 0
    }

    // Scales focused buttons and tints their icons and labels
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        /**
         * The tag tells apart the three buttons that share this listener. Views with any other tag
         * return early without a color change, though they are still scaled.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            val color: Int
            var currentTextView: TextView? =null
            if(hasFocus) {
                // A focused button grows to 112 percent over 300 ms and goes back to 100 percent
                // on focus loss. Both axes animate on their own, so a quick focus change can start
                // new animators while the old ones are still running.
                performScaleXAnimation(1.12f, v)
                performScaleYAnimation(1.12f, v)
                if (v?.tag == "cl_watch_now") {
                    binding?.tvSeasonEpisode?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    binding?.ivWatchNow?.setColorFilter(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    // A missing binding ends the handler before the text color is set, so the
                    // scale animation still runs but no label is tinted.
                    currentTextView = binding?.tvWatchNow ?: return
                } else if (v?.tag == "cl_seasons") {
                    binding?.ivSeasons?.setColorFilter(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    binding?.ivSeasonsArrow?.setColorFilter(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    currentTextView = binding?.tvSeasons ?: return
                } else if (v?.tag == "cl_add_to_fav") {
                    currentTextView = binding?.tvAddToFav ?: return
                } else {
                    return
                }
                // isSelected is toggled together with focus so the label's selected state follows
                // the button.
                currentTextView.isSelected = true
                color = ResourcesCompat.getColor(currentTextView.resources, R.color.white, null)
            }else{
                // The unfocused color comes from the current theme, not a fixed resource, so the
                // icons and labels return to the theme's color. The unfocused icon filter uses the
                // default tint mode, not the explicit SRC_IN used on focus.
                color = Common.getColorAccordingToTheme(context, o3.a_2.i)
                performScaleXAnimation(1.0f, v)
                performScaleYAnimation(1.0f, v)
                if (v?.tag == "cl_watch_now") {
                    binding?.tvSeasonEpisode?.setTextColor(color)
                    binding?.ivWatchNow?.setColorFilter(color)
                    currentTextView = binding?.tvWatchNow?: return
                } else if (v?.tag == "cl_seasons") {
                    binding?.ivSeasons?.setColorFilter(color)
                    binding?.ivSeasonsArrow?.setColorFilter(color)
                    currentTextView = binding?.tvSeasons?: return
                } else if (v?.tag == "cl_add_to_fav") {
                    currentTextView = binding?.tvAddToFav?: return
                } else {
                    return
                }
                currentTextView.isSelected = false
            }

            currentTextView.setTextColor(color)
        }
        private fun performScaleXAnimation(scaleX: Float, v: View?) {
            val animator = ObjectAnimator.ofFloat(v, "scaleX", scaleX)
            animator.duration = 300
            animator.start()
        }

        private fun performScaleYAnimation(scaleY: Float, v: View?) {
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(v, "scaleY", scaleY)
            animator.duration = 300
            animator.start()
        }

    }
}
