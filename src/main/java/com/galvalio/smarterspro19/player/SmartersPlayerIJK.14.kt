package com.galvalio.smarterspro19.player

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.google.firebase.database.DatabaseReference
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import java.util.concurrent.TimeUnit

public class SmartersPlayerIJK : BaseActivity(),
    View.OnClickListener,
    ITrafficSpeedListener {
    private var binding: SmartersPlayerIjkVodSeriesBinding? = null
    private var context: Context? = null
    private var liveListDetailAvailableSeries: List<GetEpisdoeDetailsCallback>? = null
    private var ref: DatabaseReference? = null
    public fun updateRecentlyWatchedSeriesStatusInFirebase(episodeID: String, milliSeconds: Long, goForDeletingOtherSlots: Boolean, isCompletelyWathched: Boolean): Unit {
        // Runs only while a stream is marked playing and has qualified for saving; the flag is
        // cleared at once, so a second call before playback sets it again writes nothing.
        if (AppConst.isStreamPlaying == true && AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds == true)
        {
            AppConst.isStreamPlaying = false

            // A fully watched episode removes the whole series node under Recent/Series, so the
            // series leaves the continue-watching data instead of keeping a timeline.
            if (isCompletelyWathched == true) {
                AppConst.seriesWatchedCompletely = true

                val recentList = liveListDetailAvailableSeries
                // The current episode id is parsed to an Int (zero when unparsable) and used to
                // find its entry in the loaded episode list; the series id comes from that entry,
                // not from the episodeID argument.
                val indexForRemovingEpisode = getIndexOfSeries(recentList, Common.parseIntZero(VideoInfo.myObj.episodeId!!))
                val seriesID = recentList?.get(indexForRemovingEpisode)?.seriesId

                var rootAddr = ""
                try {
                    // A failed root address lookup is swallowed and leaves rootAddr empty, so the
                    // writes below still run under whatever child that empty key yields.
                    rootAddr = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
                } catch (e: Exception) {
                }
                // The removal task is not awaited or checked; a null list, a missing series id or
                // a null ref throws here, and nothing in this branch catches it.
                val task = ref?.child(rootAddr)?.child("Recent")?.child("Series")?.child(seriesID!!)?.removeValue()!!
            } else {
                val recentList = liveListDetailAvailableSeries
                val indexForRecordingTimeline: Int?
                val durationSeriesEpisode: Long?
                val timelineSeriesEpisode: Long?
                val seasonSeriesEpisode: String?
                val thumbNailSeriesEpisode: String?
                val seriesID: String?
                val seriesName: String?

                try {
                    // Any missing field, a null list or a bad index throws inside this block and
                    // the method returns without writing, after isStreamPlaying has already been
                    // cleared.
                    indexForRecordingTimeline = getIndexOfSeries(recentList, Common.parseIntZero(VideoInfo.myObj.episodeId!!))
                    durationSeriesEpisode = recentList?.get(indexForRecordingTimeline)?.duration_sec!!.toLong()
                    // The timeline is stored in whole seconds, truncated: 95_900 ms becomes 95.
                    timelineSeriesEpisode = TimeUnit.MILLISECONDS.toSeconds(milliSeconds)
                    // toString on a nullable value gives the text "null" rather than failing, so
                    // season and thumbnail may be stored as "null".
                    seasonSeriesEpisode = recentList?.get(indexForRecordingTimeline)?.seasonNumber.toString()
                    thumbNailSeriesEpisode = recentList?.get(indexForRecordingTimeline)?.movieImage.toString()
                    seriesID = recentList?.get(indexForRecordingTimeline)?.seriesId!!
                    seriesName = recentList?.get(indexForRecordingTimeline)?.title!!
                } catch (e: Exception) {
                    return
                }

                // When set, every other episode of this series in AppConst.seriesRecentList is
                // unmarked first, so only one episode per series should carry lastWatched =
                // "true".
                if (goForDeletingOtherSlots)
                {
                    var rootAddr = ""
                    try {
                        rootAddr = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
                    } catch (e: Exception) {
                    }

                    try {
                        var episodesToDelete = ArrayList<String?>()
                        // Entries match on series id and are skipped when they are the episode
                        // being saved, so the current episode is never flagged false.
                        for (episodeObject in AppConst.seriesRecentList) {
                            if (episodeObject != null) {
                                if (episodeObject.seriesID == seriesID && episodeObject.episodeID != episodeID)
                                    episodesToDelete.add(episodeObject.episodeID)
                            }
                        }
                        try {
                            // Failures while unmarking other episodes are swallowed here so the
                            // current episode is still written below.
                            if (!episodesToDelete.isNullOrEmpty()) {
                                for (episodeKey in episodesToDelete) {
                                    if (episodeKey != null)
                                    {
                                        val sersRef = ref?.child(rootAddr)?.child("Recent")?.child("Series")?.child(seriesID!!)?.child(episodeKey)
                                        sersRef!!.let {
                                            val map = HashMap<String, Any>()
                                            // Flags are stored as the strings "true"/"false", not
                                            // booleans; readers must compare against those
                                            // strings.
                                            map["lastWatched"] = "false"
                                            sersRef.updateChildren(map)
                                        }
                                    }
                                }
                            }
                        }
                        catch (e: java.lang.Exception)
                        {}

                        // This local name shadows the field; the series-level write further down
                        // reaches the field through this.ref.
                        val ref = ref?.child(rootAddr)?.child("Recent")?.child("Series")?.child(seriesID!!)?.child(episodeID)

                        // updateChildren merges these keys into the episode node and leaves other
                        // children untouched.
                        ref!!.let {
                            val map = HashMap<String, Any>()
                            map["lastWatched"] = "true"
                            map["thumbnail"] = thumbNailSeriesEpisode!!
                            map["season"] = seasonSeriesEpisode!!
                            map["episodeName"] = seriesName!!
                            map["timeline"] = timelineSeriesEpisode!!
                            map["duration"] = durationSeriesEpisode!!
                            ref.updateChildren(map)
                        }

                        val sersRef = this.ref?.child(rootAddr)?.child("Recent")?.child("Series")?.child(seriesID!!)
                        sersRef!!.let {
                            val map = HashMap<String, Any>()
                            map["showInContinueWatchingList"] = "true"
                            // The series timestamp is in Unix seconds, not milliseconds, e.g.
                            // 1_700_000_000_123 ms is stored as 1_700_000_000.
                            map["timestamp"] = System.currentTimeMillis() / 1000
                            sersRef.updateChildren(map)
                        }
                    }
                    catch (e: Exception) { }
                }
                else
                {
                    // Same write as the branch above without unmarking other episodes, so earlier
                    // episodes of the series may keep lastWatched = "true".
                    var rootAddr = ""
                    try {
                        rootAddr = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
                    } catch (e: Exception) {
                    }
                    try {
                        val ref = ref?.child(rootAddr)?.child("Recent")?.child("Series")?.child(seriesID!!)?.child(episodeID)

                        ref!!.let {
                            val map = HashMap<String, Any>()
                            map["lastWatched"] = "true"
                            map["thumbnail"] = thumbNailSeriesEpisode!!
                            map["season"] = seasonSeriesEpisode!!
                            map["episodeName"] = seriesName!!
                            map["timeline"] = timelineSeriesEpisode!!
                            map["duration"] = durationSeriesEpisode!!
                            ref.updateChildren(map)
                        }

                        val sersRef = this.ref?.child(rootAddr)?.child("Recent")?.child("Series")?.child(seriesID!!)
                        sersRef!!.let {
                            val map = HashMap<String, Any>()
                            map["showInContinueWatchingList"] = "true"
                            map["timestamp"] = System.currentTimeMillis() / 1000
                            sersRef.updateChildren(map)
                        }
                    }
                    catch (e: Exception) { }

                }
            }
        }
    }

    fun getZeroValue(): Int {
        return 0
    }

    public companion object {
        public var lockEnabled: Boolean = false
    }

    /**
     * Dialog holding eight playback speed choices; checkedIndex 0..7 maps in order to 0.25x, 0.5x,
     * 0.75x, 1x, 1.25x, 1.5x, 1.75x and 2x in confirmSpeed.
     */
    public inner class CustomDialogPlayBackSpeed(private val c: Activity) : Dialog(c) {
        /**
         * Starts at 0, so confirming without picking anything applies 0.25x.
         */
        private var checkedIndex = 0

        private var rbOne: RadioButton? = null

        private var rbTwo: RadioButton? = null

        private var rbThree: RadioButton? = null

        private var rbFour: RadioButton? = null

        private var rbFive: RadioButton? = null
        private var rbSix: RadioButton? = null

        private var rbSeven: RadioButton? = null

        private var rbEight: RadioButton? = null

        private var containerOne: LinearLayout? = null

        private var containerTwo: LinearLayout? = null

        private var containerThree: LinearLayout? = null

        private var containerFour: LinearLayout? = null

        private var containerFive: LinearLayout? = null
        private var containerSix: LinearLayout? = null

        private var containerSeven: LinearLayout? = null

        private var containerEight: LinearLayout? = null

        private var tvOne: TextView? = null

        private var tvTwo: TextView? = null

        private var tvThree: TextView? = null

        private var tvFour: TextView? = null

        private var tvFive: TextView? = null

        private var tvSix: TextView? = null

        private var tvSeven: TextView? = null

        private var tvEight: TextView? = null

        private var containerTop: TextView? = null
        private var btnCancel: LinearLayout? = null
        private var btnSubmit: LinearLayout? = null

        /**
         * Each selectSpeedN keeps the index one below the number in the matching
         * setSelectedEPGDayAs call.
         */
        private fun selectSpeed0(view: View): Unit {
            checkedIndex = 0
            setSelectedEPGDayAs1()
        }

        private fun selectSpeed1(view: View): Unit {
            checkedIndex = 1
            setSelectedEPGDayAs2()
        }

        private fun selectSpeed2(view: View): Unit {
            checkedIndex = 2
            setSelectedEPGDayAs3()
        }

        private fun selectSpeed3(view: View): Unit {
            checkedIndex = 3
            setSelectedEPGDayAs4()
        }

        private fun selectSpeed4(view: View): Unit {
            checkedIndex = 4
            setSelectedEPGDayAs5()
        }

        private fun selectSpeed5(view: View): Unit {
            checkedIndex = 5
            setSelectedEPGDayAs6()
        }

        private fun selectSpeed6(view: View): Unit {
            checkedIndex = 6
            setSelectedEPGDayAs7()
        }

        private fun selectSpeed7(view: View): Unit {
            checkedIndex = 7
            setSelectedEPGDayAs8()
        }

        /**
         * Saves the speed label as a preference, updates the speed text and applies the rate to
         * the video view; the label strings must stay in step with whatever reads the preference
         * back.
         */
        private fun confirmSpeed(view: View): Unit {
            val player = this@SmartersPlayerIJK
            try {
                // The local copy shadows the field only for readability; both hold the same index.
                val checkedIndex = this.checkedIndex
                if (checkedIndex == 0) {
                    player.playbackSpeedPref("0.25x")
                    val it: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    // Appending a Double prints it as written, e.g. 0.25 gives "(0.25x)"; 1x is a
                    // literal so it shows "1x" rather than "1.0x".
                    it?.tvSpeed?.text = ((player.resources.getString(R.string.speed).toString() + " (") + 0.25) + "x)"
                    val it2: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    it2?.mVideoView?.setSpeed(0.25F)
                } else if (checkedIndex == 1) {
                    player.playbackSpeedPref("0.5x")
                    val it3: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    it3?.tvSpeed?.text = ((player.resources.getString(R.string.speed).toString() + " (") + 0.5) + "x)"
                    val it4: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    it4?.mVideoView?.setSpeed(0.5F)
                } else if (checkedIndex == 2) {
                    player.playbackSpeedPref("0.75x")
                    val it5: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    it5?.tvSpeed?.text = ((player.resources.getString(R.string.speed).toString() + " (") + 0.75) + "x)"
                    val it6: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    it6?.mVideoView?.setSpeed(0.75f)
                } else if (checkedIndex == 3) {
                    player.playbackSpeedPref("1x (Normal)")
                    val it7: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    it7?.tvSpeed?.text = (player.resources.getString(R.string.speed).toString() + " (") + "1x)"
                    val it8: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    it8?.mVideoView?.setSpeed(1F)
                } else if (checkedIndex == 4) {
                    player.playbackSpeedPref("1.25x")
                    val it9: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    it9?.tvSpeed?.text = ((player.resources.getString(R.string.speed).toString() + " (") + 1.25) + "x)"
                    val it10: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    it10?.mVideoView?.setSpeed(1.25f)
                } else if (checkedIndex == 5) {
                    player.playbackSpeedPref("1.5x")
                    val it11: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    it11?.tvSpeed?.text = ((player.resources.getString(R.string.speed).toString() + " (") + 1.5) + "x)"
                    val it12: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    it12?.mVideoView?.setSpeed(1.5f)
                } else if (checkedIndex == 6) {
                    player.playbackSpeedPref("1.75x")
                    val it13: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    it13?.tvSpeed?.text = ((player.resources.getString(R.string.speed).toString() + " (") + 1.75) + "x)"
                    val it14: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    it14?.mVideoView?.setSpeed(1.75f)
                } else if (checkedIndex == 7) {
                    player.playbackSpeedPref("2x")
                    val it15: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    // An Int is appended here so the label reads "2x" and not "2.0x".
                    it15?.tvSpeed?.text = ((player.resources.getString(R.string.speed).toString() + " (") + 2) + "x)"
                    val it16: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    it16?.mVideoView?.setSpeed(2.0f)
                }
                // An index outside 0..7 changes nothing but still closes the dialog; an exception
                // before this line leaves it open.
                dismiss()
            } catch (e: Exception) {
            }
        }

        private fun closeDialog(view: View): Unit {
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }
    }

}
