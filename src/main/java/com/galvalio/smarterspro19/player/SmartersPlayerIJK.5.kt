package com.galvalio.smarterspro19.player

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.binder.TableLayoutBinder
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.databinding.PopupPlaybackSpeedBinding
import com.galvalio.smarterspro19.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION
import com.galvalio.smarterspro19.utils.AppConst.LOGIN_PREF_PLAYBACK_SPEED
import com.galvalio.smarterspro19.utils.AppConst.TYPE_M3U
import com.galvalio.smarterspro19.utils.Common
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class SmartersPlayerIJK : BaseActivity(), View.OnClickListener, ITrafficSpeedListener {

    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var mIsRetry: Boolean = false
    private var m3uVideoURL: String? = null
    private var currentAPPType: String? = null
    private var headerTitle = ""
    private var starPlayingTime = 0L
    private var mIsFullScreen = false
    private var context: Context? = null
    private var mScreenOrientationBeforeLocked = -1
    private var htmlKeyContents: String? = null
    private var episode_id = ""
    private var selectedCategoryPosition: Int = -1
    private var selectedProvider = ""
    private var openedStreamId: Int = -1
    private val episodeView: View? = null

    private var currentDate: Date? = null
    private var dateFormat: DateFormat? = null
    private var simpleDateFormat: SimpleDateFormat? = null

    private var uk: String? = null
    private var ukd: String? = null
    private var una: String? = null
    private var unad: String? = null

    private var liveListDetailAvailableChannels_Temp: ArrayList<LiveStreamsDBModel>? = null
    private var mFilePath: String? = null
    private var htmlURLSeries: String? = null
    var streamDuration: String? = null

    private var openedStreamDuration: Int = 0
    private var currentSeasonNumOfPlayingEpisode: Int = 0

    private var type = ""
    private var isEpisodeListEnabled = true
    private var currentProgramStreamID: Int = 0
    private var binding: SmartersPlayerIjkVodSeriesBinding? = null


    /**
     * Shows the header and footer, then hides them after the given number of milliseconds, but
     * only if the controller is visible at that moment.
     */
    private fun autoHideAfterFewSeconds(millis: Int) {
        stopHeaderFooterRunnable()
        showHeaderFooter()

        val handler = Handler(Looper.getMainLooper())

        if (binding?.rlParentVideoController?.visibility == View.VISIBLE) {
            DebugLog.d("21Apr_OSD_isVisible")
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                hideHeaderFooter()
            }, millis.toLong())
        }
    }

    //Returns the index of the episode in the recently watched series list, or -1 if it is not there.
    private fun isSeriesStreamAvailableInRecentWatchFirebase(seriesStreamId: String): Int {
        // Stays -1 when no entry in the recent list has a matching episode ID.
        var indexAt: Int = -1

        for (fSC in AppConst.seriesRecentList) {
            DebugLog.d("05Apr_isSeriesStreamAvailableInRecentWatchFirebase_seriesStreamId: " + seriesStreamId)
            DebugLog.d("05Apr_isSeriesStreamAvailableInRecentWatchFirebase_fSC.getSeriesStreamId(): " + fSC?.episodeID)
            if (fSC?.episodeID.equals(seriesStreamId)) {
                indexAt = AppConst.seriesRecentList.indexOf(fSC)
                break
            }
        }
        return indexAt
    }

    /**
     * Prepare files for playback
     */
    private fun prepareFiles() {
        // A key file is created only when there is non-empty key content; otherwise keyFile keeps
        // its earlier value.
        if (htmlKeyContents != null && htmlKeyContents != "") {
            // load Key files
            keyFile = File(KeyHelper.getKeyFile(context!!, htmlKeyContents!!))
            LoggerFile.v(this, "ffplayer_keyhelper", "LoacalKeyFile")
        }

        // Series playback uses the M3U URL as the path; every other app type uses the series base
        // URL.
        mFilePath = when (currentAPPType) {
            AppConst.TYPE_SERIES -> m3uVideoURL
            else -> htmlURLSeries
        }
    }

    /**
     * Returns 10 for the development build, 0 for production, and 0 for any other version value.
     */
    fun ux(): Int {
        var zeroValue = 0
        if (BaseActivity.version.equals(AppConst.development)) {
            zeroValue = 10
        } else if (BaseActivity.version.equals(AppConst.production)) {
            zeroValue = 0
        }
        return zeroValue
    }


    @SuppressLint("SimpleDateFormat")
    private fun playFirstTimeSeries(episdoeDetailsCallbackList: List<GetEpisdoeDetailsCallback>?, firstTimeStreamID: Int) {


        // A null or empty episode list does nothing, so the current playback is left as it is.
        if (episdoeDetailsCallbackList != null && episdoeDetailsCallbackList.size > 0) {
            // Skips reloading when the same stream is already prepared. The !! throws if
            // playerIsPrepared is null while the view exists.
            if (binding?.mVideoView != null && binding?.mVideoView?.playerIsPrepared!! && binding?.mVideoView?.openedStreamId == firstTimeStreamID)
                return
            stopHeaderFooterRunnable()
            showHeaderFooter()
            autoHideAfterFewSeconds(5000)
            val indexofFirstSeries = getIndexOfSeries(episdoeDetailsCallbackList, firstTimeStreamID)
            // The next-episode button is hidden only when the episode is the last one in the list.
            if (indexofFirstSeries == episdoeDetailsCallbackList.size - 1) {
                binding?.llNextEpisode?.visibility = View.GONE

            } else {
                binding?.llNextEpisode?.visibility = View.VISIBLE
            }
            val callbackFirstEpisode = episdoeDetailsCallbackList[indexofFirstSeries]
            val eposideTitle = callbackFirstEpisode.title!!
            val episodePlayedDuration = callbackFirstEpisode.elapsed_time
            // The !! calls here throw if the episode title, season, ID, extension or category is
            // missing.
            currentSeasonNumOfPlayingEpisode = callbackFirstEpisode.seasonNumber!!
            Common.ukde(TableLayoutBinder.aW5nIGl() + TableLayoutBinder.mu())
            openedStreamId = Common.parseIntZero(callbackFirstEpisode.id!!)
            // duration known before this episode starts; may be filled from the recent list below
            var playingStreamDuration = openedStreamDuration
            val streamFormatType = callbackFirstEpisode.containerExtension!!
            val category = callbackFirstEpisode.categoryId!!
            episode_id = callbackFirstEpisode.id!!
            VideoInfo.myObj.currentWindowIndex = indexofFirstSeries
            var episodeAlreadyExistsFirebase: Int = isSeriesStreamAvailableInRecentWatchFirebase(episode_id)
            if (type == "series") {
            }
            // The index is stored as a string, so readers of this preference must parse it back.
            loginPreferencesSharedPref?.edit()?.putString(LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION, indexofFirstSeries.toString())?.apply()


            var days: Long = df(
                    simpleDateFormat!!,
                    simpleDateFormat!!.format(Date(cit(context!!))),
                    dateFormat!!.format(currentDate!!))

            if (days >= ux()) {
                if (ukd != null && unad != null) {
                    if (uk != ukd && una != unad) {
                        isEpisodeListEnabled = false
                    }
                }
            }

            currentProgramStreamID = openedStreamId

            binding?.tvEpisodeName?.setText(eposideTitle)
            // Index 0 in the recent list takes this path, which starts playback at position 0 with
            // no resume. A result of -1 matches neither this branch nor the resume branch below.
            if (episodeAlreadyExistsFirebase == 0 && isEpisodeListEnabled) {
                release(false, false, false)
                binding?.mVideoView?.setProgress(false)

                if (currentAPPType == TYPE_M3U) {
                    VideoInfo.myObj.appType = TYPE_M3U
                    binding?.mVideoView?.setVideoPath(m3uVideoURL, true, eposideTitle, 0, 0, "", null, indexofFirstSeries, 0, currentAPPType, "nst")
                } else {
                    // The URL is built as base path + stream ID + "." + extension. For example, a
                    // base path ending in "/" with ID 123 and "mkv" gives ".../123.mkv".
                    val streamingURL1 = Uri.parse(mFilePath + openedStreamId + "." + streamFormatType).toString()
                    binding?.mVideoView?.setVideoPath(streamingURL1, true, eposideTitle, 0, openedStreamId, "", liveListDetailAvailableChannels_Temp, indexofFirstSeries, 0, currentAPPType, "nst")
                }

                Common.setEpisodeList(episdoeDetailsCallbackList)
                VideoInfo.myObj.setstreamid(openedStreamId)
                VideoInfo.myObj.setAvailableSeries(episdoeDetailsCallbackList)
                binding?.mVideoView?.setRetryCount(0)
                binding?.mVideoView?.setRetrying(false)

                binding?.mVideoView?.start()
            }

            // Only entries found at index 1 or later resume from their saved elapsed time.
            if (episodeAlreadyExistsFirebase > 0) {
                var playerControlTimeSeekToPlayer = 0L
                var episodeElapsedTime = 0L

                try {

                    // Errors from the recent-list entries are swallowed. The seek position then
                    // stays 0 and the duration keeps its prior value.
                    for (fSC in AppConst.seriesRecentList) {
                        if (fSC != null && fSC.episodeID.equals(episode_id)) {
                            episodeElapsedTime = fSC.episodeElapsedTime
                            playerControlTimeSeekToPlayer = fSC.episodeElapsedTime
                            // The elapsed time is stored in seconds but the player seeks in
                            // milliseconds. For example, 90 s becomes 90000 ms.
                            playerControlTimeSeekToPlayer = TimeUnit.SECONDS.toMillis(playerControlTimeSeekToPlayer)

                            // The saved total duration is used only when no duration was known
                            // before. It is also kept in openedStreamDuration for later episodes.
                            if (playingStreamDuration == 0) {
                                playingStreamDuration = fSC.episodeTotalDuration.toInt()
                                openedStreamDuration = playingStreamDuration
                            }
                            break
                        }
                    }

                } catch (e: Exception) {
                }

                if (binding?.mVideoView != null && isEpisodeListEnabled) {
                    release(false, false, false)
                    // This path uses episode_id in the URL, while the fresh-start path uses the
                    // parsed openedStreamId.
                    val streamingURL1 = Uri.parse(mFilePath + episode_id + "." + streamFormatType).toString()
                    binding?.mVideoView?.setProgress(true)
                    VideoInfo.myObj.settimeElapsed(playerControlTimeSeekToPlayer)
                    // toInt() on the millisecond position caps it at the Int range, which is about
                    // 24.8 days.
                    binding?.mVideoView?.setCurrentPositionSeekbar(playerControlTimeSeekToPlayer.toInt())
                    var finishOSDTime = false;
                    try {
                        // Compares watched seconds to total duration as a rounded percentage. For
                        // example, 2970 / 3000 gives 99, so playback restarts from 0. With a
                        // duration of 0, any positive elapsed time gives Infinity, which rounds to
                        // Int.MAX_VALUE and also counts as finished.
                        finishOSDTime = Math.round(episodeElapsedTime.toFloat() / playingStreamDuration.toFloat() * 100) >= 99
                    } catch (e: Exception) {
                    }
                    // an almost finished episode starts again from the beginning
                    if (finishOSDTime) {
                        binding?.mVideoView?.setCurrentPositionSeekbar(0)
                    }

                    // The episode list is stored before setVideoPath, matching the order used in
                    // the fresh-start path.
                    Common.setEpisodeList(episdoeDetailsCallbackList)
                    binding?.mVideoView?.setVideoPath(streamingURL1, true, eposideTitle, 0, openedStreamId, "", liveListDetailAvailableChannels_Temp, indexofFirstSeries, 0, currentAPPType, "nst")
                    binding?.mVideoView?.start()
                }

            }
        }

    }

    private fun playbackSpeedDefault() {
        try {
            // This stored label must match one of the strings the speed dialog compares against
            // exactly. Otherwise, no option shows a tick.
            loginPreferencesSharedPref?.edit()?.putString(LOGIN_PREF_PLAYBACK_SPEED, "1x (Normal)")?.apply()
            binding?.tvSpeed?.setText(resources.getString(R.string.speed) + " (1x)")
        } catch (_: Exception) {
        }
    }

    private fun playbackSpeedPopUp() {
        // The shadow overlay is shown with the dialog and hidden again in the dismiss listener, so
        // every way of closing the dialog clears it.
        val customDialog : Dialog = CustomDialogPlayBackSpeed(this@SmartersPlayerIJK)
        customDialog.setCancelable(true)
        customDialog.show()
        binding?.viewDialogShadow?.visibility = View.VISIBLE
        customDialog.setOnDismissListener(DialogInterface.OnDismissListener {
            binding?.viewDialogShadow?.visibility = View.GONE
        });
    }

    private fun playbackSpeedPref(sPlaybackSpeed : String) {
        loginPreferencesSharedPref?.edit()?.putString(LOGIN_PREF_PLAYBACK_SPEED, sPlaybackSpeed)?.apply()
    }

    /**
     * This is the playback speed picker. It offers three fixed speeds, saves the chosen label to
     * preferences and applies the speed to the activity's player.
     */
    class CustomDialogPlayBackSpeed(val act: SmartersPlayerIJK) : Dialog(act, R.style.CustomDialog) {

        private var binding: PopupPlaybackSpeedBinding? = null
        private var context: Context? = null
        private var isDataLoading = false
        private var playbackSpeed : String = ""

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // If no preference is stored, playbackSpeed becomes "" or "null", and none of the
            // three ticks is shown.
            playbackSpeed = act.loginPreferencesSharedPref?.getString(LOGIN_PREF_PLAYBACK_SPEED, "").toString()

            binding = PopupPlaybackSpeedBinding.inflate(layoutInflater)
            val view = binding!!.root
            setContentView(view)

            context = act

            var params: ViewGroup.LayoutParams? = binding?.rvMultiUser!!.layoutParams
            // Both orientations currently use the same 300 dp height.
            if (isLandscape(context!!)) {
                params?.height = (convertDpToPixel(300f, context!!)).toInt()
            } else {
                params?.height = (convertDpToPixel(300f, context!!)).toInt()
            }
            binding?.rvMultiUser!!.layoutParams = params

            binding?.tvLeft?.setText(act.resources.getString(R.string.speed) + " (0.5x)")
            binding?.tvCenter?.setText(act.resources.getString(R.string.speed) + " (1x)")
            binding?.tvRight?.setText(act.resources.getString(R.string.speed) + " (1.5x)")

            // These labels must match the exact strings written in the click listeners below.
            if (playbackSpeed.equals("0.5x (Slow)")) {
                binding?.ivLeft?.visibility = View.VISIBLE
                binding?.ivCenter?.visibility = View.GONE
                binding?.ivRight?.visibility = View.GONE
            } else if (playbackSpeed.equals("1x (Normal)")) {
                binding?.ivLeft?.visibility = View.GONE
                binding?.ivCenter?.visibility = View.VISIBLE
                binding?.ivRight?.visibility = View.GONE
            } else if (playbackSpeed.equals("1.5x (Fast)")) {
                binding?.ivLeft?.visibility = View.GONE
                binding?.ivCenter?.visibility = View.GONE
                binding?.ivRight?.visibility = View.VISIBLE
            }

            val window = window ?: return
            val windowParams = window.attributes
            windowParams.dimAmount = 0.20f
            // The dialog is stretched to the full screen width, with a light 20% dim behind it.
            windowParams.width = context?.resources!!.displayMetrics.widthPixels
            window.attributes = windowParams

            binding?.llCenter?.setOnClickListener {
                act.playbackSpeedPref("1x (Normal)")
                // The activity binding is dereferenced with !!, so the dialog must only be shown
                // while that binding exists.
                act.binding!!.mVideoView.setSpeed(1.0f)
                act.binding!!.tvSpeed.setText(act.resources.getString(R.string.speed) + " (1x)")
                dismiss()
            }

            binding?.llLeft?.setOnClickListener {
                act.playbackSpeedPref("0.5x (Slow)")
                act.binding!!.mVideoView.setSpeed(0.5f)
                act.binding!!.tvSpeed.setText(act.resources.getString(R.string.speed) + " (0.5x)")
                dismiss()
            }

            binding?.llRight?.setOnClickListener {
                act.playbackSpeedPref("1.5x (Fast)")
                act.binding!!.mVideoView.setSpeed(1.5f)
                act.binding!!.tvSpeed.setText(act.resources.getString(R.string.speed) + " (1.5x)")
                dismiss()
            }

            // Tapping anywhere on the root view closes the dialog without changing the speed.
            binding?.root?.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Maps a translated category label to its ID. "All" gives "", the template-prefixed genres
     * give "0" to "8", and any other name is returned as it is.
     */
    private fun getCategoryId(categoryName: String): String {
        return when (categoryName) {
            getTranslatedString(resources, R.string.all_text)!! -> ""
            selectedTemplateName + COMEDY -> "0"
            selectedTemplateName + HORROR -> "1"
            selectedTemplateName + DRAMA -> "2"
            selectedTemplateName + FANTASY -> "3"
            selectedTemplateName + ROMANCE -> "4"
            selectedTemplateName + THRILLER -> "5"
            selectedTemplateName + ANIMATION -> "6"
            selectedTemplateName + ADVENTURE -> "7"
            selectedTemplateName + FACEBOOK_CHANNELS -> "8"
            else -> categoryName
        }
    }

    override fun getTrafficRxSpeed(value: String?) {

    }

    override fun getTrafficTxSpeed(value: String?) {

    }


    companion object {
        const val KEY_DATA = "data"
        var mVideoView: IjkVideoView? = null
        var mediaController: TableLayout? = null

        private var keyFile: File? = null
        const val TAG = "PlayerActivity-->"
        const val TV_TO_STRING = "tv_to_string"
        fun getTagName(tag: String): String {
            return TAG + tag
        }

        fun getLastUpdatedVideoTitle() {
        }

        fun monitorKeyFiles(): String {
            // Throws if no key file was set, because keyFile is assigned only when key content was
            // present.
            return keyFile!!.absolutePath
        }
    }
}
