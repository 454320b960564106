package com.galvalio.smarterspro19.player

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import java.io.File

class SmartersPlayerIJK : BaseActivity(), ITrafficSpeedListener, View.OnClickListener {
    private var rq: Boolean = true
    private var video_num = 0
    private var mFilePath1: String = ""
    private var allowedFormat: String? = null
    private var mFilePath: String? = null
    private var dfo_FilePath: String = ""

    /************ To Get Intent Data ************/
    private var openedStreamId = -1
    private var openedStreamDuration = 0
    private var videoTitle = ""
    private var m3uVideoURL: String? = null
    private var devicemFilePath = ""
    private var type = ""
    private var dfo_path = ""
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var currentAPPType: String? = null

    private var binding: SmartersPlayerIjkVodSeriesBinding? = null
    private var context: Context? = null
    private var liveListDetailAvailableSeries: List<GetEpisdoeDetailsCallback>? = null
    private var liveListRecording: ArrayList<File>? = null
    private var liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel>? = null
    private var liveListDetailAvailableChannels_Temp: ArrayList<LiveStreamsDBModel>? = null

    // Reads the login preferences and the launch intent extras, then chooses and starts
    // the playback source for the requested content type.
    private fun playingFromOnCreate() {
        val userName = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "")
        val password = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "")
        allowedFormat = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "")
        var serverUrl = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_URL, "")
        val serverProtocol = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, "")
        var serverPort = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_HTTPS_PORT, "")
        val httpPort = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_PORT, "")
        val rtmpPort = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_RTMP_PORT, "")
        val startTime: String
        val stopTime: String

        if (serverProtocol != null) {
            when (serverProtocol) {
                AppConst.HTTP -> {
                    // The scheme prefix is added only when it is missing, so a stored URL that
                    // already has it is not doubled.
                    if (serverUrl != null && !serverUrl.startsWith("http://")) {
                        serverUrl = "http://$serverUrl"
                    }
                    serverPort = httpPort
                }
                AppConst.HTTPS -> {
                    if (serverUrl != null && !serverUrl.startsWith("https://")) {
                        serverUrl = "https://$serverUrl"
                    }
                    // serverPort remains httpsPort for HTTPS
                }
                AppConst.RMTP -> {
                    if (serverUrl != null && !serverUrl.startsWith("rmtp://")) {
                        serverUrl = "rmtp://$serverUrl"
                    }
                    serverPort = rtmpPort
                }
                else -> {
                    if (serverUrl != null && !serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) {
                        serverUrl = "http://$serverUrl"
                    }
                    serverPort = httpPort
                }
            }
        } else {
            // With no stored protocol, serverUrl is left as stored and the port is empty. Built
            // URLs then contain "host:/movie/...".
            serverPort = ""
        }

        if (intent != null) {
            if (intent.hasExtra("VIDEO_TITLE")) {
                // hasExtra only checks the key. If the extra is present but null, the !! throws.
                videoTitle = intent.getStringExtra("VIDEO_TITLE")!!
            }
            if (intent.hasExtra("OPENED_STREAM_ID")) {
                // The default 0 is not reached when the key is absent because of the hasExtra
                // guard. The field keeps -1 in that case.
                openedStreamId = intent.getIntExtra("OPENED_STREAM_ID", 0)
            }
            if (intent.hasExtra("STREAM_TOTAL_DURATION")) {
                openedStreamDuration = intent.getIntExtra("STREAM_TOTAL_DURATION", 0)
            }
            if (intent.hasExtra("VIDEO_URL")) {
                m3uVideoURL = intent.getStringExtra("VIDEO_URL")
            }
            if (intent.hasExtra("VIDEO_NUM")) {
                video_num = intent.getIntExtra("VIDEO_NUM", 0)
            }
            // Both times must be assigned on every path, because they are vals. They fall back to
            // "" when missing or when there is no intent.
            startTime = if (intent.hasExtra("STREAM_START_TIME")) {
                intent.getStringExtra("STREAM_START_TIME")!!
            } else ""
            stopTime = if (intent.hasExtra("STREAM_STOP_TIME")) {
                intent.getStringExtra("STREAM_STOP_TIME")!!
            } else ""
        } else {
            startTime = ""
            stopTime = ""
        }

        binding?.tvEpisodeName?.text = videoTitle

        // Resolve mFilePath1 by type
        if (dfo_path != "") {
            dfo_FilePath = dfo_path
            // context must already be set before this runs, or the !! throws.
            Common.setType("local", context!!)
        } else {
            if (type == "catch_up") {
                allowedFormat = when {
                    // Only "ts" maps to ".ts" and only "m3u8" maps to ".m3u8". Every other value,
                    // including null, empty and "default", falls back to ".ts", so the catch-up
                    // suffix always carries a leading dot.
                    allowedFormat == null || allowedFormat!!.isEmpty() || allowedFormat == "" || allowedFormat != "default" ->
                        if (allowedFormat != null && allowedFormat!!.isNotEmpty() && allowedFormat != "" && allowedFormat == "ts") ".ts"
                        else if (allowedFormat != null && allowedFormat!!.isNotEmpty() && allowedFormat != "" && allowedFormat == "m3u8") ".m3u8"
                        else ".ts"
                    else -> ".ts"
                }
            }

            // The type is registered before the switch, so it is recorded even for types the
            // switch ignores.
            Common.setType(type, context!!)

            when (type) {
                "movies" -> {
                    mFilePath1 = serverUrl + ":" + serverPort + "/movie/" +
                            userName + "/" + password + "/"
                }
                "movies_m3u" -> {
                    if (intent.hasExtra("VIDEO_URL")) {
                        m3uVideoURL = intent.getStringExtra("VIDEO_URL")
                    }
                }
                "series" -> {
                    if (intent.hasExtra("VIDEO_URL")) {
                        m3uVideoURL = intent.getStringExtra("VIDEO_URL")
                    }
                    mFilePath1 = serverUrl + ":" + serverPort + "/series/" +
                            userName + "/" + password + "/"
                }
                "catch_up" -> {
                    if (intent.hasExtra("VIDEO_NUM")) {
                        video_num = intent.getIntExtra("VIDEO_NUM", 0)
                    }
                    mFilePath1 = serverUrl + ":" + serverPort + "/timeshift/" +
                            userName + "/" + password +
                            "/" + stopTime + "/" + startTime + "/"
                }
                "loadurl" -> {
                    if (intent.hasExtra("VIDEO_PATH")) {
                        devicemFilePath = intent.getStringExtra("VIDEO_PATH")!!
                    }
                }
                "devicedata" -> {
                    if (intent.hasExtra("VIDEO_PATH")) {
                        devicemFilePath = intent.getStringExtra("VIDEO_PATH")!!
                    }
                }
                "recording" -> {
                    if (intent.hasExtra("VIDEO_PATH")) {
                        mFilePath1 = intent.getStringExtra("VIDEO_PATH")!!
                    }
                }
                else -> {}
            }
        }
        // Recording paths are used exactly as given. Every other type goes through
        // Common.getFormattedUrl. For a dfo path, mFilePath1 stays "" because no URL was built.
        mFilePath = when {
            type.equals("recording", ignoreCase = true) -> mFilePath1
            else -> Common.getFormattedUrl(mFilePath1)
        }

        liveListDetailAvailableChannels = ArrayList()
        liveListDetailAvailableChannels_Temp = ArrayList()
        // This replaces the empty list created just above with the shared VOD list. A null or
        // empty result leads to "No Movie Found" below.
        liveListDetailAvailableChannels = Common.getVodList()

        if (dfo_path == "") {
            when (type) {
                "movies_m3u" -> {
                    if (binding?.mVideoView != null) {
                        binding?.llNextEpisode?.visibility = View.INVISIBLE
                        binding?.llEpisodes?.visibility = View.INVISIBLE
                        binding?.tvSeekRight?.text = "+10s"
                        binding?.tvSeekLeft?.text = "-10s"
                        // The previous playback is released before each new setVideoPath/start
                        // sequence.
                        release(false, false, false)
                        binding?.tvEpisodeName?.text = videoTitle
                        binding?.mVideoView?.setVideoPath(m3uVideoURL, true, videoTitle, 0, 0, "", null, 0, 0, currentAPPType, "nst")
                        // Retry state is reset to zero and off before every start, so an earlier
                        // stream's retries do not carry over.
                        binding?.mVideoView?.setRetryCount(0)
                        binding?.mVideoView?.setRetrying(false)
                        binding?.mVideoView?.start()
                    } else {
                        noChannelFound("Something went wrong please try again.")
                    }
                }
                "movies" -> {
                    binding?.llNextEpisode?.visibility = View.INVISIBLE
                    binding?.llEpisodes?.visibility = View.INVISIBLE
                    // Both a null list and an empty list end in the same "No Movie Found" message.
                    if (liveListDetailAvailableChannels == null || liveListDetailAvailableChannels!!.size == 0) {
                        noChannelFound("No Movie Found")
                    } else {
                        playFirstTimeMovies(liveListDetailAvailableChannels, openedStreamId)
                    }
                }
                "series" -> {
                    // Series playback needs the episode list already populated. Null or empty
                    // shows "No Series Found".
                    if (liveListDetailAvailableSeries == null || liveListDetailAvailableSeries!!.isEmpty()) {
                        noChannelFound("No Series Found")
                    } else {
                        playFirstTimeSeries(liveListDetailAvailableSeries, openedStreamId)
                    }
                }
                "catch_up" -> {
                    if (binding?.mVideoView != null) {
                        binding?.llEpisodes?.visibility = View.INVISIBLE
                        binding?.llNextEpisode?.visibility = View.INVISIBLE
                        // Catch-up uses 60-second seek labels, while movies use 10-second ones.
                        binding?.tvSeekRight?.text = "+60s"
                        binding?.tvSeekLeft?.text = "-60s"
                        release(false, false, false)
                        binding?.tvEpisodeName?.text = videoTitle

                        // The stream id and extension are appended to the formatted base. For
                        // example, ".../timeshift/u/p/<stop>/<start>/" + 42 + ".ts" ends in
                        // "/42.ts".
                        val filePath = Uri.parse(
                            mFilePath + openedStreamId + allowedFormat
                        ).toString()

                        binding?.mVideoView?.setVideoPath(filePath, true, videoTitle, 0, 0, "", null, 0, 0, currentAPPType, "nst")
                        binding?.mVideoView?.setRetryCount(0)
                        binding?.mVideoView?.setRetrying(false)
                        binding?.mVideoView?.start()
                    } else {
                        noChannelFound("No Archive Found")
                    }
                }
                "loadurl", "devicedata" -> {
                    binding?.llNextEpisode?.visibility = View.INVISIBLE
                    binding?.llEpisodes?.visibility = View.INVISIBLE
                    // When rq is false, the branch only hides the episode controls and does not
                    // touch the player.
                    if (!rq) return
                    try {
                        // YouTube-style links return here, before the window index is set or the
                        // current playback is released.
                        if (devicemFilePath.matches(
                                ".*(youtube|youtu.be).*".toRegex()
                            )
                        ) {
                            return
                        }
                        // The intent's VIDEO_NUM is published as the current window index before
                        // playback starts.
                        VideoInfo.myObj.currentWindowIndex = video_num
                        // This assumes the path has a "." extension. With none, lastIndexOf gives
                        // -1 and substring throws. The catch below then swallows the exception, so
                        // nothing starts and no message is shown.
                        val displayName = devicemFilePath.substring(0, devicemFilePath.lastIndexOf("."))
                        // This keeps only the part after the last "/". For example,
                        // "/sdcard/Movies/clip.mp4" is shown as "clip".
                        val nameWithoutExt = displayName.substring(displayName.lastIndexOf("/") + 1)
                        binding?.tvEpisodeName?.text = nameWithoutExt
                        release(false, false, false)
                        binding?.mVideoView?.setVideoPath(devicemFilePath, true, nameWithoutExt, 0, 0, "", null, 0, 0, currentAPPType, "devicedata")
                        binding?.mVideoView?.setRetryCount(0)
                        binding?.mVideoView?.setRetrying(false)
                        binding?.mVideoView?.start()
                    } catch (e: Exception) { }
                }
                "recording" -> {
                    binding?.llNextEpisode?.visibility = View.INVISIBLE
                    binding?.llEpisodes?.visibility = View.INVISIBLE
                    liveListRecording = ArrayList()
                    if (liveListRecording!!.size == 0) {
                        noChannelFound("No Recording Found")
                    }
                }
                else -> {}
            }
        } else {
            binding?.llEpisodes?.visibility = View.INVISIBLE
            binding?.llNextEpisode?.visibility = View.INVISIBLE
            try {
                dfo_FilePath = dfo_path
                // Same rq gate as the device-path branch. dfo_FilePath is already assigned at this
                // point, but nothing is played.
                if (!rq) return
                VideoInfo.myObj.currentWindowIndex = video_num
                // Unlike the device-path branch, the extension is kept in the shown name. For
                // example, "/x/y/film.mkv" is shown as "film.mkv".
                val nameWithoutExt = dfo_FilePath.substring(dfo_FilePath.lastIndexOf("/") + 1)
                binding?.tvEpisodeName?.text = nameWithoutExt
                release(false, false, false)
                binding?.mVideoView?.setVideoPath(dfo_FilePath, true, nameWithoutExt, 0, 0, "", null, 0, 0, currentAPPType, "dfo")
                binding?.mVideoView?.setRetryCount(0)
                binding?.mVideoView?.setRetrying(false)
                binding?.mVideoView?.start()
            } catch (e: Exception) { }
        }
    }

}
