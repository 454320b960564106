package com.galvalio.smarterspro19.player

import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.res.ResourcesCompat
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.SeriesRecentClass
import java.util.Locale

class SmartersPlayerIJK : BaseActivity(), View.OnClickListener, ITrafficSpeedListener {
    private var context: Context? = null
    private var binding: SmartersPlayerIjkVodSeriesBinding? = null
    private var type = ""
    private var liveListDetailAvailableSeries: List<GetEpisdoeDetailsCallback>? = null
    private var seriesRecentClass: SeriesRecentClass? = null
    private var liveStreamDBHandler: LiveStreamDBHandler? = null
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var settingsBoxFadeOut: Animation? = null
    private var settingsBoxFadeIn: Animation? = null
    private var episodesBoxSlideDown: Animation? = null
    private var episodesBoxSlideUp: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var trans_bottom_in: Animation? = null
    private var trans_zoom_in: Animation? = null
    private var trans_zoom_out: Animation? = null
    private var handlerSeekbar: Handler? = null
    private var showSeasonPosterHandler: Handler? = null

    /**
     * The fade-out is started on each visible view before it is set to GONE. Only the side
     * controls that are currently visible are animated and hidden. Nothing is done unless the
     * header/footer block is visible.
     */
    private fun hideHeaderFooter() {
        if (binding != null && binding!!.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
            if (binding != null) binding!!.llPlayerHeaderFooter?.startAnimation(fade_out)
            if (binding != null && binding!!.llBrightness?.visibility == View.VISIBLE) if (binding != null) binding!!.llBrightness?.startAnimation(fade_out)
            if (binding != null && binding!!.tvSeekLeft?.visibility == View.VISIBLE) if (binding != null) binding!!.tvSeekLeft?.startAnimation(fade_out)
            if (binding != null && binding!!.llPausePlay?.visibility == View.VISIBLE) if (binding != null) binding!!.llPausePlay?.startAnimation(fade_out)
            if (binding != null && binding!!.tvSeekRight?.visibility == View.VISIBLE) if (binding != null) binding!!.tvSeekRight?.startAnimation(fade_out)
            if (binding != null && binding!!.llVolume?.visibility == View.VISIBLE) if (binding != null) binding!!.llVolume?.startAnimation(fade_out)
            if (binding != null) binding!!.llPlayerHeaderFooter?.visibility =
                View.GONE
            if (binding != null && binding!!.llBrightness?.visibility == View.VISIBLE) if (binding != null) binding!!.llBrightness?.visibility =
                View.GONE
            if (binding != null && binding!!.tvSeekLeft?.visibility == View.VISIBLE) if (binding != null) binding!!.tvSeekLeft?.visibility =
                View.GONE
            if (binding != null && binding!!.llPausePlay?.visibility == View.VISIBLE) if (binding != null) binding!!.llPausePlay?.visibility =
                View.GONE
            if (binding != null && binding!!.tvSeekRight?.visibility == View.VISIBLE) if (binding != null) binding!!.tvSeekRight?.visibility =
                View.GONE
            if (binding != null && binding!!.llVolume?.visibility == View.VISIBLE) if (binding != null) binding!!.llVolume?.visibility =
                View.GONE
        }
        // Dragging is cleared even when the controls were already hidden, so a drag in progress
        // never outlives the hide.
        if (binding != null && binding!!.mVideoView != null) binding!!.mVideoView!!.isDragging = false
    }

    /**
     * context must be set before this runs, because every animation and the database handler are
     * built from it. liveStreamDBHandler must be created before SeriesRecentClass because it is
     * passed in with !!.
     */
    private fun initializeVariables() {
        liveStreamDBHandler = LiveStreamDBHandler(context)
        seriesRecentClass = SeriesRecentClass(context, liveStreamDBHandler!!)
        // Both handlers post to the main looper, so whatever they run can touch views.
        showSeasonPosterHandler = Handler(Looper.getMainLooper())
        handlerSeekbar = Handler(Looper.getMainLooper())
        trans_top_in = AnimationUtils.loadAnimation(context, R.anim.trans_top_in)
        trans_top_out =
            AnimationUtils.loadAnimation(context, R.anim.trans_top_out)
        fade_in =
            AnimationUtils.loadAnimation(context, R.anim.player_fade_in_animation)
        fade_out =
            AnimationUtils.loadAnimation(context, R.anim.player_fade_out_animation)
        settingsBoxFadeOut =
            AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_out_right)
        settingsBoxFadeIn =
            AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_in_right)
        episodesBoxSlideUp =
            AnimationUtils.loadAnimation(context, R.anim.episodes_box_slide_up)
        episodesBoxSlideDown =
            AnimationUtils.loadAnimation(context, R.anim.episode_box_slide_down)
        trans_zoom_in = AnimationUtils.loadAnimation(context, R.anim.zoom_in)
        trans_zoom_out = AnimationUtils.loadAnimation(context, R.anim.zoom_out)
        trans_bottom_in = AnimationUtils.loadAnimation(context, R.anim.trans_bottom_in)
    }

    /**
     * Returns 1 when some non-null entry in AppConst.seriesRecentList has an episodeID equal to
     * StreamID, and 0 otherwise. An empty list, or any exception while scanning, gives 0.
     */
    private fun isSeriesStreamAvailableInRecentWatchFirebase(
        StreamID: String
    ): Int {
        var available = 0
        try {
            if (AppConst.seriesRecentList.isNotEmpty()) {
                for (model in AppConst.seriesRecentList) {
                    if (model != null) {
                        if (model.episodeID.equals(StreamID)) {
                            available = 1
                            break
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return available
    }

    /**
     * Only moves the shared VideoInfo.myObj.currentWindowIndex forward and does not start playback
     * itself. For series with a non-empty episode list, the step after the last episode goes back
     * to 0. With 5 episodes, index 4 becomes 0. Every other type, and a null or empty list, just
     * adds one without any upper bound.
     */
    private fun next() {
        var index = VideoInfo.myObj.currentWindowIndex

        if (type.equals("movies")) {
            index++
        } else if (type.equals("series")) {
            if (liveListDetailAvailableSeries != null) {
                if (liveListDetailAvailableSeries!!.isNotEmpty()) {
                    // Wrap around to the first episode after the last one
                    if (index == liveListDetailAvailableSeries!!.size - 1) index = 0 else ++index
                } else {
                    ++index
                }
            } else {
                ++index
            }
        } else {
            index++
        }
        VideoInfo.myObj.currentWindowIndex = index
    }

    private fun showSeasonEpisodesFromClick() {
        showCurrentSeasonEpisodes()
    }

    /**
     * This activity handles every click through its View.OnClickListener. A view missing from the
     * binding is skipped instead of throwing.
     */
    private fun onClickListner() {
        if (binding != null && binding!!.ivPlay != null) binding!!.ivPlay!!.setOnClickListener(
            this
        )
        if (binding != null && binding!!.ivPause != null) binding!!.ivPause!!.setOnClickListener(
            this
        )
        if (binding != null && binding!!.llBackClick != null) binding!!.llBackClick!!.setOnClickListener(
            this
        )
        if (binding != null && binding!!.ivBack != null) binding!!.ivBack!!.setOnClickListener(this)
        if (binding != null && binding!!.hpSeekbar != null) binding!!.hpSeekbar!!.setOnClickListener(
            this
        )
        if (binding != null && binding!!.llAudioSubtitleSettingsClick != null) binding!!.llAudioSubtitleSettingsClick!!.setOnClickListener(
            this
        )
        if (binding != null && binding!!.ivAudioSubtitleTrack != null) binding!!.ivAudioSubtitleTrack!!.setOnClickListener(
            this
        )
        if (binding != null && binding!!.llEpisodes != null) binding!!.llEpisodes!!.setOnClickListener(
            this
        )
        if (binding != null && binding!!.llCrop != null) binding!!.llCrop!!.setOnClickListener(this)
        if (binding != null && binding!!.llPlaybackSpeed != null) binding!!.llPlaybackSpeed!!.setOnClickListener(
            this
        )
        if (binding != null && binding!!.llNextEpisode != null) binding!!.llNextEpisode!!.setOnClickListener(
            this
        )
        if (binding != null && binding!!.ivBackEpisodes != null) binding!!.ivBackEpisodes!!.setOnClickListener(
            this
        )
        if (binding != null && binding!!.ivBackSettings != null) binding!!.ivBackSettings!!.setOnClickListener(
            this
        )
        if (binding != null && binding!!.llHpLockClick != null) binding!!.llHpLockClick!!.setOnClickListener(
            this
        )
        if (binding != null && binding!!.ivUnlockButton != null) binding!!.ivUnlockButton!!.setOnClickListener(
            this
        )
        if (binding != null && binding!!.ivHpPlayFromBeginning != null) binding!!.ivHpPlayFromBeginning!!.setOnClickListener(
            this
        )
    }

    /**
     * This runs for every speed update. parseSpeed is called with bits = false, so the label
     * always shows bytes per second. Both the icon and the label are made visible whenever they
     * are not, so any exception leaves the label unchanged.
     */
    private fun updateNetworkSpeed(traffic: Double) {
        try {
            val trafficSpeed = parseSpeed(traffic, false)
            if (binding?.ivNetworkSpeed?.visibility != View.VISIBLE) {
                binding?.ivNetworkSpeed?.visibility = View.VISIBLE
            }
            if (binding?.tvNetworkSpeed?.visibility != View.VISIBLE) {
                binding?.tvNetworkSpeed?.visibility = View.VISIBLE
            }

            // Set the content text for the network speed
            binding?.tvNetworkSpeed?.let {
                it.text = trafficSpeed
            }

        } catch (e: Exception) {
        }
    }


    /**
     * Formats a per-second traffic value for the speed label and tints the network icon to match.
     * A value of 1024 or more moves up a unit, so 1536.0 gives "1.5 KB/s" and 3 * 1024 * 1024
     * gives "3.0 MB/s". Values below 1 KB tint red, below 1 MB yellow, and anything higher green.
     */
    private fun parseSpeed(value: Double, bits: Boolean): String {
        var newValue = value
        val GB = 1024L * 1024 * 1024
        val MB = 1024L * 1024
        val KB = 1024L
        // When bits is true the value is multiplied by 8 before the unit thresholds are checked,
        // so the red, yellow and green bands then apply to bits per second rather than bytes.
        if (bits) {
            newValue *= 8
        }

        // WiFi Signal Drawable Icon Color Change
        when {
            newValue < KB -> {
                // If a tint call fails the exception is swallowed, so the icon keeps its previous
                // colour while the text is still returned.
                try {
                    if (binding != null && binding!!.ivNetworkSpeed != null) {
                        binding!!.ivNetworkSpeed!!.setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.signal_red,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                    }
                } catch (ignored: Exception) {
                }
                // Locale.getDefault() decides the decimal separator, so in some locales the label
                // reads "512,0 B/s".
                return String.format(
                    Locale.getDefault(),
                    "%.1f " + (if (bits) "b" else "B") + "/s",
                    newValue
                )
            }
            newValue < MB -> {
                try {
                    if (binding != null && binding!!.ivNetworkSpeed != null) {
                        binding!!.ivNetworkSpeed!!.setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.signal_yellow,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                    }
                } catch (ignored: Exception) {
                }
                return String.format(
                    Locale.getDefault(),
                    "%.1f K" + (if (bits) "b" else "B") + "/s",
                    newValue / KB
                )
            }
            newValue < GB -> {
                try {
                    if (binding != null && binding!!.ivNetworkSpeed != null) {
                        binding!!.ivNetworkSpeed!!.setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.signal_green,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                    }
                } catch (ignored: Exception) {
                }
                return String.format(
                    Locale.getDefault(),
                    "%.1f M" + (if (bits) "b" else "B") + "/s",
                    newValue / MB
                )
            }
            else -> {
                try {
                    if (binding != null && binding!!.ivNetworkSpeed != null) {
                        binding!!.ivNetworkSpeed!!.setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.signal_green,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                    }
                } catch (ignored: Exception) {
                }
                // Only the gigabyte band uses two decimals. The label for 1.5 * 1024^3 is "1.50
                // GB/s".
                return String.format(
                    Locale.getDefault(),
                    "%.2f G" + (if (bits) "b" else "B") + "/s",
                    newValue / GB
                )
            }
        }
    }

}
