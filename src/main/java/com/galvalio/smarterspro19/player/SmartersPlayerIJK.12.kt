package com.galvalio.smarterspro19.player

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.SeriesRecentClass
import com.galvalio.smarterspro19.utils.TrafficSpeedMeasure
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class SmartersPlayerIJK : BaseActivity(), View.OnClickListener,ITrafficSpeedListener {
    var seriesRecentClass: SeriesRecentClass? = null
    private var liveStreamDBHandler: LiveStreamDBHandler? = null
    var fade_in: Animation? = null
    var fade_out: Animation? = null
    private var episodesBoxSlideDown: Animation? = null


    private var trafficSpeedMeasure: TrafficSpeedMeasure? = null
    private var showNetworkConnectionSpeedInPlayerScreen: String = AppConst.defaultNetworkSpeed
    private var isStreamWatchedCompletely = false
    private var liveListDetailAvailableSeries: MutableList<GetEpisdoeDetailsCallback>? = null
    private var liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel>? = null


    private var binding: SmartersPlayerIjkVodSeriesBinding? = null


    var rootNode: String = ""


    var ukd: String? = null
    var fmw: String? = null
    var unad: String? = null
    var elv: String? = null
    var screenType: String = "tv"


    var isSeekbarValueChanged: Boolean = false

    private var videoTitle: String = ""

    var externalPlayerSelected = false

    var currentProgramStreamID = 0
    var dt: Date? = null
    var df: DateFormat? = null
    var fr: SimpleDateFormat? = null
    var allowedFormat: String? = null

    companion object{
        /**
         * This lives in the companion object, so the lock state is shared by every instance and
         * lasts across activity recreation within the same process.
         */
        var lockEnabled: Boolean = false
    }

    override fun onPause() {
        super.onPause()
        try {
            // Removing the listener here and registering it again in onResume keeps speed
            // callbacks from touching the views while the activity is not in the foreground.
            if (showNetworkConnectionSpeedInPlayerScreen.equals("true")) {
                if (trafficSpeedMeasure != null)
                        trafficSpeedMeasure!!.removeListener()
            }
        } catch (e: Exception) {

        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (showNetworkConnectionSpeedInPlayerScreen.equals("true")) {
                if (trafficSpeedMeasure != null)
                   trafficSpeedMeasure!!.registerListener(this)
            }
        } catch (e: Exception) {
        }


        try {
            Common.logFirebaseAnalytics("VOD Player Screen",
                "SmartersPlayerIJK");
        } catch (e: java.lang.Exception) {
        }

        if (type == "movies") {
            // if new intent came -
            val newIntent: Intent? = intent

            if (newIntent != null && newIntent.getBooleanExtra(
                    "BUNDLE_KEY_NEW_INTENT_CALLED",
                    false
                )
            ) {
                // The flag is cleared before setIntent so that a later onResume for the same
                // intent does not restart playback.
                newIntent.putExtra("BUNDLE_KEY_NEW_INTENT_CALLED", false)

                /*
                 * setting this intent as new intent to activity
                 */
                setIntent(newIntent);

                /*
                 * check if current intent already playing
                 * if not play the new intent stream
                 */
                val newStreamID: Int = intent.getIntExtra(
                    "OPENED_STREAM_ID",
                    0
                )

                // The stream is reloaded only when the incoming ID differs from the one already
                // open. A missing extra reads as 0, and openedStreamId starts at -1, so the first
                // new intent always plays.
                if (newStreamID != openedStreamId) {
                    // The list comes from the shared Common holder, so it must be filled before
                    // this intent arrives.
                    liveListDetailAvailableChannels = Common.vodList
                    playingFromOnCreate()
                }
            }
        } else if (type == "series") {
            // if new intent came -
            val newIntent: Intent? = intent

            if (newIntent != null && newIntent.getBooleanExtra(
                    "BUNDLE_KEY_NEW_INTENT_CALLED",
                    false
                )
            ) {
                newIntent.putExtra("BUNDLE_KEY_NEW_INTENT_CALLED", false);

                /*
                 * setting this intent as new intent to activity
                 */
                setIntent(newIntent);

                /*
                 * check if current intent already playing
                 * if not play the new intent stream
                 */
                val newStreamID: Int = intent.getIntExtra(
                    "OPENED_STREAM_ID",
                    0
                );

                if (newStreamID != openedStreamId) {
                    liveListDetailAvailableSeries = Common.episodeList
                    playingFromOnCreate()
                }
            }
        }

        if (binding?.mVideoView != null){
            binding?.mVideoView?.hideSystemUi();
            // With an external player the onCreate flag is cleared here, so a later resume is not
            // treated as the first start.
            if (externalPlayerSelected) {
                onCreate = false;
            }
        }

    }

    override fun onStop() {
        super.onStop()

        try {
            // Pausing is guarded by playerIsPrepared, because a player that is not prepared is not
            // asked about its playing state.
            if (binding?.mVideoView != null && binding?.mVideoView?.playerIsPrepared == true) {
                if (binding?.mVideoView?.isPlaying == true) {
                    binding?.mVideoView?.pause();
                }
            }
        } catch (e: Exception) {
        }

        try {
            // Catch-up playback is not kept across a stop; the player is released and the activity
            // finishes.
            if (type == "catch_up") {
                releasePlayerAndFinishActivity();
            }
        } catch (e: Exception) {
        }

    }

    override fun onTrafficSpeedMeasure(download: Double, upload: Double) {
        if (showNetworkConnectionSpeedInPlayerScreen.equals("true")){
            // The listener can be called off the main thread, and the views may only be touched on
            // the UI thread.
            runOnUiThread{
                // Uses the upload argument, not download. Example: upload 2500 gives 2.5, which
                // falls in [2, 3) and shows "HD-HIGH" with the normal signal icon.
                val downloadspeed = upload/1000

                // The bands are half-open and ordered: [0,1) SD, [1,2) HD, [2,3) HD-HIGH, [3,5)
                // FHD, [5,8) 4K, 8 and above 8K. Negative values take the first branch.
                if (downloadspeed < 1){
                    binding?.tvNetworkSpeedValue?.setText("SD");
                    binding?.ifNetworkSpeed?.setImageResource(R.drawable.signalbad)
                }
                else if (downloadspeed >= 1 && downloadspeed < 2) {
                    binding?.tvNetworkSpeedValue?.setText("HD");
                    binding?.ifNetworkSpeed?.setImageResource(R.drawable.signalpoor)
                } else if (downloadspeed >= 2 && downloadspeed < 3) {
                    binding?.tvNetworkSpeedValue?.setText("HD-HIGH");
                    binding?.ifNetworkSpeed?.setImageResource(R.drawable.signalnormal)
                } else if (downloadspeed >= 3 && downloadspeed < 5) {
                    binding?.tvNetworkSpeedValue?.setText("FHD");
                    binding?.ifNetworkSpeed?.setImageResource(R.drawable.signalgood)
                } else if (downloadspeed >= 5 && downloadspeed < 8) {
                    binding?.tvNetworkSpeedValue?.setText("4K");
                    binding?.ifNetworkSpeed?.setImageResource(R.drawable.signalexcellent)
                } else if (downloadspeed >= 8) {
                    binding?.tvNetworkSpeedValue?.setText("8K");
                    binding?.ifNetworkSpeed?.setImageResource(R.drawable.signalexcellent)
                }
                else{
                    binding?.tvNetworkSpeedValue?.setText("SD");
                    binding?.ifNetworkSpeed?.setImageResource(R.drawable.signalbad)
                }
            }
        }

    }

    fun playSeriesFromEpisodesAdapter(episodePosition: Int, finalName: String) {
        if (binding?.mVideoView != null) {
            if (binding?.rlEpisodesBox != null) {
                binding?.rlEpisodesBox?.startAnimation(episodesBoxSlideDown)
                binding?.rlEpisodesBox?.visibility = View.GONE
            }
            // The position of the episode being left is saved before playFirstTimeSeries replaces
            // it. The last two flags are false, so this save does not count as completion or a
            // forced play.
            updateRecentlyWatchedSeriesStatusInFirebase(
                VideoInfo.myObj.episodeId!!, binding?.mVideoView?.currentPosition!!.toLong(),
                false, false
            )
            videoTitle = finalName
            binding?.tvEpisodeName?.text = videoTitle
            // The seekbar is reset so the old episode's progress is not shown while the new one
            // loads.
            binding?.hpSeekbar?.progress = 0
            playFirstTimeSeries(liveListDetailAvailableSeries, episodePosition)
        }
    }

    fun release(
        areEpisodesLoaded: Boolean,
        careAboutLoadedEpisodes: Boolean,
        forcedPlay: Boolean
    ) {

        // areEpisodesLoaded is stored as the completion flag before the position is read, so the
        // saves below see the updated value.
        isStreamWatchedCompletely = areEpisodesLoaded
        var playingPosition: Long

        try {
            if (binding?.mVideoView != null) {
                // The position is written to prefs even when it is -1 or 0. Release and the series
                // update below are skipped for those values.
                playingPosition = binding?.mVideoView?.currentPosition!!.toLong()

                var editor = loginPreferencesSharedPref?.edit()
                if (editor != null) {
                    editor.putString(AppConst.LOGIN_PREF_CURRENT_SEEK_TIME, playingPosition.toString())?.apply()
                }

                // release the video stream
                if (playingPosition != (-1).toLong() && playingPosition != (0).toLong()) {
                    if (binding?.mVideoView != null) {
                        // The cast to Int throws if currentPosition is not an Int. The catch at
                        // the end then swallows it and skips the rest of release.
                        binding?.mVideoView?.currentPositionSeekbar = binding?.mVideoView?.currentPosition as Int
                    }
                    binding?.mVideoView?.setProgress(true)
                    binding?.mVideoView?.released(true)
                }

                //after release:
                //1. save the state of MOVIES
                //2. update the episodeID in firebase if type is series

                if (careAboutLoadedEpisodes) {
                    if (type == "movies") {
                        saveMovieTimeOnRelease(1, areEpisodesLoaded)
                    } else if (type == "series") {

                        // M3U series stop here, so no episode status is written and the activity
                        // is not finished.
                        if (binding?.mVideoView != null && VideoInfo.myObj.aPPType != null && currentAPPType == AppConst.TYPE_M3U) {
                            return;
                        }

                        //update episode status
                        if (VideoInfo.myObj.episodeId != null && playingPosition != (-1).toLong() && playingPosition != (0).toLong()) {
                            updateRecentlyWatchedSeriesStatusInFirebase(VideoInfo.myObj.episodeId!!, playingPosition,
                                true, forcedPlay)

                            //release player
                            releasePlayerAndFinishActivity()
                        }

                    }
                }
            }
        } catch (canceled: Exception) {
        }
    }

    fun setDataIntoRecentWatchDB(
        mContext: Context?,
        liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>,
        position: Int,
        totalDuration: Long
    ) {
        // The !! reads throw if any of these fields is null, and nothing is added to the
        // recent-watch DB. added is the only nullable field here.
        val streamNUM_str: String = liveListDetailAvailableChannels_temp.get(position).num!!
        val streamDISPLAY_NAME_str: String =
           liveListDetailAvailableChannels_temp.get(position).name!!
        val streamTYPE: String =
           liveListDetailAvailableChannels_temp.get(position).streamType!!
        val streamID: String =
           liveListDetailAvailableChannels_temp.get(position).streamId!!
        val streamICON: String =
            liveListDetailAvailableChannels_temp.get(position).streamIcon!!
        val streamADDED: String? =
            liveListDetailAvailableChannels_temp.get(position).added
        val streamCATEGORYID: String =
            liveListDetailAvailableChannels_temp.get(position).categoryId!!
        val streamIS_ADUlt: String =
            liveListDetailAvailableChannels_temp.get(position).contaiinerExtension!!
        val streamRATING: String =
            liveListDetailAvailableChannels_temp.get(position).ratingFromTen!!

        val addStreamCallBack = ContinueWatchingMoviesSeriesClass()
        addStreamCallBack.num = streamNUM_str
        addStreamCallBack.name = streamDISPLAY_NAME_str;
        addStreamCallBack.streamType = streamTYPE;
        addStreamCallBack.streamID = streamID;
        addStreamCallBack.streamIcon = streamICON;
        addStreamCallBack.added = streamADDED;
        addStreamCallBack.categoryID = streamCATEGORYID;
        addStreamCallBack.containerExtension = streamIS_ADUlt;
        addStreamCallBack.userID = Common.getUserID(mContext!!);
        try {
            addStreamCallBack.movieElapsedTime = totalDuration
        } catch (_: Exception) {addStreamCallBack.movieElapsedTime = 0}
        // 0 means the duration is not known yet. It is read once from the player in seconds, for
        // example 5,400,000 ms becomes 5400, and then cached for later saves.
        if (openedStreamDuration == 0 ){
            var total : Long = 0
            val binding = binding
            if (binding?.mVideoView != null){
                // The !! throws if the player has no duration.
                total = binding.mVideoView?.duration?.div(1000)?.toLong()!!
                total.also { openedStreamDuration = it.toInt() }
            }
            // If no video view exists, the duration is stored as 0.
            addStreamCallBack.movieDuration = total
        }else{
            try {
                addStreamCallBack.movieDuration = openedStreamDuration.toLong()
            } catch (_: Exception) {addStreamCallBack.movieDuration = 0}
        }
        addStreamCallBack.rating = streamRATING;

        liveStreamDBHandler?.addStreamIntoRecentWatch(addStreamCallBack);

    }

    fun saveSeriesEpisodeIDAndSeasonInSharedPrefs() {
        // The episode ID and the season are written separately. A null value is stored as the text
        // "null", because toString is applied to the nullable value.
        var editor = loginPreferencesSharedPref?.edit()
        if (editor != null) {
            editor.putString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                VideoInfo.myObj.episodeId.toString())?.apply()
        }
        editor = loginPreferencesSharedPref?.edit()
        if (editor != null) {
            editor.putString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_SEASON,
                VideoInfo.myObj.seasonNum.toString())?.apply()
        }
    }

    var dfo_path: String = ""
    var isCurrentStreamMovieOrSeries: String = "movie"
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var openedStreamId: Int = -1
    private var openedStreamDuration = 0

    private var onCreate:Boolean = true
    var container_extension: String = ""
    var type: String = ""
    private var currentAPPType:String? = null;
    var mFilePath: String? = null
    var num: String = ""
    var typeofStream: String = ""
    var showSeasonPosterHandler: Handler? = null
    var showSeasonPosterRunnable: Runnable? = null

    fun showHeaderFooter(){
        // Header and footer do not appear while the screen is locked, while autoplay is showing,
        // or while the settings box is open. The fade runs only when the bar is currently GONE, so
        // repeated calls do not restart it.
        if (!lockEnabled && !checkIfAutoPlayIsVisible()){
            if (binding?.rlSettingsBox != null && binding?.rlSettingsBox!!.visibility == View.GONE){
                if (binding?.llPlayerHeaderFooter != null && binding?.llPlayerHeaderFooter!!.visibility == View.GONE) {
                    binding?.llPlayerHeaderFooter?.startAnimation(fade_in)
                    binding?.llPlayerHeaderFooter?.visibility = View.VISIBLE
                }
            }

        }

    }
}
