package com.galvalio.smarterspro19.player

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.SeriesRecentClass
import com.galvalio.smarterspro19.utils.TrafficSpeedMeasure
import f4.d_2
import androidx.appcompat.app.AlertDialog
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class SmartersPlayerIJK : BaseActivity(), View.OnClickListener, ITrafficSpeedListener {
    private var SingleRecentWatch: ArrayList<ContinueWatchingMoviesSeriesClass>? = null
    private var allowedFormat: String? = null
    private var binding: SmartersPlayerIjkVodSeriesBinding? = null
    private var context: Context? = null
    private var currentAPPType: String? = null
    private var currentProgramStreamID = 0
    private var currentSeasonNumOfPlayingEpisode = 0
    private var df: DateFormat? = null
    private var dialog: AlertDialog? = null
    private var dt: Date? = null
    private var elv: String? = null
    private var episodesBoxSlideDown: Animation? = null
    private var episodesBoxSlideUp: Animation? = null
    private var externalPlayerSelected = false
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var fmw: String? = null
    private var fr: SimpleDateFormat? = null
    private var handlerSeekbar: Handler? = null
    private var isSeekbarValueChanged = false
    private var isStreamWatchedCompletely = false
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel>? = null
    private var liveListDetailAvailableChannels_Temp: ArrayList<LiveStreamsDBModel>? = null
    private var liveListDetailAvailableSeries: List<GetEpisdoeDetailsCallback>? = null
    private var liveListRecording: ArrayList<File>? = null
    private var liveStreamDBHandler: LiveStreamDBHandler? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var m3uVideoURL: String? = null
    private var mFilePath: String? = null
    private var openedStreamDuration = 0
    private var openedStreamDurationInMillisec = 0.0
    private var positionToSelect = 0
    var ref: d_2? = null
    private var seriesRecentClass: SeriesRecentClass? = null
    private var settingsBoxFadeIn: Animation? = null
    private var settingsBoxFadeOut: Animation? = null
    private var showSeasonPosterHandler: Handler? = null
    private var showSeasonPosterRunnable: Runnable? = null
    private var temp = false
    private var trafficSpeedMeasure: TrafficSpeedMeasure? = null
    private var trans_bottom_in: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var trans_zoom_in: Animation? = null
    private var trans_zoom_out: Animation? = null
    private var uk: String? = null
    private var ukd: String? = null
    private var una: String? = null
    private var unad: String? = null
    private var video_num = 0
    private val currentSeasonEpisodeList: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    private var isCurrentStreamMovieOrSeries = "movie"
    private var mFilePath1 = ""
    private var episode_id = ""
    private var rq = true
    private var openedStreamId = -1
    private var videoTitle = ""
    private var num = ""
    private var typeofStream = ""
    private var container_extension = ""
    private var type = ""
    private var dfo_path = ""
    private var dfo_FilePath = ""
    private var devicemFilePath = ""
    private var onCreate = true
    private var screenType = "tv"
    private var showNetworkConnectionSpeedInPlayerScreen = AppConst.defaultNetworkSpeed
    private var replayVideo = true
    private var rootNode = ""

    /**
     * Nothing is scheduled while the screen lock is on, so the header and footer stay as they are
     * until the lock is lifted. When unlocked, hideHeaderFooter runs once after the given delay,
     * for example 5000 milliseconds, on the video view's handler.
     */
    private fun autoHideAfterFewSeconds(milliSeconds: Int) {
        if (!lockEnabled) {
            // The runnable is stored on the video view so that the same instance can later be
            // removed from that handler.
            binding?.mVideoView?.setHideShowHeaderFooterRunnable { hideHeaderFooter() }
            binding?.mVideoView?.hideShowHeaderFooterHandler?.postDelayed(
                binding?.mVideoView?.hideShowHeaderFooterRunnable!!,
                milliSeconds.toLong()
            )
        }
    }

    // Closes the topmost open overlay first; leaves the player only when none is shown.
    private fun backPressed() {
        // The season poster comes first because it covers the other overlays; stopping its
        // runnable hides it, and returning keeps one back press from also closing the panel
        // beneath it.
        if (binding?.rlMoviePosterBox != null) {
            if (binding?.rlMoviePosterBox?.visibility == View.VISIBLE) {
                stopSeasonPosterRunnable()
                return
            }
        }

        // The system bars are hidden again on every back press past the poster, because a back
        // press can bring them back while playback continues.
        binding?.mVideoView?.hideSystemUi()

        // The next-episode popup is closed before the episodes and settings panels, so a back
        // press during autoplay cancels the countdown screen rather than leaving playback.
        if (binding?.autoPlayPopupLayout?.rlNextEpisode != null) {
            if (binding?.autoPlayPopupLayout?.rlNextEpisode?.visibility == View.VISIBLE) {
                if (binding?.mVideoView != null) {
                    binding?.mVideoView?.hideAutoPlayScreen()
                }
                return
            }
        }

        if (binding?.rlEpisodesBox != null) {
            if (binding?.rlEpisodesBox?.visibility == View.VISIBLE) {
                // The slide-down animation starts before the view is set to GONE; setting GONE
                // first would remove the view before any of the animation could be shown.
                binding?.rlEpisodesBox?.startAnimation(episodesBoxSlideDown)
                binding?.rlEpisodesBox?.visibility = View.GONE
                return
            }
        }

        // The pending auto-hide is cancelled before the settings box and the header and footer are
        // closed, so the delayed hide cannot fire on controls that have just been hidden or are
        // already animating out.
        stopHeaderFooterRunnable()
        if (binding?.rlSettingsBox != null) {
            if (binding?.rlSettingsBox?.visibility == View.VISIBLE) {
                binding?.rlSettingsBox?.startAnimation(settingsBoxFadeOut)
                binding?.rlSettingsBox?.visibility = View.GONE
                return
            }
        }

        if (binding?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {

            // Each visible control is animated before any is hidden, so all of them fade out
            // together; if each were set to GONE straight after its animation started, the
            // controls would disappear one after another and some fades would never be seen.
            binding?.llPlayerHeaderFooter?.startAnimation(fade_out)
            if (binding?.llBrightness?.visibility == View.VISIBLE) {
                binding?.llBrightness?.startAnimation(fade_out)
            }

            if (binding?.tvSeekLeft?.visibility == View.VISIBLE) {
                binding?.tvSeekLeft?.startAnimation(fade_out)
            }

            if (binding?.llPausePlay?.visibility == View.VISIBLE) {
                binding?.llPausePlay?.startAnimation(fade_out)
            }

            if (binding?.tvSeekRight?.visibility == View.VISIBLE) {
                binding?.tvSeekRight?.startAnimation(fade_out)
            }

            if (binding?.llVolume?.visibility == View.VISIBLE) {
                binding?.llVolume?.startAnimation(fade_out)
            }

            binding?.llPlayerHeaderFooter?.visibility = View.GONE

            // These visibility checks run after the same checks used for the animations, so the
            // same controls that were faded are the ones hidden here.
            if (binding?.llBrightness?.visibility == View.VISIBLE) {
                binding?.llBrightness?.visibility = View.GONE
            }

            if (binding?.tvSeekLeft?.visibility == View.VISIBLE) {
                binding?.tvSeekLeft?.visibility = View.GONE
            }

            if (binding?.llPausePlay?.visibility == View.VISIBLE) {
                binding?.llPausePlay?.visibility = View.GONE
            }

            if (binding?.tvSeekRight?.visibility == View.VISIBLE) {
                binding?.tvSeekRight?.visibility = View.GONE
            }

            if (binding?.llVolume?.visibility == View.VISIBLE) {
                binding?.llVolume?.visibility = View.GONE
            }
            return
        }

        // This flag is set only when back leaves the player, not when it closes an overlay, so
        // code that reads it can tell a real exit from a dismissed panel.
        AppConst.backPressedFromPlayerScreen = true
        finish()
    }

    companion object {
        /**
         * This lives in the companion object, so the lock state is shared by every instance of
         * this player rather than held by one screen.
         */
        var lockEnabled = false
    }
}
