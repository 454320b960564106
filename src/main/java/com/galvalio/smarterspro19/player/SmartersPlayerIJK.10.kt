package com.galvalio.smarterspro19.player

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.r_2
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import com.galvalio.smarterspro19.preference.IjkListPreference
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.FileMediaDataSource
import com.galvalio.smarterspro19.utils.MeasureHelper
import com.galvalio.smarterspro19.utils.SurfaceRenderView
import com.galvalio.smarterspro19.utils.TrafficSpeedMeasure
import f4.d_2
import f4.g_2
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Video player screen for the "type" extra; the movies and series paths on destroy differ from
 * every other type.
 */
class SmartersPlayerIJK : BaseActivity(), View.OnClickListener, ITrafficSpeedListener {
    private var binding: SmartersPlayerIjkVodSeriesBinding? = null
    private var context: Context? = null

    private var trafficSpeedMeasure: TrafficSpeedMeasure? = null

    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var simpleDateFormat: SimpleDateFormat? = null
    private var dateFormat: DateFormat? = null
    private var una: String? = null
    private var uk: String? = null
    private var fmw: String? = null
    private var ukd: String? = null
    private var unad: String? = null
    private var elv: String? = null
    private var ref: d_2? = null
    private var currentDate: Date? = null
    private var type: String = ""
    private var dfoPath: String = ""
    private var onCreate = true
    private var liveListDetailAvailableSeries: MutableList<GetEpisdoeDetailsCallback>? = null
    private var fadeOut: Animation? = null
    private var fadeIn: Animation? = null
    private var transTopIn: Animation? = null
    private var transTopOut: Animation? = null
    private var transBottomIn: Animation? = null
    private var transZoomIn: Animation? = null
    private var settingsBoxFadeOut: Animation? = null
    private var currentAPPType: String? = null

    private var openedStreamDuration: Int = 0
    private var isStreamWatchedCompletely = false
    private var showNetworkConnectionSpeedInPlayerScreen: String = AppConst.defaultNetworkSpeed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context = this
        binding = SmartersPlayerIjkVodSeriesBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        loginPreferencesSharedPref = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        // Any exception is swallowed, so ref can stay null for the rest of the activity.
        try {
            ref = g_2.b().e()
        } catch (e: java.lang.Exception) {
        }

        try {
            // Failures to load the native libraries are swallowed here, so playback setup
            // continues either way.
            IjkMediaPlayer.loadLibrariesOnce(null)
            IjkMediaPlayer.native_profileBegin("libijkplayer.so")
        } catch (e: java.lang.Exception) {
        }

        if (intent != null) {
            if (intent.hasExtra("type")) {
                // hasExtra only proves the key exists, so a null value stored under "type" makes
                // the !! throw here.
                type = intent.getStringExtra("type")!!
            }

            if (intent.hasExtra("STREAM_TOTAL_DURATION")) {
                // Passed on to mVideoView.setActivity below, so it has to be read before that
                // call.
                openedStreamDuration = intent.getIntExtra("STREAM_TOTAL_DURATION", 0)
            }

        }

        // Must run before setActivity, which takes the animation fields and dfoPath as they stand
        // at that moment. Any still null or empty there stays that way inside the view.
        initializeVariables()

        focusListner()

        onClickListner()

        binding?.mVideoView?.setHudView(binding?.hudView)

        // The !! on sbBrightness and sbVolume throw if either view is missing from the inflated
        // layout; every other argument may be null.
        binding?.mVideoView?.setActivity(this, binding?.mVideoView, binding?.hpSeekbar, binding?.tvStartTime, binding?.tvEndTime, binding?.subtitleLayout?.videoRadioGroup, binding?.subtitleLayout?.audioRadioGroup, binding?.subtitleLayout?.subtitleRadioGroup, binding?.subtitleLayout?.tvNoVideoTrack, binding?.subtitleLayout?.tvNoAudioTrack, binding?.subtitleLayout?.tvNoSubtitleTrack, binding?.subtitleLayout?.tvSubFontSize, binding?.sbBrightness!!, binding?.sbVolume!!, binding?.llPlayerHeaderFooter, fadeIn, fadeOut, binding?.tvSeekLeft, binding?.tvSeekRight, binding?.llBrightness, binding?.llVolume, binding?.tvBrightness, binding?.llPausePlay, dfoPath, type, binding?.tvSeekCountRight, binding?.flSeekRight, transBottomIn, transZoomIn, binding?.tvSeekCountLeft, binding?.flSeekLeft, binding?.tvVolume, binding?.rlSettingsBox, settingsBoxFadeOut, binding?.llScreenLocked, transTopIn, transTopOut, binding?.autoPlayPopupLayout?.rlNextEpisode, binding?.autoPlayPopupLayout?.ivNextEpisode, binding?.autoPlayPopupLayout?.cancelAutoplay, binding?.rlEpisodesBox, binding?.autoPlayPopupLayout?.tvSecondsLeft, binding?.autoPlayPopupLayout?.tvAutoplayNextEpisodeButton, binding?.autoPlayPopupLayout?.llAutoPlayNextEpisode, binding?.subtitleLayout?.flSubFontSize, r_2.a(this), binding?.hudView, openedStreamDuration)

        binding?.mVideoView?.hideSystemUi()

        simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        unad = Common.ukde(MeasureHelper.pnm())
        currentDate = Date()
        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())

        uk = Common.getApplicationName(context)
        una = applicationContext.packageName
        elv = Common.ukde("${IjkListPreference.pZGV()}${IjkListPreference.mv()}")

        liveListDetailAvailableSeries = Common.episodeList

        // Runs before playingFromOnCreate, which starts playback.
        clearAudioVideoSubtitlePrefs()

        currentAPPType = AppConst.TYPE_API

        playbackSpeedDefault()

        onCreate = true

        playingFromOnCreate()

        handleBackPress()

        setEpisodesRecyclerviewOneTime()

        binding?.tvNetworkSpeed?.text = ""
        binding?.ivNetworkSpeed?.visibility = View.GONE
        binding?.tvNetworkSpeed?.visibility = View.GONE

        // The !! is safe only because the preferences were opened above; the stored value is
        // compared as the exact string "true".
        showNetworkConnectionSpeedInPlayerScreen = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_NETWORK_SPEED, AppConst.defaultNetworkSpeed)!!

        // The measurer exists only when the setting is "true"; onDestroy checks the same flag
        // before stopping it.
        if (showNetworkConnectionSpeedInPlayerScreen == "true") {
            trafficSpeedMeasure = TrafficSpeedMeasure(TrafficSpeedMeasure.TrafficType.ALL)
            trafficSpeedMeasure!!.startMeasuring()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                trafficSpeedMeasure?.stopMeasuring()
            }
        } catch (e: Exception) {
        }

        try {
            if (binding?.mVideoView != null) {
                // Clicking cancel runs the view's own autoplay-cancel handling while the player is
                // torn down; a failure does not stop the rest of onDestroy.
                binding?.mVideoView?.cancel_autoplay?.performClick()
            }
        } catch (e: Exception) {
        }

        // For movies and series nothing is released here once isStreamWatchedCompletely is set.
        // Every other type always releases and finishes.
        if (type == "movies" || type == "series") {

            if (!isStreamWatchedCompletely) {
                try {
                    // The flag picks which release path runs; any exception is swallowed so
                    // stop10SecHandler still runs.
                    if (AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds) {
                        release(false, true, false)
                    } else {
                        releasePlayerAndFinishActivity()
                    }
                } catch (e: Exception) {
                }
            }

            try {
                // Runs whether or not the stream was watched completely, so the 10-second handler
                // is stopped on every movies or series exit.
                binding?.mVideoView?.stop10SecHandler()
            } catch (e: java.lang.Exception) {
            }

        } else {
            releasePlayerAndFinishActivity()
        }
    }
}
