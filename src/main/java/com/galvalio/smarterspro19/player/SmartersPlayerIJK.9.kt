package com.galvalio.smarterspro19.player

import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import com.galvalio.smarterspro19.R.id
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.player.VideoInfo.Companion.myObj
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION
import com.galvalio.smarterspro19.utils.AppConst.TYPE_M3U
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.Common.setEpisodeList
import java.util.concurrent.TimeUnit

/**
 * Player screen for movies, series episodes and recordings. It reacts to clicks on the header,
 * footer and settings controls and drives the playback in binding.mVideoView.
 */
class SmartersPlayerIJK : BaseActivity(), View.OnClickListener, ITrafficSpeedListener {
    companion object {
        /**
         * Kept in the companion object, so the value is shared by every instance of this screen
         * and outlives any one of them.
         */
        var lockEnabled: Boolean = false
    }
    var binding: SmartersPlayerIjkVodSeriesBinding? = null
    private var mFilePath : String? = null
    private var mTitle: String?= null
    private var videoTitle: String = ""
    private var num: String = ""
    private var openedStreamId: Int = -1
    private var typeofStream: String = ""
    private var episode_id: String=""
    private var container_extension: String = ""
    /**
     * Nullable, so null here is different from a start position of zero.
     */
    private var startPosition: Long? = null
    private var tmpSharedPref: SharedPreferences? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var type: String = ""
    private var video_num = 0
    private var currentAPPType: String? = null
    private var m3uVideoURL: String? = null
    private var isEpisodeListEnabled: Boolean = true
    private var liveListDetailAvailableChannels_Temp: ArrayList<LiveStreamsDBModel>? = null
    private var liveListDetailAvailableSeries: List<GetEpisdoeDetailsCallback?>? = null
    private var isSeekbarValueChanged = false

    private var currentProgramStreamID = 0
    // Runnable for showing the season poster
    private var showSeasonPosterRunnable: Runnable? = null
    private var currentSeasonNumOfPlayingEpisode = 0
    private var screenType: String = "tv"
    private var replayVideo: Boolean = true
    /**
     * Held in seconds, like duration_sec, and not in the milliseconds used by the video view.
     */
    private var openedStreamDuration: Int = 0//in seconds

    override fun onClick(view: View) {
        when {
            view.id == id.iv_play -> {
                // Playing only starts once the player is prepared. Otherwise the play button stays
                // visible and focused so it can be pressed again later.
                if (binding != null && binding!!.mVideoView != null && binding!!.mVideoView!!.playerIsPrepared) {
                    stopHeaderFooterRunnable()
                    showHeaderFooter()
                    // The controls hide after a short delay while playing. The not-ready branch
                    // keeps them up for five seconds instead.
                    autoHideAfterFewSeconds(1000)
                    binding?.mVideoView?.start()
                    binding?.mVideoView?.UpdateProgressTime()
                    binding?.ivPlay?.visibility = View.GONE
                    binding?.ivPause?.visibility = View.VISIBLE
                    binding?.ivPause?.requestFocus()
                    // Playback has resumed, so any pending season-poster display is cancelled.
                    stopSeasonPosterRunnable()
                }else {
                    stopHeaderFooterRunnable()
                    showHeaderFooter()
                    autoHideAfterFewSeconds(5000)
                    binding?.ivPlay?.visibility = View.VISIBLE
                    binding?.ivPlay?.requestFocus()
                }

            }

            view.id == id.iv_pause -> {
                stopHeaderFooterRunnable()
                showHeaderFooter()
                binding?.mVideoView?.pause()
                binding?.mVideoView?.UpdateProgressTime()
                binding?.ivPause?.visibility = View.GONE
                binding?.ivPlay?.visibility = View.VISIBLE
                binding?.ivPlay?.requestFocus()
                //launch runnable for poster
                if (type == "series"){
                    //check video is prepared & paused
                    if (binding?.mVideoView?.playerIsPrepared == true && binding != null && binding!!.mVideoView != null && !binding!!.mVideoView!!.isPlaying) {
                        stopSeasonPosterRunnable()
                        // The season poster appears after ten seconds of staying paused.
                        showSeasonPosterRunnable(10000)
                    }

                }

            }

            view.id == id.ll_back_click || view.id == id.iv_back -> {
                backPressed()
            }

            view.id == id.iv_back_episodes || view.id == id.iv_back_settings -> {
                backPressed()
            }

            view.id == id.hp_seekbar -> {
                // Seeks to the position picked on the seekbar, or to 0 if the view gives none, and
                // then resumes playback.
                binding?.mVideoView?.seekTo(binding?.mVideoView?.newSeekPosition ?: 0)
                binding?.mVideoView?.start()
                if (isSeekbarValueChanged)
                    isSeekbarValueChanged = false
                stopHeaderFooterRunnable()
                hideHeaderFooter()

            }

            view.id == id.ll_audio_subtitle_settings_click || view.id == id.iv_audio_subtitle_track -> {
                stopHeaderFooterRunnable()
                hideHeaderFooter()
                showSettingsBox()
            }

            view.id == id.iv_hp_play_from_beginning -> {
                if (binding != null && binding!!.mVideoView != null && binding!!.mVideoView!!.playerIsPrepared) {
                    stopHeaderFooterRunnable()
                    hideHeaderFooter()
                    binding?.mVideoView?.seekTo(0)
                    binding?.mVideoView?.start()
                }
            }

            view.id == id.ll_episodes -> {
                stopHeaderFooterRunnable()
                hideHeaderFooter()
                currentPlayingSeasonEpisodes()
                Handler(Looper.getMainLooper()).postDelayed({ setFocusForEpisodeList() }, 200)
            }

            view.id == id.ll_crop -> {
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(5000)
                // Any earlier poster timer is cancelled before a new one may start, so only one is
                // ever pending.
                stopSeasonPosterRunnable()
                //launch runnable for poster
                if (screenType == "tv" && type == "series"){
                    //check video is prepared & paused
                    if (binding?.mVideoView?.playerIsPrepared == true && binding != null && binding!!.mVideoView != null && !binding!!.mVideoView!!.isPlaying) {
                        showSeasonPosterRunnable(10000)
                    }
                }
                // The crop click still restarts the hide timer and the poster timer even when
                // there is no video view. It only returns before toggling the aspect ratio.
                if (binding == null || binding!!.mVideoView == null) {
                    return
                }
                binding!!.mVideoView!!.toggleAspectRatio()
            }

            view.id == id.ll_playback_speed -> {
                stopHeaderFooterRunnable()
                hideHeaderFooter()
                playbackSpeedPopUp()
            }

            // Movies never take this branch. For them the next-episode click does nothing here.
            view.id == id.ll_next_episode && type != "movies" -> {
                //update the recent watch status of the current episode
                try {
                    if (VideoInfo.myObj.episodeId != null) {
                        // The current episode's position is saved first, because next() below
                        // moves on to the next item. Any failure is ignored so the switch still
                        // happens.
                        updateRecentlyWatchedSeriesStatusInFirebase(VideoInfo.myObj.episodeId ?: "",binding?.mVideoView?.currentPosition ?: 0,true,false)
                    }
                }catch (_: Exception){}

                //hide header footer , open next item

                stopHeaderFooterRunnable()
                hideHeaderFooter()
                next()
                //reset seekbar progress
                if (binding?.hpSeekbar != null){
                    binding?.hpSeekbar?.progress = 0
                }
                // The window index is read after next(), so it points at the item that is about to
                // play.
                val windowIndex = VideoInfo.myObj.currentWindowIndex
                var duration_sec = 0
                if (type == "series") {
                    // The next episode needs more than one entry in the list and an index inside
                    // the list. If not, replayVideo is set false and the player is not reloaded
                    // below.
                    if (liveListDetailAvailableSeries != null && liveListDetailAvailableSeries!!.size > 1
                        && windowIndex <= liveListDetailAvailableSeries!!.size - 1
                    ) {
                        // On the last episode there is nothing to move on to, so the next-episode
                        // button is hidden.
                        if (windowIndex == liveListDetailAvailableSeries?.size?.minus(1)) {
                            binding?.llNextEpisode?.visibility = View.GONE
                        } else {
                            binding?.llNextEpisode?.visibility = View.VISIBLE
                        }
                        videoTitle = liveListDetailAvailableSeries!![windowIndex]?.title!!
                        container_extension = liveListDetailAvailableSeries!![windowIndex]?.containerExtension!!
                        num = liveListDetailAvailableSeries!![windowIndex]?.id!!
                        try {
                            // Throws when elapsed_time is null, and the catch ignores it. The
                            // result is not used.
                            liveListDetailAvailableSeries!![windowIndex]?.elapsed_time!!.length
                        } catch (ignored: Exception) {
                        }
                        currentSeasonNumOfPlayingEpisode = liveListDetailAvailableSeries!![windowIndex]?.seasonNumber!!
                        // A blank duration_sec falls back to the player's duration in milliseconds
                        // divided by 1000. For example, 2,700,000 ms gives 2700 s. With no video
                        // view, the blank value is parsed as 0.
                        duration_sec = if (liveListDetailAvailableSeries!![windowIndex]?.duration_sec == "") {
                            if (binding?.mVideoView != null) {
                                (binding?.mVideoView?.duration!!) / 1000
                            } else Common.parseIntZero(
                                liveListDetailAvailableSeries!![windowIndex]?.duration_sec!!
                            )
                        } else {
                            Common.parseIntZero(liveListDetailAvailableSeries!![windowIndex]?.duration_sec!!)
                        }
                        // num is the episode id. Any text parseIntZero cannot parse ends up as 0
                        // in both fields.
                        video_num = Common.parseIntZero(num)
                        openedStreamId = Common.parseIntZero(num)
                        episode_id = liveListDetailAvailableSeries!![windowIndex]?.id!!
                        if (binding != null) {
                            binding?.tvEpisodeName?.text = videoTitle
                        }
                        replayVideo = true
                    } else {
                        replayVideo = false
                    }
                }
                //clear audio subtitles prefs
                clearAudioVideoSubtitlePrefs()

                //check recent watched episodes, resume from firebase
                if (replayVideo && isEpisodeListEnabled) {
                    // A status of 0 means play from the start. A status above 0 means resume from
                    // the elapsed time stored in the recent-watch list. Negative values reload
                    // nothing.
                    val status = isSeriesStreamAvailableInRecentWatchFirebase(episode_id)
                    if (status == 0) {
                        //play the passed url ...
                        binding?.mVideoView?.setProgress(false)
                        binding?.mVideoView?.setRetryCount(0)
                        binding?.mVideoView?.setRetrying(false)
                        if (currentAPPType == TYPE_M3U && type != "recording") {
                            binding?.mVideoView?.setVideoPath(
                                m3uVideoURL,
                                true,
                                videoTitle,
                                0,
                                0,
                                "",
                                null,
                                windowIndex,
                                0,
                                currentAPPType,
                                "nst"
                            )

                            myObj.setAPPType(TYPE_M3U)
                        } else if (type == "recording") {
                            binding?.mVideoView?.setVideoPath(
                                mFilePath,
                                true,
                                videoTitle,
                                0,
                                0,
                                "",
                                null,
                                0,
                                0,
                                currentAPPType,
                                "nst"
                            )
                        } else {
                            val videoUrl = Uri.parse(
                                "" + mFilePath + openedStreamId + "." + container_extension
                            ).toString()
                            binding?.mVideoView?.setVideoPath(
                                videoUrl,
                                true,
                                videoTitle,
                                0,
                                openedStreamId,
                                typeofStream,
                                liveListDetailAvailableChannels_Temp,
                                windowIndex,
                                video_num,
                                currentAPPType,
                                "nst"
                            )
                        }
                        binding?.mVideoView?.start()
                    } else if (status > 0) {
                        // resume the episode from the elapsed time stored on firebase
                        var timeElapsed: Long = 0
                        var timeTotalDuration: Long = 0
                        try {
                            // Only the first entry matching episode_id is used. The elapsed time
                            // is stored in seconds and turned into milliseconds for the player: 90
                            // s becomes 90000 ms.
                            for (data in AppConst.seriesRecentList) {
                                if (data != null && data.episodeID == episode_id) {
                                    timeElapsed = data.episodeElapsedTime
                                    timeTotalDuration = timeElapsed
                                    timeTotalDuration = TimeUnit.SECONDS.toMillis(timeTotalDuration)
                                    //check duration_sec is blank
                                    if (duration_sec == 0) {
                                        duration_sec = data.episodeTotalDuration.toInt()
                                        openedStreamDuration = duration_sec
                                    }
                                    break
                                }
                            }
                        } catch (_: Exception) {
                        }

                        if (binding?.mVideoView != null) {
                            myObj.settimeElapsed(timeTotalDuration)
                            binding?.mVideoView?.setProgress(true)
                            // timeTotalDuration is cut down to an Int. This holds for positions
                            // below about 24.8 days in milliseconds.
                            binding?.mVideoView?.setCurrentPositionSeekbar(timeTotalDuration.toInt())

                            try {
                                // Percentage watched, in seconds on both sides. For example, 2680
                                // s of 2700 s gives 99.26%, which rounds to 99, so playback
                                // restarts at 0. With duration_sec at 0 the float division gives
                                // Infinity or NaN rather than throwing.
                                val progress = 100 * (timeElapsed.toFloat() / duration_sec)
                                if (Math.round(progress) >= 99) {
                                    if (binding?.mVideoView != null) {
                                        binding?.mVideoView?.setCurrentPositionSeekbar(0)
                                    }
                                }
                            } catch (_: Exception) {
                            }

                            binding?.mVideoView?.setRetryCount(0)
                            binding?.mVideoView?.setRetrying(false)
                            if (currentAPPType == TYPE_M3U && type != "recording") {
                                binding?.mVideoView?.setVideoPath(
                                    m3uVideoURL,
                                    true,
                                    videoTitle,
                                    0,
                                    0,
                                    "",
                                    null,
                                    windowIndex,
                                    0,
                                    currentAPPType,
                                    "nst"
                                )

                                myObj.setAPPType(TYPE_M3U)
                            } else if (type == "recording") {
                                binding?.mVideoView?.setVideoPath(
                                    mFilePath,
                                    true,
                                    videoTitle,
                                    0,
                                    0,
                                    "",
                                    null,
                                    0,
                                    0,
                                    currentAPPType,
                                    "nst"
                                )
                            } else {
                                val videoUrl = Uri.parse(
                                    "" + mFilePath + openedStreamId + "." + container_extension
                                ).toString()
                                binding?.mVideoView?.setVideoPath(
                                    videoUrl,
                                    true,
                                    videoTitle,
                                    0,
                                    openedStreamId,
                                    typeofStream,
                                    liveListDetailAvailableChannels_Temp,
                                    windowIndex,
                                    video_num,
                                    currentAPPType,
                                    "nst"
                                )
                            }
                            binding?.mVideoView?.start()
                        }
                    }

                    if (type != "movies") {
                        if (type == "series") {
                            setEpisodeList(liveListDetailAvailableSeries)
                            // The window index has to be valid in the series list here. A null id
                            // makes !! throw.
                            myObj.setstreamid(Common.parseIntZero(liveListDetailAvailableSeries!![windowIndex]?.id!!))
                            myObj.setAvailableSeries(liveListDetailAvailableSeries)
                        }

                    }
                    myObj.setCurrentWindowIndex(windowIndex)
                }
                if (type != "movies") {
                    if (type == "series") {
                        // This runs even when replayVideo is false. It then relies on windowIndex
                        // still being valid in the series list.
                        currentProgramStreamID = Common.parseIntZero(
                            liveListDetailAvailableSeries!![windowIndex]?.id!!
                        )
                    }
                }

                // The new window index is saved as a string, so the position in the list can be
                // read back later.
                loginPreferencesSharedPref?.edit()?.putString(
                    LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION,
                    windowIndex.toString()
                )?.apply()
            }
        }
    }
}
