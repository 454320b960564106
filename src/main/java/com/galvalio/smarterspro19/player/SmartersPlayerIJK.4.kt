package com.galvalio.smarterspro19.player

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

public class SmartersPlayerIJK : BaseActivity(), View.OnClickListener, ITrafficSpeedListener {

  private var currentProgramStreamID:Int = 0

  private var binding: SmartersPlayerIjkVodSeriesBinding? = null

  private var mFilePath: String? = null

  private var currentAPPType: String? = null

  private var m3uVideoURL: String? = null

  private var type = ""

  private var liveListDetailAvailableChannels_Temp: ArrayList<LiveStreamsDBModel>? = null
  private var loginPreferencesSharedPref: SharedPreferences? = null

  private var context: Context? = null

  private var openedStreamId = -1

  private var fr: SimpleDateFormat? = null

  private var df: DateFormat? = null

  private var dt: Date? = null

  private var uk: String? = null
  private var ukd: String? = null
  private var una: String? = null
  private var unad: String? = null
  private var rq: Boolean = true

  // Starts the chosen movie, resuming from the stored position when one exists.
  private fun playFirstTimeMovies(favList: ArrayList<LiveStreamsDBModel>?, clicked_position: Int) {
    if (favList != null) {
      if (favList.size > 0) {
        stopHeaderFooterRunnable()
        showHeaderFooter()

        // The header and footer hide again after 5000 ms.
        autoHideAfterFewSeconds(5000)
        // favPos is the index inside favList, not clicked_position itself, and every lookup below
        // uses it.
        val favPos = getIndexOfMovies(favList, clicked_position)
        val videoStreamingName = favList[favPos].name!!
        val movieID = Common.parseIntZero(favList[favPos].streamId!!)
        val contaiinerExtension = favList[favPos].contaiinerExtension!!
        openedStreamId = Common.parseIntZero(favList[favPos].streamId!!)
        VideoInfo.myObj.currentWindowIndex = favPos
        if (currentAPPType != AppConst.TYPE_M3U) {
          // The count is read before the currently playing id is saved, so this decides between a
          // fresh start and a resume.
          val streamCheckCount = streamCheckFun(movieID.toString(), Common.getUserID(context!!))
          loginPreferencesSharedPref?.edit()
            ?.putString(
              AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
              favList[favPos].streamId.toString()
            )?.apply()
          if (type == "movies") {
            loginPreferencesSharedPref?.edit()
              ?.putString(
                AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                favList[favPos].streamId.toString()
              )?.apply()
          }
          // The list index is saved next to the stream id so the same entry can be found again.
          loginPreferencesSharedPref?.edit()
            ?.putString(
              AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION,
              favPos.toString()
            )
            ?.apply()

          val firstInstallTimeStr = fr!!.format(Date(cit(context!!)))
          // The check runs only once df(...) of the date from cit and the current date reaches
          // ux(); before that, rq keeps its value.
          if (df(fr!!, firstInstallTimeStr, df!!.format(dt!!)) >= ux()) {
            // Playback is blocked when the stored and the current values differ.
            if (ukd != null && unad != null) {
              if (uk == ukd) {
                if (ukd != null && unad != null) {
                  if (una != unad) {
                    // Nothing here sets rq back to true, so once playback is blocked, later calls
                    // stay blocked for the life of this activity.
                    rq = false
                  }
                }
              } else {
                rq = false
              }
            }
          }

          currentProgramStreamID = movieID
          binding?.tvEpisodeName?.text = videoStreamingName

          // A stream with no stored record (count 0) starts from the beginning; a count above 0
          // takes the resume path below.
          if (streamCheckCount == 0 && rq) {
            // The current player is released before a new path is set, so two streams never play
            // at once.
            release(false, false, false)
            binding?.mVideoView?.setProgress(false)
            if (currentAPPType == AppConst.TYPE_M3U) {
              VideoInfo.myObj.APPType =
                AppConst.TYPE_M3U
              binding?.mVideoView?.setVideoPath(
                m3uVideoURL,
                true,
                videoStreamingName,
                0L,
                0,
                "",
                null,
                favPos,
                0,
                currentAPPType,
                "nst"
              )
            } else {
              binding?.mVideoView?.setVideoPath(
                Uri.parse(mFilePath + movieID + "." + contaiinerExtension).toString(),
                true,
                videoStreamingName,
                0L,
                movieID,
                "",
                liveListDetailAvailableChannels_Temp,
                favPos,
                0,
                currentAPPType,
                "nst"
              )
            }

            // The list and stream id are handed to VideoInfo before start(), so next and previous
            // use this list.
            Common.setVodList(favList)

            VideoInfo.myObj.setstreamid(openedStreamId)
            VideoInfo.myObj.availableChannels = favList
            // The retry state is cleared so failures from the last stream don't count against this
            // one.
            binding?.mVideoView?.retryCount = 0
            binding?.mVideoView?.isRetrying = false

            binding?.mVideoView?.start()
          }

          if (streamCheckCount > 0) {

            var keyTimeElapsed: Long = 0
            var keyTimeElapsedSeconds: Long = 0
            var keyTimeTotalSeconds: Long = 0
            var local_dynamic: ArrayList<ContinueWatchingMoviesSeriesClass> = ArrayList()
            if (currentAPPType != AppConst.TYPE_M3U) {
              local_dynamic = getStreamStatus(
                movieID,
                Common.getUserID(context!!)
              )!!
            }
            try {
              if (local_dynamic.size > 0) {
                // Stored times are in seconds; only the first record returned for this stream and
                // user is used.
                keyTimeElapsedSeconds = local_dynamic[0]?.movieElapsedTime!!
                try {
                  val elapsedSeconds = local_dynamic[0]?.movieElapsedTime!!
                  keyTimeTotalSeconds = local_dynamic[0]?.movieDuration!!
                  // Seconds become milliseconds for the player, e.g. 90 s gives 90000 ms. If
                  // movieDuration is null, the inner catch leaves keyTimeElapsed at 0, so playback
                  // starts at 0 while keyTimeElapsedSeconds keeps the stored value.
                  keyTimeElapsed =
                    TimeUnit.SECONDS.toMillis(elapsedSeconds)
                } catch (e: Exception) {
                  // keep the values read so far
                }
              }
            } catch (e: Exception) {
              // Any failure reading the record falls back to 0 for elapsed and total, which gives
              // a start from 0.
              keyTimeElapsedSeconds = 0
              keyTimeTotalSeconds = 0
            }

            if (binding?.mVideoView != null && rq) {
              release(false, false, false)

              val streamUrl = Uri.parse(mFilePath + openedStreamId + "." + contaiinerExtension).toString()
              // Progress mode true marks a resume; the fresh start above passes false.
              binding?.mVideoView?.setProgress(true)

              VideoInfo.myObj.settimeElapsed(keyTimeElapsed)
              binding?.mVideoView?.currentPositionSeekbar = (keyTimeElapsed.toInt())
              try {
                // a movie watched to the end starts again from the beginning
                if (Math.round(
                    (keyTimeElapsedSeconds.toFloat() / keyTimeTotalSeconds) * 100
                  ) >= 99
                ) {
                  binding?.mVideoView?.currentPositionSeekbar = 0
                }
              } catch (e: Exception) {

              }
              Common.setVodList(favList)

              VideoInfo.myObj.setstreamid(openedStreamId)
              VideoInfo.myObj.availableChannels = favList

              binding?.mVideoView?.setVideoPath(
                streamUrl,
                true,
                videoStreamingName,
                0L,
                movieID,
                "",
                liveListDetailAvailableChannels_Temp,
                favPos,
                0,
                currentAPPType,
                "nst"
              )

              binding?.mVideoView?.start()
            }

          }
        }
      }
    }
  }


}
