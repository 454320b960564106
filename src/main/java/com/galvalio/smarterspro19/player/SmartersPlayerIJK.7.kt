package com.galvalio.smarterspro19.player

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.adapter.SeriesEpisodesAdapter
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class SmartersPlayerIJK : BaseActivity(), View.OnClickListener, ITrafficSpeedListener {
    private var binding: SmartersPlayerIjkVodSeriesBinding? = null
    var container_extension: String = ""
        private set
    var allowedFormat: String? = null
        private set
    private var uk: String? = null
    private var una: String? = null
    private var elv: String? = null
    private var fmw: String? = null
    private var ukd: String? = null
    private var userAgentDetails: String? = null

    private var liveStreamDBHandler: LiveStreamDBHandler? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var positionToSelect = 0
    private val currentSeasonEpisodeList = ArrayList<GetEpisdoeDetailsCallback>()
    private var isEpisodeListEnabled = true
    private var episodesBoxSlideUp: Animation? = null
    private var temp: Boolean = false
    private var dateFormat: DateFormat? = null
    private var simpleDateFormat: SimpleDateFormat? = null
    private var currentDate: Date? = null
    private var settingsBoxFadeIn: Animation? = null
    private var currentProgramStreamID: Int = 0
    private var openedStreamDuration: Int = 0

    private var context: Context? = null


    private fun releasePlayerAndFinishActivity() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (binding?.mVideoView != null) {
                try {
                    // The 150 ms delay lets pending UI work finish before teardown; finish() runs
                    // even when the view is null or release throws.
                    if (!binding?.mVideoView?.isBackgroundPlayEnabled!!) {
                        binding?.mVideoView?.stopPlayback()
                        binding?.mVideoView?.release(true)
                        binding?.mVideoView?.stopBackgroundPlay()
                    } else {
                        // With background play on, the player is moved to the background instead
                        // of being stopped, so playback outlives this activity.
                        binding?.mVideoView?.enterBackground()
                    }

                    IjkMediaPlayer.native_profileEnd()
                } catch (_: Exception) {
                }
            }
            finish()

        }, 150)
    }

    /**
     * Completed playback removes the movie from the recently watched list; otherwise the current
     * position is saved and the activity is closed either way.
     */
    private fun saveMovieTimeOnRelease(streamID: Int, isPlayingCompleted: Boolean) {
        if (isPlayingCompleted) {
            val streamID: String

            try {
                val model = liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(VideoInfo.myObj.streamid.toString(), "movie")
                streamID = model!!.streamId!!
                deleteRecentlyWatchedMovieStatusInFirebase(streamID)

            } catch (_: Exception) {
            }
        } else {
            val seek: Long?
            if (streamID == 0) {
                seek = binding!!.mVideoView.currentPosition.toLong()!!
                loginPreferencesSharedPref
                    ?.edit()
                    ?.putString(AppConst.LOGIN_PREF_CURRENT_SEEK_TIME, seek.toString())
                    ?.apply()

            } else {
                seek = binding!!.mVideoView.currentPosition.toLong()
            }
            val player = binding?.mVideoView

            if (player != null) {
                // A position of 0 or -1 is not recorded, so an unstarted or failed playback never
                // overwrites a saved resume point.
                if (VideoInfo.myObj.streamid != -1 && seek != -1L && seek != 0L) {
                    val model = liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(
                        VideoInfo.myObj.streamid.toString(),
                        "movie"
                    )
                    // A missing DB row or stream id throws here without a catch, and the release
                    // below is then skipped.
                    val streamID = model!!.streamId!!
                    val duration = openedStreamDuration.toLong()
                    val streamIcon = model.streamIcon!!

                    val seekTime = seek

                    updateRecentlyWatchedMovieStatusInFirebase(streamID, duration, streamIcon, seekTime)

                }
            }
        }
        // Runs on every path, so leaving always releases the player and finishes.
        releasePlayerAndFinishActivity()
    }


    private fun setEpisodesRecyclerviewOneTime() {
        if(binding?.rvEpisodes != null) {

            binding?.rvEpisodes?.setExtraLayoutSpaceStrategy(object : g5.e_2 {
                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }

                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    val extraSpace: Int
                    // Half the list width is laid out ahead of the start, so items before the
                    // selection are ready when scrolling back.
                    extraSpace =  binding?.rvEpisodes!!.width
                    return extraSpace / 2
                }
            })

            val displayMetrics = binding?.rvEpisodes!!.context.resources.displayMetrics
            // 35 dp converted to pixels with rounding; at density 2.0 that is 70.5, truncated to
            // 70.
            val paddingSides = (35 * displayMetrics.density + 0.5f).toInt()

            // Selected item is kept 45% across the list, offset from the minimum edge by the
            // padding above.
            val scrollConfig = ParentAlignment(
                ParentAlignment.Edge.MIN,
                paddingSides, 0.45f, true, false
            );
            binding?.rvEpisodes!!.setParentAlignment(scrollConfig, true)

            val accelerateInterpolator: Interpolator = LinearInterpolator()
            binding?.rvEpisodes!!.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    // Undefined duration lets RecyclerView pick a duration from the distance, with
                    // a linear curve.
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return accelerateInterpolator
                }
            })
            binding?.rvEpisodes!!.setHasFixedSize(true)
            binding?.rvEpisodes!!.Z(false, false)

            binding?.rvEpisodes!!.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    // The flag is set only when the episodes box opens, so focus and selection are
                    // applied once per opening, not on every layout.
                    if (temp) {

                        temp = false
                        // Delayed 250 ms so the slide-up animation and adapter binding settle
                        // before focus moves.
                        binding?.rvEpisodes?.postDelayed({

                            binding?.rvEpisodes?.requestFocus()
                            binding?.rvEpisodes?.setSelectedPosition(positionToSelect)

                        }, 250)
                    }
                }
            })
        }
    }



    private fun showCurrentSeasonEpisodes() {
        // Arms the one-shot selection in the layout listener.
        temp = true
        binding?.llPlayerHeaderFooter?.visibility = View.GONE
        binding?.rlEpisodesBox?.startAnimation(episodesBoxSlideUp)
        binding?.rlEpisodesBox?.visibility = View.VISIBLE

        // With an empty list the box still shows, but titles and adapter stay unchanged.
        if (currentSeasonEpisodeList.size > 0) {
            Common.currentSeasonEpisodeList = currentSeasonEpisodeList
            binding?.tvCurrentSeason?.text = resources.getString(R.string.season_number) + " - " + currentSeasonEpisodeList[0].seasonNumber
            binding?.tvEpisodes?.text = "Episodes (" + currentSeasonEpisodeList.size + ")"

            // Finds the playing episode by matching its id to the current stream id; with no match
            // the previous positionToSelect is kept.
            for (i in currentSeasonEpisodeList.indices) {
                if (currentSeasonEpisodeList[i].id == currentProgramStreamID.toString()) {
                    positionToSelect = i
                    break
                }
            }

            try {
                val seriesEpisodesAdapter = SeriesEpisodesAdapter(
                    this,
                    "",
                    isEpisodeListEnabled,
                    simpleDateFormat,
                    currentDate,
                    dateFormat,
                    elv,
                    fmw, ukd, userAgentDetails, uk, una, "player"
                )
                binding?.rvEpisodes?.adapter = seriesEpisodesAdapter
            } catch (e: Exception) {
            }

        }
    }



    private val showSeasonPosterRunnable = Runnable {
        showSeasonPoster()
    }

    private fun showSettingsBox() {
        if (binding?.rlSettingsBox != null && binding?.rlSettingsBox?.visibility == View.GONE) {
            binding?.rlSettingsBox?.startAnimation(settingsBoxFadeIn)
            binding?.rlSettingsBox?.visibility = View.VISIBLE
            binding?.ivBackSettings?.requestFocus()
        }
    }

    /**
     * Returns 1 if the stream id is in the continue watching list, else 0; container_extension is
     * not used.
     */
    private fun streamCheckFun(streamID: String, container_extension: Int): Int {
        var streamChk = 0

        try {
            val size = AppConst.continueWatchingMoviesSeriesListFromFirebase.size

            for (i in 0 until size) {
                val streamId =
                    AppConst.continueWatchingMoviesSeriesListFromFirebase[i].streamID
                if (streamId == streamID) {
                    streamChk = 1
                    break
                }
            }
        } catch (_: Exception) {
        }
        return streamChk
    }

    private fun toggleHeaderAndFooter() {
        // Any pending auto-hide is cancelled first so an earlier timer cannot hide a freshly shown
        // header.
        stopHeaderFooterRunnable()

        if (binding != null && binding?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
            hideHeaderFooter()
        } else {
            showHeaderFooter()

            // Shown header and footer hide again after 5 seconds.
            autoHideAfterFewSeconds(5000)
        }
    }

    fun checkIfAutoPlayIsVisible(): Boolean {
        // Returns true only when the next-episode popup exists and is visible.
        return if (binding?.autoPlayPopupLayout?.rlNextEpisode != null || binding != null) {
            binding?.autoPlayPopupLayout?.rlNextEpisode != null && binding?.autoPlayPopupLayout?.rlNextEpisode?.visibility == View.VISIBLE
        } else false
    }

    fun checkLoaderisVisible(): Boolean {
        return if (binding?.appVideoLoading != null) {
            binding?.appVideoLoading != null && binding?.appVideoLoading?.visibility == View.VISIBLE
        } else false
    }

    /* get app first installation date and time */
    fun cit(context: Context): Long {
        val packageInfo: PackageInfo?
        try {
            packageInfo = getPackageInfoCompat(packageManager, context.packageName, 0)
            return packageInfo.firstInstallTime

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // 0 is returned when the package cannot be found.
        return 0
    }

    fun clearAudioVideoSubtitlePrefs() {
        try {
            loginPreferencesSharedPref?.edit()?.remove(AppConst.LOGIN_PREF_CURRENT_AUDIO_TRACK)?.apply()
            loginPreferencesSharedPref?.edit()?.remove(AppConst.LOGIN_PREF_CURRENT_VIDEO_TRACK)?.apply()
            loginPreferencesSharedPref?.edit()?.remove(AppConst.LOGIN_PREF_CURRENT_SUBTITLE_TRACK)?.apply()

        } catch (_: Exception) {
        }
    }

    /**
     * Whole days from startDate to endDate, truncated toward zero; parse errors or null dates give
     * 0. For example, 36 hours apart gives 1.
     */
    fun df(format: SimpleDateFormat, startDate: String?, endDate: String?): Long {
        var daysBetween: Long = 0
        try {
            daysBetween = TimeUnit.DAYS.convert(format.parse(endDate!!)
                ?.time!! - format.parse(startDate!!)?.time!!, TimeUnit.MILLISECONDS)

        } catch (_: Exception) {
        }
        return daysBetween
    }


}
