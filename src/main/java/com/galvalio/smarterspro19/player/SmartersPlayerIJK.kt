/*
 * Runs the on-screen player for movies, series episodes, catch-up archives, recordings and local
 * or direct files on an IJK-based video view, driven mainly by remote keys, with overlays for
 * controls, settings, an episode drawer, a speed dialog and a paused-poster box. onCreate reads
 * the launch type, loads animations and hands the views to the video view. playingFromOnCreate
 * then builds the stream address from login preferences and starts the movie, series or direct
 * path. Resume points come from the shared continue-watching and recent-series lists. Progress
 * goes back to the realtime database and preferences on release, next episode and episode switch.
 */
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
import androidx.appcompat.app.AlertDialog
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import android.os.Build
import androidx.activity.OnBackPressedCallback
import com.galvalio.smarterspro19.utils.Common
import java.util.concurrent.TimeUnit
import android.graphics.PorterDuff
import android.os.Looper
import android.view.animation.AnimationUtils
import androidx.core.content.res.ResourcesCompat
import com.galvalio.smarterspro19.R
import java.util.Locale
import android.net.Uri
import java.util.ArrayList
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TableLayout
import com.galvalio.smarterspro19.binder.TableLayoutBinder
import com.galvalio.smarterspro19.utils.AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION
import com.galvalio.smarterspro19.utils.AppConst.LOGIN_PREF_PLAYBACK_SPEED
import com.galvalio.smarterspro19.utils.AppConst.TYPE_M3U
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.galvalio.smarterspro19.adapter.SeriesEpisodesAdapter
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import com.galvalio.smarterspro19.R.id
import com.galvalio.smarterspro19.player.VideoInfo.Companion.myObj
import androidx.lifecycle.lifecycleScope
import com.galvalio.smarterspro19.preference.IjkListPreference
import com.galvalio.smarterspro19.utils.FileMediaDataSource
import com.galvalio.smarterspro19.utils.MeasureHelper
import com.galvalio.smarterspro19.utils.SurfaceRenderView
import com.google.firebase.database.FirebaseDatabase
import android.view.KeyEvent
import android.content.Intent
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.database.DatabaseReference
import android.app.Activity
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.animation.ObjectAnimator
import android.content.res.ColorStateList

/**
 * Activity behind the playback screen. It implements View.OnClickListener so every control is
 * dispatched by view id in onClick, and ITrafficSpeedListener so measured traffic can update the
 * quality badge. Every play path follows the same order on the binding's video view:
 * release(false, false, false) to stop the current stream and store its position, then
 * setVideoPath, then start. Overlays are shown and hidden by switching view visibility together
 * with the animations that initializeVariables loads.
 */
@Suppress("OVERRIDE_DEPRECATION")
class SmartersPlayerIJK : BaseActivity(), View.OnClickListener, ITrafficSpeedListener {
    /**
     * Declared for recent-watch entries but never read or written by the methods here.
     */
    private var SingleRecentWatch: ArrayList<ContinueWatchingMoviesSeriesClass>? = null
    /**
     * Login preference for the allowed stream format; for catch_up, playingFromOnCreate replaces
     * it with the file extension that is appended to the archive address.
     */
    private var allowedFormat: String? = null
    /**
     * View binding inflated in onCreate. Nearly every method reaches views through safe calls on
     * it, so UI steps do nothing before inflation, while the few `!!` uses would throw.
     */
    private var binding: SmartersPlayerIjkVodSeriesBinding? = null
    /**
     * Set to the activity itself in onCreate. Several calls use `context!!`, so those methods need
     * onCreate to have run first.
     */
    private var context: Context? = null
    /**
     * Set to AppConst.TYPE_API in onCreate; the branches that compare it with TYPE_M3U play
     * m3uVideoURL as it is instead of building an id-based address.
     */
    private var currentAPPType: String? = null
    /**
     * Id of the item shown as playing. The movie and series starters set it and the next-episode
     * click updates it; showCurrentSeasonEpisodes uses it to pick the drawer row to focus.
     */
    var currentProgramStreamID = 0
        private set
    /**
     * Season of the playing episode; currentPlayingSeasonEpisodes keeps only episodes whose
     * seasonNumber equals it.
     */
    private var currentSeasonNumOfPlayingEpisode = 0
    /**
     * showSeasonPoster checks whether this dialog exists and is showing before it puts up the
     * poster.
     */
    private var dialog: AlertDialog? = null
    private var elv: String? = null
    /**
     * Slide animations for the episode drawer, used in pairs: up when it opens and down when back
     * or an episode pick closes it.
     */
    private var episodesBoxSlideDown: Animation? = null
    private var episodesBoxSlideUp: Animation? = null
    private var externalPlayerSelected = false
    /**
     * Fades shared by the header/footer and its side panels; they are also passed into the video
     * view through setActivity.
     */
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var fmw: String? = null
    /**
     * Main-looper handler created in initializeVariables.
     */
    private var handlerSeekbar: Handler? = null
    /**
     * Cleared when the seek bar is clicked so a later drag starts from a clean state.
     */
    private var isSeekbarValueChanged = false
    /**
     * release stores its first argument here; onDestroy skips the save-and-release step for movies
     * and series when it is true.
     */
    private var isStreamWatchedCompletely = false
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Movie list for the movie path, taken from Common.vodList; playFirstTimeMovies finds the
     * opened movie in it by stream id.
     */
    private var liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel>? = null
    /**
     * Starts and stays as an empty list that is handed to setVideoPath as the channel list on
     * id-based paths.
     */
    private var liveListDetailAvailableChannels_Temp: ArrayList<LiveStreamsDBModel>? = null
    /**
     * Episode list from Common.episodeList. VideoInfo.myObj.currentWindowIndex indexes into it,
     * and both the next-episode logic and the database updates read it.
     */
    private var liveListDetailAvailableSeries: List<GetEpisdoeDetailsCallback>? = null
    /**
     * Holds the single recording file, built only to check that a recording path was supplied.
     */
    private var liveListRecording: ArrayList<File>? = null
    /**
     * Local database handler created in initializeVariables; used for movie lookups and
     * recent-watch rows.
     */
    private var liveStreamDBHandler: LiveStreamDBHandler? = null
    /**
     * Login SharedPreferences opened in onCreate. Seek time, playing id and index, playback speed
     * and track choices are written here.
     */
    private var loginPreferencesSharedPref: SharedPreferences? = null
    /**
     * Direct stream address from the VIDEO_URL extra; played as it is on the M3U paths.
     */
    private var m3uVideoURL: String? = null
    /**
     * Base address that stream ids and extensions are appended to, e.g. base + 1234 + ".mkv".
     * Recordings use it as the whole file path.
     */
    private var mFilePath: String? = null
    /**
     * Total length of the opened stream in seconds. It comes from the STREAM_TOTAL_DURATION extra
     * and, when 0, is filled from the recent list or the player duration.
     */
    private var openedStreamDuration: Int = 0//in seconds
    private var openedStreamDurationInMillisec = 0.0
    /**
     * Drawer row to focus after the next layout pass, set by showCurrentSeasonEpisodes.
     */
    private var positionToSelect = 0
    /**
     * Root reference of the realtime database, or null when getInstance threw in onCreate. Every
     * write chains through safe calls or sits in a try block.
     */
    private var ref: DatabaseReference? = null
    /**
     * Created in initializeVariables with the database handler.
     */
    private var seriesRecentClass: SeriesRecentClass? = null
    private var settingsBoxFadeIn: Animation? = null
    private var settingsBoxFadeOut: Animation? = null
    /**
     * Main-looper handler for the paused-poster delay; stopSeasonPosterRunnable clears all of its
     * callbacks at once.
     */
    private var showSeasonPosterHandler: Handler? = null
    // Runnable for showing the season poster
    private var showSeasonPosterRunnable: Runnable? = null
    /**
     * One-shot flag: set when the drawer opens and consumed by the layout-completed listener,
     * which then focuses and selects positionToSelect.
     */
    private var temp = false
    /**
     * Created and started in onCreate only when the network speed preference is "true"; onResume
     * and onPause register and remove this activity as its listener.
     */
    private var trafficSpeedMeasure: TrafficSpeedMeasure? = null
    private var trans_bottom_in: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var trans_zoom_in: Animation? = null
    private var trans_zoom_out: Animation? = null
    /**
     * Set in onCreate from Common.getApplicationName and compared with ukd before playback.
     */
    private var uk: String? = null
    /**
     * Set in onCreate from Common.ukde; compared with uk and also passed to the episode adapter.
     */
    private var ukd: String? = null
    /**
     * Set in onCreate to the running package name and compared with unad.
     */
    private var una: String? = null
    /**
     * Set in onCreate from Common.ukde; compared with una.
     */
    private var unad: String? = null
    /**
     * Index or number from the VIDEO_NUM extra; local-file paths use it as the window index, and
     * the next-episode click sets it to the numeric episode id.
     */
    private var video_num = 0
    /**
     * Episodes of the playing season with refreshed progress. It is rebuilt in place and shared
     * with the drawer adapter through Common.currentSeasonEpisodeList.
     */
    private val currentSeasonEpisodeList: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    private var isCurrentStreamMovieOrSeries = "movie"
    /**
     * Raw base address or recording path before Common.getFormattedUrl is applied to produce
     * mFilePath.
     */
    private var mFilePath1 = ""
    /**
     * Id string of the playing episode and the key for lookups in AppConst.seriesRecentList.
     */
    private var episode_id = ""
    /**
     * Starts true and is only ever cleared, by the check in playFirstTimeMovies. Once false it
     * blocks movie, local-file and dfo playback for the rest of the activity.
     */
    private var rq = true
    /**
     * Numeric id of the opened stream; -1 until the intent supplies one. onResume compares a new
     * intent's id with it to avoid restarting the same stream.
     */
    private var openedStreamId = -1
    private var videoTitle = ""
    /**
     * Id string of the episode chosen by the next-episode click.
     */
    private var num = ""
    private var typeofStream = ""
    /**
     * Container extension of the episode chosen by the next-episode click, appended after the id
     * to build its address.
     */
    private var container_extension = ""
    /**
     * Content kind from the "type" extra: "movies", "movies_m3u", "series", "catch_up", "loadurl",
     * "devicedata" or "recording". Most branches in key, click and lifecycle handling test it.
     */
    private var type = ""
    /**
     * When not empty, playingFromOnCreate plays this path directly and skips every type-specific
     * branch; setActivity also receives it.
     */
    private var dfo_path = ""
    private var dfo_FilePath = ""
    /**
     * File path or address from the VIDEO_PATH extra for the loadurl and devicedata types.
     */
    private var devicemFilePath = ""
    private var onCreate = true
    /**
     * Poster scheduling on key-up and crop requires this to equal "tv".
     */
    private var screenType = "tv"
    /**
     * String flag read from preferences in onCreate; only the value "true" turns on traffic
     * measuring and the speed badge.
     */
    private var showNetworkConnectionSpeedInPlayerScreen = AppConst.defaultNetworkSpeed
    /**
     * Cleared by the next-episode click when no valid next index exists, which skips the whole
     * replay block.
     */
    private var replayVideo = true
    private var rootNode = ""
    private var mIsRetry: Boolean = false
    private var headerTitle = ""
    private var starPlayingTime = 0L
    private var mIsFullScreen = false
    private var mScreenOrientationBeforeLocked = -1
    /**
     * When not empty, prepareFiles writes it out as a key file and stores that file in the
     * companion's keyFile.
     */
    private var htmlKeyContents: String? = null
    private var selectedCategoryPosition: Int = -1
    private var selectedProvider = ""
    private val episodeView: View? = null
    /**
     * Captured once in onCreate, so the day count used by the playback check does not advance
     * while the activity lives.
     */
    private var currentDate: Date? = null
    /**
     * Both formatters use the same pattern, so text produced by one parses back with the other
     * inside df.
     */
    private var dateFormat: DateFormat? = null
    private var simpleDateFormat: SimpleDateFormat? = null
    /**
     * Base address that prepareFiles picks for every type other than AppConst.TYPE_SERIES.
     */
    private var htmlURLSeries: String? = null
    var streamDuration: String? = null
    /**
     * Starts true and is cleared by the check in playFirstTimeSeries. While false, series starts
     * and next-episode replays are skipped, and the drawer adapter receives the flag.
     */
    private var isEpisodeListEnabled = true
    private var mTitle: String?= null
    private var startPosition: Long? = null
    private var tmpSharedPref: SharedPreferences? = null

    /**
     * Installs hideHeaderFooter as the video view's hide runnable and posts it after the delay;
     * nothing is posted while the screen lock is on. Earlier posts are not removed here, so
     * callers run stopHeaderFooterRunnable first to keep a single pending hide.
     */
    private fun autoHideAfterFewSeconds(milliSeconds: Int) {
        if (!lockEnabled) {
            binding?.mVideoView?.setHideShowHeaderFooterRunnable { hideHeaderFooter() }
            binding?.mVideoView?.hideShowHeaderFooterHandler?.postDelayed(
                binding?.mVideoView?.hideShowHeaderFooterRunnable!!,
                milliSeconds.toLong()
            )
        }
    }

    // Closes the topmost open overlay first; leaves the player only when none is shown.
    private fun backPressed() {
        // Overlays are closed one per back press in a fixed order: poster, autoplay popup, episode
        // drawer, settings box, then controls. Only when none is showing does the activity finish.
        if (binding?.rlMoviePosterBox != null) {
            if (binding?.rlMoviePosterBox?.visibility == View.VISIBLE) {
                stopSeasonPosterRunnable()
                return
            }
        }

        // Hides the system bars again on every back press that gets past the poster, because
        // overlays and dialogs can bring them back.
        binding?.mVideoView?.hideSystemUi()

        // Closing the autoplay popup goes through the video view so its own countdown state is
        // dropped along with the view.
        if (binding?.autoPlayPopupLayout?.rlNextEpisode != null) {
            if (binding?.autoPlayPopupLayout?.rlNextEpisode?.visibility == View.VISIBLE) {
                if (binding?.mVideoView != null) {
                    binding?.mVideoView?.hideAutoPlayScreen()
                }
                return
            }
        }

        // The slide-down animation is started before GONE is set so the drawer animates out
        // instead of vanishing.
        if (binding?.rlEpisodesBox != null) {
            if (binding?.rlEpisodesBox?.visibility == View.VISIBLE) {
                binding?.rlEpisodesBox?.startAnimation(episodesBoxSlideDown)
                binding?.rlEpisodesBox?.visibility = View.GONE
                return
            }
        }

        // A pending auto-hide is removed here so it cannot fire on the controls after back has
        // already handled them.
        stopHeaderFooterRunnable()
        if (binding?.rlSettingsBox != null) {
            if (binding?.rlSettingsBox?.visibility == View.VISIBLE) {
                binding?.rlSettingsBox?.startAnimation(settingsBoxFadeOut)
                binding?.rlSettingsBox?.visibility = View.GONE
                return
            }
        }

        // Each visible panel starts the fade-out first and is then set GONE, matching
        // hideHeaderFooter; the panels beside the controls are only touched when visible.
        if (binding?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {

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

        // The shared flag is raised before finish so code that runs once the player has closed can
        // tell the screen was left through back.
        AppConst.isBackPressedFromPlayerScreen = true
        finish()
    }

    // Rebuilds the episode list of the playing season, filling in each episode's watch progress
    private fun currentPlayingSeasonEpisodes(){
        // With a null or empty series list nothing happens and currentSeasonEpisodeList keeps its
        // previous contents.
        if(liveListDetailAvailableSeries != null){
            if(liveListDetailAvailableSeries!!.size > 0) {
                currentSeasonEpisodeList.clear()
                // The live position in milliseconds becomes whole seconds here; the `!!` throws
                // when the binding or video view is missing.
                val currentPosition = binding?.mVideoView?.currentPosition?.toLong()
                val duration = TimeUnit.MILLISECONDS.toSeconds(currentPosition!!)
                val listOfSeriesCurrentMovie: MutableList<ContinueWatchingMoviesSeriesClass> = ArrayList()
                // The raw millisecond position is also stored as the current seek time.
                loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_CURRENT_SEEK_TIME,currentPosition.toString())?.apply()
                // Each recent-series entry is copied into a ContinueWatchingMoviesSeriesClass with
                // the episode id as its numeric id. An exception stops the copy, and the entries
                // copied so far are kept.
                try {
                    for (series in AppConst.seriesRecentList) {
                        if (series != null) {
                            val continueWatchingModel = ContinueWatchingMoviesSeriesClass()
                            continueWatchingModel.seriesID = series.seriesID
                            continueWatchingModel.episodeNumber = Common.parseIntZero(series.episodeID)
                            continueWatchingModel.id = Common.parseIntZero(series.episodeID)
                            continueWatchingModel.movieElapsedTime = series.episodeElapsedTime
                            continueWatchingModel.seriesElapsedTime = series.episodeElapsedTime.toString()
                            continueWatchingModel.movieDuration = series.episodeTotalDuration
                            continueWatchingModel.seriesDurationSec = series.episodeTotalDuration.toString()
                            continueWatchingModel.seriesCover = series.episodeThumbnail
                            continueWatchingModel.mainSeriesImage = series.episodeThumbnail
                            continueWatchingModel.streamIcon = series.episodeThumbnail
                            continueWatchingModel.recentlyWatchedStatus = series.isLastWatched
                            continueWatchingModel.seasonNumber = Common.parseIntZero(series.seasonNum)
                            continueWatchingModel.streamType = "series"
                            listOfSeriesCurrentMovie.add(continueWatchingModel)
                        }
                    }
                }catch (e:Exception){}
                // The list entries are added by reference, so the elapsed_time and percentage set
                // below are written into the same objects that liveListDetailAvailableSeries
                // holds.
                for (item in liveListDetailAvailableSeries!!.indices) {
                    if((liveListDetailAvailableSeries!![item]?.seasonNumber!!) == currentSeasonNumOfPlayingEpisode) {
                        val seasonEpisodeModelUpdated: GetEpisdoeDetailsCallback =
                            liveListDetailAvailableSeries!![item]!!
                        // Watch percentage stays 0 unless a recent entry with the same id is
                        // found.
                        var pos = 0
                        if (listOfSeriesCurrentMovie.isNotEmpty()) {
                            for (i in listOfSeriesCurrentMovie.indices) {
                                // For a matching recent entry, the playing episode gets its live
                                // position and any other episode gets its stored elapsed seconds.
                                // The percentage is round(elapsed / duration × 100), e.g. 1350 of
                                // 2700 gives 50.
                                if (liveListDetailAvailableSeries!![item]?.id == listOfSeriesCurrentMovie[i].id.toString()) {
                                    seasonEpisodeModelUpdated.elapsed_time =
                                        if (VideoInfo.myObj.streamid == listOfSeriesCurrentMovie[i].id!!) {
                                            duration.toString()
                                        } else {
                                            listOfSeriesCurrentMovie[i].seriesElapsedTime
                                        }
                                    // These locals shadow the outer seconds value only inside this
                                    // branch; a missing elapsed time or duration leaves them at 0.
                                    var duration: kotlin.Long = 0
                                    var currentDuration: kotlin.Long = 0
                                    try {
                                        currentDuration =
                                            listOfSeriesCurrentMovie[i].movieElapsedTime!!
                                        duration = listOfSeriesCurrentMovie[i].movieDuration!!
                                    }catch (e:Exception){}
                                    try {
                                        pos = Math.round((currentDuration.toFloat() / duration) * 100)
                                    }catch (e:Exception){}
                                    seasonEpisodeModelUpdated.episode_watched_percentage = pos
                                    break
                                }else if(liveListDetailAvailableSeries!![item]?.id==VideoInfo.myObj.streamid.toString()){
                                    seasonEpisodeModelUpdated.elapsed_time = duration.toString()
                                }
                            }
                        }else{
                            // With no recent entries, only the playing episode gets an elapsed
                            // time: its live position in seconds.
                            if(liveListDetailAvailableSeries!![item]?.id==VideoInfo.myObj.streamid.toString()){
                                seasonEpisodeModelUpdated.elapsed_time = duration.toString()
                            }
                        }
                        // Each episode of the current season is added once, in series-list order,
                        // whether or not it had progress.
                        currentSeasonEpisodeList.add(seasonEpisodeModelUpdated)
                    }
                }
            }
        }
    }

    /**
     * Removes the movie's row from the local recent-watch table through the database handler.
     */
    private fun deleteMovieRecentWatch(currentMovieId: String?) {
        liveStreamDBHandler?.deleteMovieRecentWatch(currentMovieId)
    }


    /**
     * Deletes the movie's entry under Recent/Movie for this user's root node in the realtime
     * database; failures while building the address or removing are swallowed.
     */
    private fun deleteRecentlyWatchedMovieStatusInFirebase(currentMovieId: String?) {
        var rootNodeAddress = ""
        try {
            rootNodeAddress = Common.getFirebaseRootNodeAddress(context!!, AppConst.useMD5forFirebaseEncryption)
        }catch (e:Exception){}
        try {
            ref?.child(rootNodeAddress)?.child("Recent")?.child("Movie")?.child(currentMovieId.toString())
                ?.removeValue()
        }catch (e:Exception){}
    }

    /**
     * Attaches a focus listener to each player control. The listener chooses its effect from the
     * control's tag, so the tags set in the layout decide how focus looks.
     */
    private fun focusListner() {
        binding?.ivPlay?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.ivPlay)
        binding?.ivPause?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.ivPause)
        binding?.ivBack?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.ivBack)
        binding?.hpSeekbar?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.hpSeekbar)
        binding?.ivAudioSubtitleTrack?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.ivAudioSubtitleTrack)
        binding?.ivHpPlayFromBeginning?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.ivHpPlayFromBeginning)
        binding?.llEpisodes?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.llEpisodes)
        binding?.llCrop?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.llCrop)
        binding?.llPlaybackSpeed?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.llPlaybackSpeed)
        binding?.llNextEpisode?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.llNextEpisode)
        binding?.ivBackEpisodes?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.ivBackEpisodes)
        binding?.ivBackSettings?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.ivBackSettings)
        binding?.ivHpLock?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.ivHpLock)
        binding?.autoPlayPopupLayout?.cancelAutoplay?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.autoPlayPopupLayout?.cancelAutoplay)
        binding?.autoPlayPopupLayout?.tvAutoplayNextEpisodeButton?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.autoPlayPopupLayout?.tvAutoplayNextEpisodeButton)
    }



    /**
     * Linear search for the movie whose parsed streamId equals the given id. When none matches it
     * returns 0, so the first movie plays; a null list throws through `!!`.
     */
    private fun getIndexOfMovies(getMoviesBySubCat: ArrayList<LiveStreamsDBModel>?, currentMovieId: Int): Int {
        for (i in getMoviesBySubCat!!.indices) {
            if (Common.parseIntZero(getMoviesBySubCat[i].streamId!!) == currentMovieId) {
                return i
            }
        }
        return 0
    }


    /**
     * Copies the first continue-watching entry whose streamID equals the given id into a new
     * model, so the result has zero or one element. Each field copy has its own try block, so one
     * failing field does not drop the others.
     */
    private fun getStreamStatus(streamID: Int, extension: Int): ArrayList<ContinueWatchingMoviesSeriesClass> {
        val listMoviesStatusModel = ArrayList<ContinueWatchingMoviesSeriesClass>()
        try {
            if (!AppConst.continueWatchingMoviesSeriesListFromFirebase.isEmpty()) {
                for (i in AppConst.continueWatchingMoviesSeriesListFromFirebase.indices) {
                    if (AppConst.continueWatchingMoviesSeriesListFromFirebase[i].streamID == (streamID.toString())) {
                        val continueWatchingModel = ContinueWatchingMoviesSeriesClass()
                        try {
                            continueWatchingModel.id = AppConst.continueWatchingMoviesSeriesListFromFirebase[i].id
                        }catch (e:Exception){}
                        try {
                            continueWatchingModel.num = AppConst.continueWatchingMoviesSeriesListFromFirebase[i].num
                        }catch (e:Exception){}
                        try {
                            continueWatchingModel.name = AppConst.continueWatchingMoviesSeriesListFromFirebase[i].name
                        }catch (e:Exception){}
                        try {
                            continueWatchingModel.streamType = AppConst.continueWatchingMoviesSeriesListFromFirebase[i].streamType
                        }catch (e:Exception){}
                        try {
                            continueWatchingModel.streamID = AppConst.continueWatchingMoviesSeriesListFromFirebase[i].streamID
                        }catch (e:Exception){}
                        try {
                            continueWatchingModel.streamIcon = AppConst.continueWatchingMoviesSeriesListFromFirebase[i].streamIcon
                        }catch (e:Exception){}
                        try {
                            continueWatchingModel.added = AppConst.continueWatchingMoviesSeriesListFromFirebase[i].added
                        }catch (e:Exception){}
                        try {
                            continueWatchingModel.categoryID = AppConst.continueWatchingMoviesSeriesListFromFirebase[i].categoryID
                        }catch (e:Exception){}
                        try {
                            continueWatchingModel.containerExtension = AppConst.continueWatchingMoviesSeriesListFromFirebase[i].containerExtension
                        }catch (e:Exception){}
                        try {
                            continueWatchingModel.userID = AppConst.continueWatchingMoviesSeriesListFromFirebase[i].userID
                        }catch (e:Exception){}
                        try {
                            continueWatchingModel.movieElapsedTime = AppConst.continueWatchingMoviesSeriesListFromFirebase[i].movieElapsedTime
                        }catch (e:Exception){}
                        try {
                            continueWatchingModel.movieDuration = AppConst.continueWatchingMoviesSeriesListFromFirebase[i].movieDuration
                        }catch (e:Exception){}
                        try {
                            continueWatchingModel.rating = AppConst.continueWatchingMoviesSeriesListFromFirebase[i].rating
                        }catch (e:Exception){}
                        // The loop stops at the first match, so duplicate entries for the same
                        // stream are ignored.
                        listMoviesStatusModel.add(continueWatchingModel)
                        break
                    }
                }
            }
        }catch (e:Exception){}

        return listMoviesStatusModel
    }

    /**
     * Routes system back to backPressed. From API 33 it registers on the activity's
     * OnBackInvokedDispatcher with priority 0; on older versions it adds an always-enabled
     * AndroidX callback bound to this activity's lifecycle.
     */
    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                0
            ) {
                backPressed()
            }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressed()
                }

            })
        }
    }

    /**
     * Fades out and hides the controls and any visible side panels, using the same order as
     * backPressed. The drag flag on the video view is reset even when the controls were already
     * hidden.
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
        // Resetting isDragging stops a seek drag from continuing once the controls are gone.
        if (binding != null && binding!!.mVideoView != null) binding!!.mVideoView!!.isDragging = false
    }

    /**
     * Needs context to be set. The animations loaded here are handed to the video view in
     * setActivity, so this must run before that call.
     */
    private fun initializeVariables() {
        liveStreamDBHandler = LiveStreamDBHandler(context)
        seriesRecentClass = SeriesRecentClass(context, liveStreamDBHandler!!)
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
     * Returns 1 when an entry of AppConst.seriesRecentList has the given episode id and 0
     * otherwise. Callers treat 0 as a fresh start and anything above 0 as resume.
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
     * Moves VideoInfo.myObj.currentWindowIndex forward by one. Only series wrap: with 8 episodes,
     * index 7 goes back to 0 and index 3 goes to 4. Movies and other types increment with no bound
     * check.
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

    /**
     * Called from a 200 ms delayed post in onClick so the drawer opens after
     * currentPlayingSeasonEpisodes has rebuilt the list.
     */
    private fun showSeasonEpisodesFromClick() {
        showCurrentSeasonEpisodes()
    }

    /**
     * Registers this activity as click listener on every control; onClick tells the controls apart
     * by view id.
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
     * Shows the speed icon and text and writes the formatted rate from parseSpeed. Any failure is
     * swallowed and leaves the previous text.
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
     * Formats a byte rate with 1024-based units and tints the speed icon. The tint is red under 1
     * KB, yellow under 1 MB and green above that. Example: 3,145,728 gives "3.0 MB/s" in green.
     * With bits set the value is multiplied by 8 and the unit letter becomes "b". The default
     * locale decides the decimal separator.
     */
    private fun parseSpeed(value: Double, bits: Boolean): String {
        var newValue = value
        val GB = 1024L * 1024 * 1024
        val MB = 1024L * 1024
        val KB = 1024L
        if (bits) {
            newValue *= 8
        }

        // WiFi Signal Drawable Icon Color Change
        when {
            newValue < KB -> {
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
                // One decimal for B, KB and MB; the GB branch below uses two.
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
                return String.format(
                    Locale.getDefault(),
                    "%.2f G" + (if (bits) "b" else "B") + "/s",
                    newValue / GB
                )
            }
        }
    }

  // Starts the chosen movie, resuming from the stored position when one exists.
  private fun playFirstTimeMovies(favList: ArrayList<LiveStreamsDBModel>?, clicked_position: Int) {
    // Nothing happens for a null or empty list.
    if (favList != null) {
      if (favList.size > 0) {
        stopHeaderFooterRunnable()
        showHeaderFooter()

        autoHideAfterFewSeconds(5000)
        // The second argument is a stream id, not a list position; getIndexOfMovies turns it into
        // the index, which falls back to 0 when the id is missing.
        val favPos = getIndexOfMovies(favList, clicked_position)
        val videoStreamingName = favList[favPos].name!!
        val movieID = Common.parseIntZero(favList[favPos].streamId!!)
        val contaiinerExtension = favList[favPos].contaiinerExtension!!
        openedStreamId = Common.parseIntZero(favList[favPos].streamId!!)
        VideoInfo.myObj.currentWindowIndex = favPos
        // Everything below, including both play paths, runs only when currentAPPType differs from
        // TYPE_M3U.
        if (currentAPPType != AppConst.TYPE_M3U) {
          // Returns 1 when the movie is in the continue-watching list; it chooses between the
          // fresh start below and the resume path.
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
          // The list index is stored so the position in the list is known on return.
          loginPreferencesSharedPref?.edit()
            ?.putString(
              AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION,
              favPos.toString()
            )
            ?.apply()

          // df counts whole days from the install time to currentDate, with both formatted and
          // parsed through the same pattern. The comparison below runs only once that count
          // reaches ux(), e.g. 3 days is at least 0 in production. When it runs, a mismatch in
          // either pair clears rq.
          val firstInstallTimeStr = simpleDateFormat!!.format(Date(cit(context!!)))
          if (df(simpleDateFormat!!, firstInstallTimeStr, dateFormat!!.format(currentDate!!)) >= ux()) {
            // Playback is blocked when the stored and the current values differ.
            if (ukd != null && unad != null) {
              if (uk == ukd) {
                if (ukd != null && unad != null) {
                  if (una != unad) {
                    rq = false
                  }
                }
              } else {
                rq = false
              }
            }
          }

          // Set before either play path so the drawer can find this movie even when playback is
          // blocked.
          currentProgramStreamID = movieID
          binding?.tvEpisodeName?.text = videoStreamingName

          // Fresh start: the movie is not in the continue-watching list and playback is allowed.
          // The address is base + id + "." + extension with start position 0.
          if (streamCheckCount == 0 && rq) {
            release(false, false, false)
            binding?.mVideoView?.setProgress(false)
            if (currentAPPType == AppConst.TYPE_M3U) {
              VideoInfo.myObj.appType =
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

            // The list and id are published to the shared holders after setVideoPath so code
            // reading VideoInfo.myObj sees this movie.
            Common.vodList = favList

            VideoInfo.myObj.setstreamid(openedStreamId)
            VideoInfo.myObj.availableChannels = favList
            // Retry state is reset so the new stream starts with a full retry budget.
            binding?.mVideoView?.retryCount = 0
            binding?.mVideoView?.isRetrying = false

            binding?.mVideoView?.start()
          }

          // Resume path: elapsed seconds from the continue-watching entry become the seek position
          // in milliseconds, e.g. 1200 s gives 1,200,000 ms.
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
            // When movieDuration is missing, the inner catch leaves keyTimeElapsed at 0, so
            // playback starts from the beginning.
            try {
              if (local_dynamic.size > 0) {
                keyTimeElapsedSeconds = local_dynamic[0]?.movieElapsedTime!!
                try {
                  val elapsedSeconds = local_dynamic[0]?.movieElapsedTime!!
                  keyTimeTotalSeconds = local_dynamic[0]?.movieDuration!!
                  keyTimeElapsed =
                    TimeUnit.SECONDS.toMillis(elapsedSeconds)
                } catch (e: Exception) {
                  // keep the values read so far
                }
              }
            } catch (e: Exception) {
              keyTimeElapsedSeconds = 0
              keyTimeTotalSeconds = 0
            }

            // Like the fresh path, this one needs rq to still be true.
            if (binding?.mVideoView != null && rq) {
              release(false, false, false)

              val streamUrl = Uri.parse(mFilePath + openedStreamId + "." + contaiinerExtension).toString()
              binding?.mVideoView?.setProgress(true)

              // The resume point is stored in VideoInfo.myObj and on the seek bar before
              // setVideoPath, so the new stream opens at it.
              VideoInfo.myObj.settimeElapsed(keyTimeElapsed)
              binding?.mVideoView?.currentPositionSeekbar = (keyTimeElapsed.toInt())
              // Example: 5940 of 6000 seconds rounds to 99 percent, so the seek bar is reset to 0
              // and the movie starts over.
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
              Common.vodList = favList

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

    /**
     * Prepare files for playback
     */
    private fun prepareFiles() {
        // When key contents exist, KeyHelper writes them to a file and the companion's keyFile
        // keeps it for monitorKeyFiles.
        if (htmlKeyContents != null && htmlKeyContents != "") {
            // load Key files
            keyFile = File(KeyHelper.getKeyFile(context!!, htmlKeyContents!!))
            LoggerFile.v(this, "ffplayer_keyhelper", "LoacalKeyFile")
        }

        // Series take m3uVideoURL as the base path and every other type takes htmlURLSeries; this
        // replaces any value set earlier.
        mFilePath = when (currentAPPType) {
            AppConst.TYPE_SERIES -> m3uVideoURL
            else -> htmlURLSeries
        }
    }

    /**
     * Day threshold for the playback check in both starters: 10 when BaseActivity.version equals
     * AppConst.development, and 0 for production or any other value.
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


    /**
     * Starts the episode whose id is firstTimeStreamID. The episode is looked up in the list,
     * state and preferences are updated, and then it either starts fresh or resumes from the
     * recent-series entry. Both paths need isEpisodeListEnabled.
     */
    @SuppressLint("SimpleDateFormat")
    private fun playFirstTimeSeries(episdoeDetailsCallbackList: List<GetEpisdoeDetailsCallback>?, firstTimeStreamID: Int) {


        // A null or empty list does nothing.
        if (episdoeDetailsCallbackList != null && episdoeDetailsCallbackList.size > 0) {
            // Returns early when the same episode is already prepared, so picking the playing
            // episode in the drawer does not restart it.
            if (binding?.mVideoView != null && binding?.mVideoView?.playerIsPrepared!! && binding?.mVideoView?.openedStreamId == firstTimeStreamID)
                return
            stopHeaderFooterRunnable()
            showHeaderFooter()
            autoHideAfterFewSeconds(5000)
            val indexofFirstSeries = getIndexOfSeries(episdoeDetailsCallbackList, firstTimeStreamID)
            // The next-episode button is hidden on the last episode of the list and shown
            // otherwise.
            if (indexofFirstSeries == episdoeDetailsCallbackList.size - 1) {
                binding?.llNextEpisode?.visibility = View.GONE

            } else {
                binding?.llNextEpisode?.visibility = View.VISIBLE
            }
            // An unknown id falls back to index 0 in getIndexOfSeries, so the first episode is
            // used.
            val callbackFirstEpisode = episdoeDetailsCallbackList[indexofFirstSeries]
            val eposideTitle = callbackFirstEpisode.title!!
            val episodePlayedDuration = callbackFirstEpisode.elapsed_time
            // The season of this episode filters the drawer list in currentPlayingSeasonEpisodes.
            currentSeasonNumOfPlayingEpisode = callbackFirstEpisode.seasonNumber!!
            Common.ukde(TableLayoutBinder.aW5nIGl() + TableLayoutBinder.mu())
            openedStreamId = Common.parseIntZero(callbackFirstEpisode.id!!)
            // duration known before this episode starts; may be filled from the recent list below
            var playingStreamDuration = openedStreamDuration
            val streamFormatType = callbackFirstEpisode.containerExtension!!
            val category = callbackFirstEpisode.categoryId!!
            // The episode id string is the key for the recent-series lookups and goes into
            // VideoInfo.myObj for the database updates.
            episode_id = callbackFirstEpisode.id!!
            VideoInfo.myObj.episodeId = episode_id
            VideoInfo.myObj.currentWindowIndex = indexofFirstSeries
            // 1 when this episode has a recent entry, which selects the resume path below; 0
            // otherwise.
            var episodeAlreadyExistsFirebase: Int = isSeriesStreamAvailableInRecentWatchFirebase(episode_id)
            if (type == "series") {
            }
            // Stores the list index of the episode being started.
            loginPreferencesSharedPref?.edit()?.putString(LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION, indexofFirstSeries.toString())?.apply()


            // Same day count as in playFirstTimeMovies.
            var days: Long = df(
                    simpleDateFormat!!,
                    simpleDateFormat!!.format(Date(cit(context!!))),
                    dateFormat!!.format(currentDate!!))

            if (days >= ux()) {
                // Here both pairs must differ to turn the episode list off; in playFirstTimeMovies
                // a single mismatch clears rq.
                if (ukd != null && unad != null) {
                    if (uk != ukd && una != unad) {
                        isEpisodeListEnabled = false
                    }
                }
            }

            // Set before playback so the drawer can focus this episode.
            currentProgramStreamID = openedStreamId

            binding?.tvEpisodeName?.setText(eposideTitle)
            // 0 (not in the recent list) takes this path, which starts playback at position 0 with
            // no resume.
            if (episodeAlreadyExistsFirebase == 0 && isEpisodeListEnabled) {
                // The player is released before setVideoPath so the old stream stops and its
                // position is stored first.
                release(false, false, false)
                binding?.mVideoView?.setProgress(false)

                // M3U plays the given address directly; otherwise the address is base + id + "." +
                // extension.
                if (currentAPPType == TYPE_M3U) {
                    VideoInfo.myObj.appType = TYPE_M3U
                    binding?.mVideoView?.setVideoPath(m3uVideoURL, true, eposideTitle, 0, 0, "", null, indexofFirstSeries, 0, currentAPPType, "nst")
                } else {
                    val streamingURL1 = Uri.parse(mFilePath + openedStreamId + "." + streamFormatType).toString()
                    binding?.mVideoView?.setVideoPath(streamingURL1, true, eposideTitle, 0, openedStreamId, "", liveListDetailAvailableChannels_Temp, indexofFirstSeries, 0, currentAPPType, "nst")
                }

                // The list and id are published for shared readers only on this fresh path.
                Common.episodeList = episdoeDetailsCallbackList
                VideoInfo.myObj.setstreamid(openedStreamId)
                VideoInfo.myObj.availableSeries = episdoeDetailsCallbackList
                binding?.mVideoView?.setRetryCount(0)
                binding?.mVideoView?.setRetrying(false)

                binding?.mVideoView?.start()
            }

            // Entries found in the recent list (1) resume from their saved elapsed time.
            if (episodeAlreadyExistsFirebase > 0) {
                // Both values stay 0 when no recent entry matches, so a resume falls back to the
                // start.
                var playerControlTimeSeekToPlayer = 0L
                var episodeElapsedTime = 0L

                try {

                    // Reads the stored elapsed seconds and turns them into milliseconds for the
                    // seek. A total duration is taken from the entry only when none was known, and
                    // it is kept in openedStreamDuration.
                    for (fSC in AppConst.seriesRecentList) {
                        if (fSC != null && fSC.episodeID.equals(episode_id)) {
                            episodeElapsedTime = fSC.episodeElapsedTime
                            playerControlTimeSeekToPlayer = fSC.episodeElapsedTime
                            playerControlTimeSeekToPlayer = TimeUnit.SECONDS.toMillis(playerControlTimeSeekToPlayer)

                            if (playingStreamDuration == 0) {
                                playingStreamDuration = fSC.episodeTotalDuration.toInt()
                                openedStreamDuration = playingStreamDuration
                            }
                            break
                        }
                    }

                } catch (e: Exception) {
                }

                // The resume needs the video view and the enabled episode list.
                if (binding?.mVideoView != null && isEpisodeListEnabled) {
                    release(false, false, false)
                    // Built from episode_id, which is the same id that openedStreamId was parsed
                    // from.
                    val streamingURL1 = Uri.parse(mFilePath + episode_id + "." + streamFormatType).toString()
                    binding?.mVideoView?.setProgress(true)
                    // The resume point is stored before setVideoPath so the stream opens at it.
                    VideoInfo.myObj.settimeElapsed(playerControlTimeSeekToPlayer)
                    binding?.mVideoView?.setCurrentPositionSeekbar(playerControlTimeSeekToPlayer.toInt())
                    var finishOSDTime = false;
                    // Example: 2680 of 2700 seconds rounds to 99, so playback restarts at 0; 2600
                    // of 2700 rounds to 96 and resumes at 2,600,000 ms.
                    try {
                        finishOSDTime = Math.round(episodeElapsedTime.toFloat() / playingStreamDuration.toFloat() * 100) >= 99
                    } catch (e: Exception) {
                    }
                    // an almost finished episode starts again from the beginning
                    if (finishOSDTime) {
                        binding?.mVideoView?.setCurrentPositionSeekbar(0)
                    }

                    // Only the shared episode list is refreshed on this path; VideoInfo.myObj's
                    // stream id and series list keep their earlier values.
                    Common.episodeList = episdoeDetailsCallbackList
                    binding?.mVideoView?.setVideoPath(streamingURL1, true, eposideTitle, 0, openedStreamId, "", liveListDetailAvailableChannels_Temp, indexofFirstSeries, 0, currentAPPType, "nst")
                    binding?.mVideoView?.start()
                }

            }
        }

    }

    /**
     * Each launch resets the stored speed to "1x (Normal)", the label the speed dialog maps to its
     * fourth row, and the on-screen label to 1x.
     */
    private fun playbackSpeedDefault() {
        try {
            loginPreferencesSharedPref?.edit()?.putString(LOGIN_PREF_PLAYBACK_SPEED, "1x (Normal)")?.apply()
            binding?.tvSpeed?.setText(resources.getString(R.string.speed) + " (1x)")
        } catch (_: Exception) {
        }
    }

    /**
     * Opens the speed dialog with a shadow view behind it; the shadow is hidden again when the
     * dialog is dismissed by either button or by cancel.
     */
    private fun playbackSpeedPopUp() {
        val customDialog : Dialog = CustomDialogPlayBackSpeed(this@SmartersPlayerIJK)
        customDialog.setCancelable(true)
        customDialog.show()
        binding?.viewDialogShadow?.visibility = View.VISIBLE
        customDialog.setOnDismissListener(DialogInterface.OnDismissListener {
            binding?.viewDialogShadow?.visibility = View.GONE
        });
    }

    /**
     * Stores the speed label that the dialog reads back when it opens next.
     */
    private fun playbackSpeedPref(sPlaybackSpeed : String) {
        loginPreferencesSharedPref?.edit()?.putString(LOGIN_PREF_PLAYBACK_SPEED, sPlaybackSpeed)?.apply()
    }

    /**
     * Speed picker with eight rows. Rows 0 to 7 map to 0.25, 0.5, 0.75, 1, 1.25, 1.5, 1.75 and 2
     * times speed. A row click only moves the pending choice; Submit stores and applies it, and
     * Cancel drops it.
     */
    inner class CustomDialogPlayBackSpeed(val c: Activity) : Dialog(c) {

        var containerTop: TextView? = null

        var btnSubmit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var containerEight: LinearLayout? = null

        var containerFive: LinearLayout? = null

        var containerFour: LinearLayout? = null

        var containerOne: LinearLayout? = null


        var rbEight: RadioButton? = null
        var rbFive: RadioButton? = null
        var rbFour: RadioButton? = null
        var rbOne: RadioButton? = null
        var rbSeven: RadioButton? = null
        var rbSix: RadioButton? = null

        var rbThree: RadioButton? = null
        var rbTwo: RadioButton? = null
        var tvEight: TextView? = null
        var tvFive: TextView? = null
        var tvFour: TextView? = null
        var tvOne: TextView? = null
        var tvSeven: TextView? = null
        var tvSix: TextView? = null
        var tvThree: TextView? = null
        var tvTwo: TextView? = null

        /**
         * Pending row index from 0 to 7. It stays 0 if the stored label is not recognised.
         */
        private var checkedIndex = 0
        var containerSeven: LinearLayout? = null
        var containerSix: LinearLayout? = null
        var containerThree: LinearLayout? = null
        var containerTwo: LinearLayout? = null

        /**
         * Each of these eight methods checks one radio button and unchecks the other seven,
         * keeping exactly one row marked.
         */
        private fun setSelectedEPGDayAs1() {
            rbOne?.isChecked = true
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
            rbEight?.isChecked = false

        }

        private fun setSelectedEPGDayAs2() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = true
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
            rbEight?.isChecked = false

        }

        private fun setSelectedEPGDayAs3() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = true
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
            rbEight?.isChecked = false

        }

        private fun setSelectedEPGDayAs4() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = true
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
            rbEight?.isChecked = false

        }

        private fun setSelectedEPGDayAs5() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = true
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
            rbEight?.isChecked = false

        }

        private fun setSelectedEPGDayAs6() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = true
            rbSeven?.isChecked = false
            rbEight?.isChecked = false

        }

        private fun setSelectedEPGDayAs7() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = true
            rbEight?.isChecked = false
        }

        private fun setSelectedEPGDayAs8() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
            rbEight?.isChecked = true
        }



        /**
         * Looks up all rows, then restores the pending index and checked row from the stored
         * label. An unknown label leaves index 0 with no row checked.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_player_playback_speed)

            containerTop = findViewById<View>(R.id.container_top) as TextView?
            btnSubmit = findViewById<View>(R.id.btn_submit) as LinearLayout?
            btnCancel = findViewById<View>(R.id.btn_cancel) as LinearLayout?
            containerOne = findViewById<View>(R.id.container_one) as LinearLayout?
            rbOne = findViewById<View>(R.id.rb_one) as RadioButton?
            tvOne = findViewById<View>(R.id.tv_one) as TextView?
            containerTwo = findViewById<View>(R.id.container_two) as LinearLayout?
            rbTwo = findViewById<View>(R.id.rb_two) as RadioButton?
            tvTwo = findViewById<View>(R.id.tv_two) as TextView?
            containerThree = findViewById<View>(R.id.container_three) as LinearLayout?
            rbThree = findViewById<View>(R.id.rb_three) as RadioButton?
            tvThree = findViewById<View>(R.id.tv_three) as TextView?
            containerFour = findViewById<View>(R.id.container_four) as LinearLayout?
            rbFour = findViewById<View>(R.id.rb_four) as RadioButton?
            tvFour = findViewById<View>(R.id.tv_four) as TextView?
            containerFive = findViewById<View>(R.id.container_five) as LinearLayout?
            rbFive = findViewById<View>(R.id.rb_five) as RadioButton?
            tvFive = findViewById<View>(R.id.tv_five) as TextView?
            containerSix = findViewById<View>(R.id.container_six) as LinearLayout?
            rbSix = findViewById<View>(R.id.rb_six) as RadioButton?
            tvSix = findViewById<View>(R.id.tv_six) as TextView?
            containerSeven = findViewById<View>(R.id.container_seven) as LinearLayout?
            rbSeven = findViewById<View>(R.id.rb_seven) as RadioButton?
            tvSeven = findViewById<View>(R.id.tv_seven) as TextView?
            containerEight = findViewById<View>(R.id.container_eight) as LinearLayout?
            rbEight = findViewById<View>(R.id.rb_eight) as RadioButton?
            tvEight = findViewById<View>(R.id.tv_eight) as TextView?

             val str = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PLAYBACK_SPEED,"1x (Normal)")
            // The labels here must match the strings that confirmSpeed stores; a label that
            // differs matches no branch.
            when(str){
                "1x (Normal)"->{
                    checkedIndex = 3
                    setSelectedEPGDayAs4()
                }
                "2x"->{
                    checkedIndex = 7
                    setSelectedEPGDayAs8()
                }
                "0.5x"->{
                    checkedIndex = 1
                    setSelectedEPGDayAs2()
                }
                "1.5x"->{
                    checkedIndex = 5
                    setSelectedEPGDayAs6()
                }
                "0.25x"->{
                    checkedIndex = 0
                    setSelectedEPGDayAs1()
                }
                "0.75x"->{
                    checkedIndex = 2
                    setSelectedEPGDayAs3()
                }
                "1.25x"->{
                    checkedIndex = 4
                    setSelectedEPGDayAs5()
                }
                "1.75x"->{
                    checkedIndex = 6
                    setSelectedEPGDayAs7()
                }
            }

            // Focus recolouring is keyed by each container's tag, so the tags "container_one" to
            // "container_eight" must be set in the dialog layout.
            val container = this
            containerOne?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerTwo?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerThree?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerFour?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerFive?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerSix?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerSeven?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerEight?.onFocusChangeListener = OnFocusChangeAccountListener()
            // Each row click records its index and marks its radio button; nothing is applied
            // until Submit.
            containerOne?.setOnClickListener { v: View -> container.selectSpeed0(v) }
            containerTwo?.setOnClickListener { v: View -> container.selectSpeed1(v) }
            containerThree?.setOnClickListener { v: View -> container.selectSpeed2(v) }
            containerFour?.setOnClickListener { v: View -> container.selectSpeed3(v) }
            containerFive?.setOnClickListener { v: View -> container.selectSpeed4(v) }
            containerSix?.setOnClickListener { v: View -> container.selectSpeed5(v) }
            containerSeven?.setOnClickListener { v: View -> container.selectSpeed6(v) }
            containerEight?.setOnClickListener { v: View -> container.selectSpeed7(v) }
            btnSubmit?.setOnClickListener { v: View -> container.confirmSpeed(v) }
            btnCancel?.setOnClickListener { v: View -> container.closeDialog(v) }

        }

        /**
         * The selectSpeed methods map rows 0 to 7 to an index plus the matching radio mark; the
         * clicked view is not used.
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
         * Applies the pending row in three steps: it stores the label, shows "Speed (0.25x)" style
         * text, and sets the player speed. Then it dismisses the dialog. Exceptions are swallowed,
         * and in that case the dialog stays open.
         */
        private fun confirmSpeed(view: View): Unit {
            val player = this@SmartersPlayerIJK
            try {
                val checkedIndex = this.checkedIndex
                if (checkedIndex == 0) {
                    player.playbackSpeedPref("0.25x")
                    val it: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    // The speed string resource is followed by the rate, e.g. " (0.25x)".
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

                    it15?.tvSpeed?.text = ((player.resources.getString(R.string.speed).toString() + " (") + 2) + "x)"
                    val it16: SmartersPlayerIjkVodSeriesBinding? = player.binding

                    it16?.mVideoView?.setSpeed(2.0f)
                }
                // Dismissed only after the speed has been applied.
                dismiss()
            } catch (e: Exception) {
            }
        }

        /**
         * Closes without storing or applying the pending row.
         */
        private fun closeDialog(view: View): Unit {
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }
        /**
         * Recolours a row's radio tint and text by the container's tag: white while focused and
         * the theme's textPrimary colour when focus leaves.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    val color: Int
                    if (hasFocus) {
                        if (v?.tag == "container_one") {
                            rbOne?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvOne?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        } else if (v?.tag == "container_two") {
                            rbTwo?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvTwo?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        } else if (v?.tag == "container_three") {
                            rbThree?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvThree?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        } else if (v?.tag == "container_four") {
                            rbFour?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvFour?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        } else if (v?.tag == "container_five") {
                            rbFive?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvFive?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        } else if (v?.tag == "container_six") {
                            rbSix?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvSix?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        } else if (v?.tag == "container_seven") {
                            rbSeven?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvSeven?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        } else if (v?.tag == "container_eight") {
                            rbEight?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvEight?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        }

                    } else {
                        // The unfocused colour is resolved from the theme each time focus leaves a
                        // row.
                        color = Common.getColorAccordingToTheme(context, R.attr.textPrimary) // Unfocused color
                        if (v?.tag == "container_one") {
                            rbOne?.buttonTintList = ColorStateList.valueOf(color)
                            tvOne?.setTextColor(color)
                        } else if (v?.tag == "container_two") {
                            rbTwo?.buttonTintList = ColorStateList.valueOf(color)
                            tvTwo?.setTextColor(color)
                        } else if (v?.tag == "container_three") {
                            rbThree?.buttonTintList = ColorStateList.valueOf(color)
                            tvThree?.setTextColor(color)
                        } else if (v?.tag == "container_four") {
                            rbFour?.buttonTintList = ColorStateList.valueOf(color)
                            tvFour?.setTextColor(color)
                        } else if (v?.tag == "container_five") {
                            rbFive?.buttonTintList = ColorStateList.valueOf(color)
                            tvFive?.setTextColor(color)
                        } else if (v?.tag == "container_six") {
                            rbSix?.buttonTintList = ColorStateList.valueOf(color)
                            tvSix?.setTextColor(color)
                        } else if (v?.tag == "container_seven") {
                            rbSeven?.buttonTintList = ColorStateList.valueOf(color)
                            tvSeven?.setTextColor(color)
                        } else if (v?.tag == "container_eight") {
                            rbEight?.buttonTintList = ColorStateList.valueOf(color)
                            tvEight?.setTextColor(color)
                        }
                    }

                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * Maps the translated "all" label to an empty id and each genre label built from
     * selectedTemplateName to an id from "0" to "8". Any other name is returned unchanged.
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

    /**
     * Required by ITrafficSpeedListener; receive and transmit text values are ignored here.
     */
    override fun getTrafficRxSpeed(value: String?) {

    }

    override fun getTrafficTxSpeed(value: String?) {

    }

    // Reads the login preferences and the launch intent extras, then chooses and starts
    // the playback source for the requested content type.
    private fun playingFromOnCreate() {
        // Credentials, server and ports come from the login preferences and make up the
        // Xtream-style paths built below.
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
                    if (serverUrl != null && !serverUrl.startsWith("http://")) {
                        serverUrl = "http://$serverUrl"
                    }
                    serverPort = httpPort
                }
                // Nothing is reassigned for the port, so serverPort keeps the value read from
                // LOGIN_PREF_SERVER_HTTPS_PORT.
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
            serverPort = ""
        }

        // Intent extras override defaults only when present; missing start and stop times become
        // empty strings.
        if (intent != null) {
            if (intent.hasExtra("VIDEO_TITLE")) {
                videoTitle = intent.getStringExtra("VIDEO_TITLE")!!
            }
            if (intent.hasExtra("OPENED_STREAM_ID")) {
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
            // Start and stop times go into the catch-up path in stop-then-start order.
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

        // The title from the intent is shown before any play path runs.
        binding?.tvEpisodeName?.text = videoTitle

        // Resolve mFilePath1 by type
        if (dfo_path != "") {
            // A dfo path skips address building and marks the content type as local.
            dfo_FilePath = dfo_path
            Common.setType("local", context!!)
        } else {
            if (type == "catch_up") {
                // Maps the format preference to an extension: "ts" gives ".ts", "m3u8" gives
                // ".m3u8", and anything else, including "default", gives ".ts".
                allowedFormat = when {
                    allowedFormat == null || allowedFormat!!.isEmpty() || allowedFormat == "" || allowedFormat != "default" ->
                        if (allowedFormat != null && allowedFormat!!.isNotEmpty() && allowedFormat != "" && allowedFormat == "ts") ".ts"
                        else if (allowedFormat != null && allowedFormat!!.isNotEmpty() && allowedFormat != "" && allowedFormat == "m3u8") ".m3u8"
                        else ".ts"
                    else -> ".ts"
                }
            }

            // The content type is recorded in Common before the address is built.
            Common.setType(type, context!!)

            // Stream paths end with a slash so the id and extension can be appended, e.g.
            // server:port/movie/user/pass/ followed by 1234.mkv.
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
                    // Catch-up addresses follow server:port/timeshift/user/pass/stop/start/ and
                    // then the stream id with the format extension.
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
        // Recording paths are used as given; every other path is passed through
        // Common.getFormattedUrl.
        mFilePath = when {
            type.equals("recording", ignoreCase = true) -> mFilePath1
            else -> Common.getFormattedUrl(mFilePath1)
        }

        // The new list is replaced by Common.vodList at once, while the temp list stays empty.
        liveListDetailAvailableChannels = ArrayList()
        liveListDetailAvailableChannels_Temp = ArrayList()
        liveListDetailAvailableChannels = Common.vodList

        // An empty dfo path selects the type branch; otherwise the dfo path plays directly.
        if (dfo_path == "") {
            when (type) {
                "movies_m3u" -> {
                    // The next and episode buttons are hidden, seek labels are set to 10 seconds,
                    // and the direct address is played with no resume.
                    if (binding?.mVideoView != null) {
                        binding?.llNextEpisode?.visibility = View.INVISIBLE
                        binding?.llEpisodes?.visibility = View.INVISIBLE
                        binding?.tvSeekRight?.text = "+10s"
                        binding?.tvSeekLeft?.text = "-10s"
                        release(false, false, false)
                        binding?.tvEpisodeName?.text = videoTitle
                        binding?.mVideoView?.setVideoPath(m3uVideoURL, true, videoTitle, 0, 0, "", null, 0, 0, currentAPPType, "nst")
                        binding?.mVideoView?.setRetryCount(0)
                        binding?.mVideoView?.setRetrying(false)
                        binding?.mVideoView?.start()
                    } else {
                        noChannelFound("Something went wrong please try again.")
                    }
                }
                "movies" -> {
                    // Movies hide the episode buttons and need a non-empty list; otherwise a
                    // message is shown instead of playback.
                    binding?.llNextEpisode?.visibility = View.INVISIBLE
                    binding?.llEpisodes?.visibility = View.INVISIBLE
                    // An empty movie list shows the status message in place of playback.
                    if (liveListDetailAvailableChannels == null || liveListDetailAvailableChannels!!.size == 0) {
                        noChannelFound("No Movie Found")
                    } else {
                        playFirstTimeMovies(liveListDetailAvailableChannels, openedStreamId)
                    }
                }
                "series" -> {
                    // An empty episode list shows the status message in place of playback.
                    if (liveListDetailAvailableSeries == null || liveListDetailAvailableSeries!!.isEmpty()) {
                        noChannelFound("No Series Found")
                    } else {
                        playFirstTimeSeries(liveListDetailAvailableSeries, openedStreamId)
                    }
                }
                "catch_up" -> {
                    // Catch-up seeks by 60 seconds, and its address is base + stream id + format
                    // extension.
                    if (binding?.mVideoView != null) {
                        binding?.llEpisodes?.visibility = View.INVISIBLE
                        binding?.llNextEpisode?.visibility = View.INVISIBLE
                        binding?.tvSeekRight?.text = "+60s"
                        binding?.tvSeekLeft?.text = "-60s"
                        release(false, false, false)
                        binding?.tvEpisodeName?.text = videoTitle

                        // The extension already includes its dot, e.g. ".ts", so none is added
                        // here.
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
                    // Local files and direct addresses play only while rq is still true.
                    binding?.llNextEpisode?.visibility = View.INVISIBLE
                    binding?.llEpisodes?.visibility = View.INVISIBLE
                    // A cleared rq returns before anything plays; the buttons stay hidden.
                    if (!rq) return
                    try {
                        // Addresses containing youtube or youtu.be return without playing.
                        if (devicemFilePath.matches(
                                ".*(youtube|youtu.be).*".toRegex()
                            )
                        ) {
                            return
                        }
                        // The display name is the last path part without its extension, e.g.
                        // "/media/Show.mp4" gives "Show". A path without a dot makes substring
                        // throw, and the catch leaves nothing playing.
                        VideoInfo.myObj.currentWindowIndex = video_num
                        val displayName = devicemFilePath.substring(0, devicemFilePath.lastIndexOf("."))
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
                    // A non-empty path becomes a one-file list; an empty path shows the status
                    // message.
                    liveListRecording = ArrayList()
                    if (mFilePath1 != "") liveListRecording!!.add(File(mFilePath1))
                    if (liveListRecording!!.size == 0) {
                        noChannelFound("No Recording Found")
                    } else {
                        release(false, false, false)
                        binding?.tvEpisodeName?.text = videoTitle
                        binding?.mVideoView?.setVideoPath(mFilePath, true, videoTitle, 0, 0, "", null, 0, 0, currentAPPType, "nst")
                        binding?.mVideoView?.setRetryCount(0)
                        binding?.mVideoView?.setRetrying(false)
                        binding?.mVideoView?.start()
                    }
                }
                else -> {}
            }
        } else {
            // Plays the dfo path with its last path part as the title, after the same rq check as
            // local files.
            binding?.llEpisodes?.visibility = View.INVISIBLE
            binding?.llNextEpisode?.visibility = View.INVISIBLE
            try {
                dfo_FilePath = dfo_path
                if (!rq) return
                VideoInfo.myObj.currentWindowIndex = video_num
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


    /**
     * Waits 150 ms on the main looper, then stops and releases the player unless background play
     * is on, in which case the player moves to the background. The native profile is ended and the
     * activity always finishes, even when the player steps throw.
     */
    private fun releasePlayerAndFinishActivity() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (binding?.mVideoView != null) {
                try {
                    if (!binding?.mVideoView?.isBackgroundPlayEnabled!!) {
                        binding?.mVideoView?.stopPlayback()
                        binding?.mVideoView?.release(true)
                        binding?.mVideoView?.stopBackgroundPlay()
                    } else {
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
     * Stores movie progress and then closes the player. A completed movie loses its database
     * entry; otherwise the current position and duration are written to the realtime database.
     * Whatever the branch, the call ends in releasePlayerAndFinishActivity unless a step throws
     * outside a catch.
     */
    private fun saveMovieTimeOnRelease(streamID: Int, isPlayingCompleted: Boolean) {
        // For a completed movie, the stream id is read back from the local movie table and its
        // Recent/Movie entry is removed.
        if (isPlayingCompleted) {
            val streamID: String

            try {
                val model = liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(VideoInfo.myObj.streamid.toString(), "movie")
                streamID = model!!.streamId!!
                deleteRecentlyWatchedMovieStatusInFirebase(streamID)

            } catch (_: Exception) {
            }
        } else {
            // An id of 0 also stores the position in preferences; any other id only reads it.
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
                // A stream id of -1 or a position of 0 or -1 writes nothing to the realtime
                // database.
                if (VideoInfo.myObj.streamid != -1 && seek != -1L && seek != 0L) {
                    val model = liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(
                        VideoInfo.myObj.streamid.toString(),
                        "movie"
                    )
                    val streamID = model!!.streamId!!
                    // The duration is sent in seconds as held in openedStreamDuration; the
                    // position goes in milliseconds and is converted by the update method.
                    val duration = openedStreamDuration.toLong()
                    val streamIcon = model.streamIcon!!

                    val seekTime = seek

                    // The update writes nothing unless both AppConst playing flags are set.
                    updateRecentlyWatchedMovieStatusInFirebase(streamID, duration, streamIcon, seekTime)

                }
            }
        }
        // Runs on both branches, so saving always ends by releasing the player and finishing.
        releasePlayerAndFinishActivity()
    }


    /**
     * Configures the episode drawer list once. It reserves half the list width as extra start
     * space, aligns the focused row 35 dp from the start at 45 percent, and scrolls with a linear
     * interpolator. Focus cannot leave the list in either direction.
     */
    private fun setEpisodesRecyclerviewOneTime() {
        if(binding?.rvEpisodes != null) {

            binding?.rvEpisodes?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }

                // Extra layout space before the first visible row equals half the list width, e.g.
                // 960 px for a 1920 px list.
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    val extraSpace: Int
                    extraSpace =  binding?.rvEpisodes!!.width
                    return extraSpace / 2
                }
            })

            val displayMetrics = binding?.rvEpisodes!!.context.resources.displayMetrics
            // 35 dp converted to pixels with rounding: at density 2.0 that is 35 × 2 + 0.5 = 70.5,
            // stored as 70.
            val paddingSides = (35 * displayMetrics.density + 0.5f).toInt()

            // Alignment uses the minimum edge, an offset of paddingSides and a 0.45 fraction of
            // the parent.
            val scrollConfig = ParentAlignment(
                ParentAlignment.Edge.MIN,
                paddingSides, 0.45f, true, false
            );
            binding?.rvEpisodes!!.setParentAlignment(scrollConfig, true)

            // Returning UNDEFINED_DURATION lets the list pick the scroll duration while the
            // interpolator stays linear.
            val accelerateInterpolator: Interpolator = LinearInterpolator()
            binding?.rvEpisodes!!.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return accelerateInterpolator
                }
            })
            // Fixed size lets the list skip size recalculation when the adapter changes.
            binding?.rvEpisodes!!.setHasFixedSize(true)
            binding?.rvEpisodes!!.setFocusOutAllowed(false, false)

            // After the layout that follows opening the drawer, focus and selection are applied
            // once, 250 ms later, so the rows exist first.
            binding?.rvEpisodes!!.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    // temp is cleared before posting, so later layouts leave focus where the user
                    // moved it.
                    if (temp) {

                        temp = false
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
        // Arms the one-shot focus that the layout listener applies.
        temp = true
        binding?.llPlayerHeaderFooter?.visibility = View.GONE
        binding?.rlEpisodesBox?.startAnimation(episodesBoxSlideUp)
        binding?.rlEpisodesBox?.visibility = View.VISIBLE

        // With an empty list the drawer still opens, but its header and adapter are not updated.
        if (currentSeasonEpisodeList.size > 0) {
            Common.currentSeasonEpisodeList = currentSeasonEpisodeList
            binding?.tvCurrentSeason?.text = resources.getString(R.string.season_number) + " - " + currentSeasonEpisodeList[0].seasonNumber
            binding?.tvEpisodes?.text = "Episodes (" + currentSeasonEpisodeList.size + ")"

            // Finds the row of the playing episode; without a match positionToSelect keeps its
            // earlier value.
            for (i in currentSeasonEpisodeList.indices) {
                if (currentSeasonEpisodeList[i].id == currentProgramStreamID.toString()) {
                    positionToSelect = i
                    break
                }
            }

            // A new adapter is built on each open and handed the playback-check values along with
            // isEpisodeListEnabled.
            try {
                val seriesEpisodesAdapter = SeriesEpisodesAdapter(
                    this,
                    "",
                    isEpisodeListEnabled,
                    simpleDateFormat,
                    currentDate,
                    dateFormat,
                    elv,
                    fmw, ukd, unad, uk, una, "player"
                )
                binding?.rvEpisodes?.adapter = seriesEpisodesAdapter
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Opens the settings box only when it is hidden and moves focus to its back control so the
     * remote starts there.
     */
    private fun showSettingsBox() {
        if (binding?.rlSettingsBox != null && binding?.rlSettingsBox?.visibility == View.GONE) {
            binding?.rlSettingsBox?.startAnimation(settingsBoxFadeIn)
            binding?.rlSettingsBox?.visibility = View.VISIBLE
            binding?.ivBackSettings?.requestFocus()
        }
    }

    /**
     * Returns 1 when the continue-watching list holds the given stream id and 0 otherwise; errors
     * while scanning return the result found so far.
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

    /**
     * Cancels any pending auto-hide, then hides visible controls or shows hidden ones and
     * schedules a 5 second hide.
     */
    private fun toggleHeaderAndFooter() {
        stopHeaderFooterRunnable()

        if (binding != null && binding?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
            hideHeaderFooter()
        } else {
            showHeaderFooter()

            autoHideAfterFewSeconds(5000)
        }
    }

    /**
     * True only when the autoplay popup view exists and is visible.
     */
    fun checkIfAutoPlayIsVisible(): Boolean {
        return if (binding?.autoPlayPopupLayout?.rlNextEpisode != null || binding != null) {
            binding?.autoPlayPopupLayout?.rlNextEpisode != null && binding?.autoPlayPopupLayout?.rlNextEpisode?.visibility == View.VISIBLE
        } else false
    }

    /**
     * True only when the loading view exists and is visible.
     */
    fun checkLoaderisVisible(): Boolean {
        return if (binding?.appVideoLoading != null) {
            binding?.appVideoLoading != null && binding?.appVideoLoading?.visibility == View.VISIBLE
        } else false
    }

    /* get app first installation date and time */
    fun cit(context: Context): Long {
        // Returns the first install time in milliseconds from package info; when the package is
        // not found it returns 0, which df then treats as the epoch.
        val packageInfo: PackageInfo?
        try {
            packageInfo = packageManager.getPackageInfoCompat(context.packageName, 0)
            return packageInfo.firstInstallTime

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * Removes the stored audio, video and subtitle track choices so the next stream starts with
     * default tracks.
     */
    fun clearAudioVideoSubtitlePrefs() {
        try {
            loginPreferencesSharedPref?.edit()?.remove(AppConst.LOGIN_PREF_CURRENT_AUDIO_TRACK)?.apply()
            loginPreferencesSharedPref?.edit()?.remove(AppConst.LOGIN_PREF_CURRENT_VIDEO_TRACK)?.apply()
            loginPreferencesSharedPref?.edit()?.remove(AppConst.LOGIN_PREF_CURRENT_SUBTITLE_TRACK)?.apply()

        } catch (_: Exception) {
        }
    }

    /**
     * Parses both texts with the given format and returns whole days from start to end, truncated.
     * Example: 36 hours apart gives 1. A parse failure or null input returns 0, and an end before
     * the start gives a negative count.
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

    // =========================================================================
    // HELPER FUNCTIONS & EXTENSION ACCESSORS
    // =========================================================================

    // Returns the position of the episode whose id equals the given one, or 0 when none matches.
    fun getIndexOfSeries(list: List<GetEpisdoeDetailsCallback?>?, integer: Int?): Int {
        // A null list or an entry with a null id throws through `!!`.
        for (i in list!!.indices) {
            val id = list[i]?.id!!
            if (Common.parseIntZero(id) == integer) {
                return i
            }
        }
        return 0
    }

    /**
     * From API 33 the flags are wrapped in PackageInfoFlags; earlier versions take the int flags
     * directly.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            getPackageInfo(packageName, flags)
        }
    }

    /**
     * Hides the controls and shows the status text in place of playback.
     */
    fun noChannelFound(msg: String?) {
        hideHeaderFooter()
        binding?.appVideoStatus?.visibility = View.VISIBLE
        binding?.appVideoStatusText?.text = msg
    }

    /**
     * Dispatches control clicks by view id. Several buttons open or close overlays, while play,
     * pause, seek, restart, crop, speed and next change playback. Branches are tested in order and
     * the first match wins.
     */
    override fun onClick(view: View) {
        when {
            // When prepared, play resumes, the icons swap with focus on pause, and any pending
            // poster is cancelled; the 1 second hide is shorter than the usual 5 seconds.
            view.id == id.iv_play -> {
                if (binding != null && binding!!.mVideoView != null && binding!!.mVideoView!!.playerIsPrepared) {
                    stopHeaderFooterRunnable()
                    showHeaderFooter()
                    autoHideAfterFewSeconds(1000)
                    binding?.mVideoView?.start()
                    binding?.mVideoView?.UpdateProgressTime()
                    binding?.ivPlay?.visibility = View.GONE
                    binding?.ivPause?.visibility = View.VISIBLE
                    binding?.ivPause?.requestFocus()
                    stopSeasonPosterRunnable()
                }else {
                    // When not prepared, only the controls are shown with focus on play.
                    stopHeaderFooterRunnable()
                    showHeaderFooter()
                    autoHideAfterFewSeconds(5000)
                    binding?.ivPlay?.visibility = View.VISIBLE
                    binding?.ivPlay?.requestFocus()
                }

            }

            // Pauses and swaps the icons. For series, a paused prepared player schedules the
            // poster 10 seconds later.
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
                        // The old poster post is removed first so only one is pending.
                        stopSeasonPosterRunnable()
                        showSeasonPosterRunnable(10000)
                    }

                }

            }

            // Back, the drawer's back and the settings back all reuse backPressed so they close
            // overlays in the same order as the system back.
            view.id == id.ll_back_click || view.id == id.iv_back -> {
                backPressed()
            }

            view.id == id.iv_back_episodes || view.id == id.iv_back_settings -> {
                backPressed()
            }

            // Clicking the seek bar seeks to the position the video view recorded during dragging,
            // or 0 when none is set, and resumes play.
            view.id == id.hp_seekbar -> {
                binding?.mVideoView?.seekTo(binding?.mVideoView?.newSeekPosition ?: 0)
                binding?.mVideoView?.start()
                if (isSeekbarValueChanged)
                    isSeekbarValueChanged = false
                stopHeaderFooterRunnable()
                hideHeaderFooter()

            }

            // The controls hide before the settings box slides in so the two never overlap.
            view.id == id.ll_audio_subtitle_settings_click || view.id == id.iv_audio_subtitle_track -> {
                stopHeaderFooterRunnable()
                hideHeaderFooter()
                showSettingsBox()
            }

            // Restarts from 0 only when the player is prepared.
            view.id == id.iv_hp_play_from_beginning -> {
                if (binding != null && binding!!.mVideoView != null && binding!!.mVideoView!!.playerIsPrepared) {
                    stopHeaderFooterRunnable()
                    hideHeaderFooter()
                    binding?.mVideoView?.seekTo(0)
                    binding?.mVideoView?.start()
                }
            }

            // The season list is rebuilt first; the drawer opens 200 ms later on the main looper
            // with the refreshed progress.
            view.id == id.ll_episodes -> {
                stopHeaderFooterRunnable()
                hideHeaderFooter()
                currentPlayingSeasonEpisodes()
                Handler(Looper.getMainLooper()).postDelayed({ showSeasonEpisodesFromClick() }, 200)
            }

            // Crop cancels any poster and, for series on TV while paused, schedules a new one
            // before toggling the aspect ratio.
            view.id == id.ll_crop -> {
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(5000)
                stopSeasonPosterRunnable()
                //launch runnable for poster
                if (screenType == "tv" && type == "series"){
                    //check video is prepared & paused
                    if (binding?.mVideoView?.playerIsPrepared == true && binding != null && binding!!.mVideoView != null && !binding!!.mVideoView!!.isPlaying) {
                        showSeasonPosterRunnable(10000)
                    }
                }
                // Returns when the video view is missing so toggleAspectRatio is not called.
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

            // Next is handled for every type except movies. The current episode is saved as last
            // watched first, the index is advanced, and the new episode is then started fresh or
            // resumed from its recent entry.
            view.id == id.ll_next_episode && type != "movies" -> {
                //update the recent watch status of the current episode
                try {
                    // Saving with goForDeletingOtherSlots set marks the other episodes of the
                    // series as not last watched.
                    if (VideoInfo.myObj.episodeId != null) {
                        updateRecentlyWatchedSeriesStatusInFirebase(VideoInfo.myObj.episodeId ?: "",binding?.mVideoView?.currentPosition?.toLong() ?: 0L,true,false)
                    }
                }catch (_: Exception){}

                //hide header footer , open next item

                stopHeaderFooterRunnable()
                hideHeaderFooter()
                // next wraps series from the last episode back to the first.
                next()
                //reset seekbar progress
                if (binding?.hpSeekbar != null){
                    binding?.hpSeekbar?.progress = 0
                }
                // Read after next so it holds the new index.
                val windowIndex = VideoInfo.myObj.currentWindowIndex
                var duration_sec = 0
                if (type == "series") {
                    // Needs at least two episodes; a single episode clears replayVideo and nothing
                    // new plays.
                    if (liveListDetailAvailableSeries != null && liveListDetailAvailableSeries!!.size > 1
                        && windowIndex <= liveListDetailAvailableSeries!!.size - 1
                    ) {
                        // The button hides when the new index is the last one.
                        if (windowIndex == liveListDetailAvailableSeries?.size?.minus(1)) {
                            binding?.llNextEpisode?.visibility = View.GONE
                        } else {
                            binding?.llNextEpisode?.visibility = View.VISIBLE
                        }
                        videoTitle = liveListDetailAvailableSeries!![windowIndex]?.title!!
                        container_extension = liveListDetailAvailableSeries!![windowIndex]?.containerExtension!!
                        num = liveListDetailAvailableSeries!![windowIndex]?.id!!
                        try {
                            liveListDetailAvailableSeries!![windowIndex]?.elapsed_time!!.length
                        } catch (ignored: Exception) {
                        }
                        // The new season changes which episodes the drawer lists.
                        currentSeasonNumOfPlayingEpisode = liveListDetailAvailableSeries!![windowIndex]?.seasonNumber!!
                        // An empty duration_sec takes the loaded player's duration divided by 1000
                        // while the video view exists; otherwise the text is parsed, with 0 when
                        // unreadable.
                        duration_sec = if (liveListDetailAvailableSeries!![windowIndex]?.duration_sec == "") {
                            if (binding?.mVideoView != null) {
                                (binding?.mVideoView?.duration!!) / 1000
                            } else Common.parseIntZero(
                                liveListDetailAvailableSeries!![windowIndex]?.duration_sec!!
                            )
                        } else {
                            Common.parseIntZero(liveListDetailAvailableSeries!![windowIndex]?.duration_sec!!)
                        }
                        // The numeric episode id serves as video_num and as openedStreamId for the
                        // address.
                        video_num = Common.parseIntZero(num)
                        openedStreamId = Common.parseIntZero(num)
                        episode_id = liveListDetailAvailableSeries!![windowIndex]?.id!!
                        if (binding != null) {
                            binding?.tvEpisodeName?.text = videoTitle
                        }
                        // replayVideo gates the replay block below.
                        replayVideo = true
                    } else {
                        replayVideo = false
                    }
                }
                //clear audio subtitles prefs
                clearAudioVideoSubtitlePrefs()

                //check recent watched episodes, resume from firebase
                if (replayVideo && isEpisodeListEnabled) {
                    // 0 starts fresh and any value above 0 resumes from the stored elapsed time.
                    val status = isSeriesStreamAvailableInRecentWatchFirebase(episode_id)
                    // Fresh start: M3U plays its direct address, recording plays mFilePath, and
                    // the rest build base + id + "." + extension.
                    if (status == 0) {
                        //play the passed url ...
                        binding?.mVideoView?.setProgress(false)
                        binding?.mVideoView?.setRetryCount(0)
                        binding?.mVideoView?.setRetrying(false)
                        // The M3U branch marks VideoInfo.myObj as M3U after setVideoPath.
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

                            myObj.appType = TYPE_M3U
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
                            // The empty string in front makes the concatenation a String even when
                            // mFilePath is null.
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
                        // Despite its name this holds the elapsed time in milliseconds, e.g. 600 s
                        // gives 600,000 ms, and it is used as the seek point.
                        var timeTotalDuration: Long = 0
                        // The total duration is filled from the recent entry only when
                        // duration_sec is 0, and openedStreamDuration keeps it.
                        try {
                            for (data in AppConst.seriesRecentList) {
                                if (data != null && data.episodeID == episode_id) {
                                    timeElapsed = data.episodeElapsedTime
                                    timeTotalDuration = timeElapsed
                                    timeTotalDuration = TimeUnit.SECONDS.toMillis(timeTotalDuration)
                                    //check duration_sec is blank
                                    if (duration_sec == 0) {
                                        // Stored so a later release sees a known length.
                                        duration_sec = data.episodeTotalDuration.toInt()
                                        openedStreamDuration = duration_sec
                                    }
                                    break
                                }
                            }
                        } catch (_: Exception) {
                        }

                        // The same three address choices as the fresh path are used after the seek
                        // point is set.
                        if (binding?.mVideoView != null) {
                            // The elapsed time is stored and the seek bar is set before
                            // setVideoPath so the stream opens there.
                            myObj.settimeElapsed(timeTotalDuration)
                            binding?.mVideoView?.setProgress(true)
                            binding?.mVideoView?.setCurrentPositionSeekbar(timeTotalDuration.toInt())

                            try {
                                // Percentage from seconds, e.g. 2680 of 2700 is 99.26 and rounds
                                // to 99, so playback restarts at 0.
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

                                myObj.appType = TYPE_M3U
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

                    // For series the shared episode list, stream id and episode id are updated to
                    // the new episode.
                    if (type != "movies") {
                        if (type == "series") {
                            Common.episodeList = liveListDetailAvailableSeries
                            myObj.setstreamid(Common.parseIntZero(liveListDetailAvailableSeries!![windowIndex]?.id!!))
                            myObj.episodeId = liveListDetailAvailableSeries!![windowIndex]?.id
                            myObj.availableSeries = liveListDetailAvailableSeries
                        }

                    }
                    // Stored again after playback starts so the index matches the new episode.
                    myObj.currentWindowIndex = windowIndex
                }
                // Runs even when replayVideo was false, so the list must be non-null for series.
                if (type != "movies") {
                    if (type == "series") {
                        currentProgramStreamID = Common.parseIntZero(
                            liveListDetailAvailableSeries!![windowIndex]?.id!!
                        )
                    }
                }

                // Stores the index of the new episode.
                loginPreferencesSharedPref?.edit()?.putString(
                    LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION,
                    windowIndex.toString()
                )?.apply()
            }
        }
    }

    /**
     * Order matters here. The binding and preferences come first. Type and duration are read from
     * the intent. Animations load before setActivity, and the date fields are set before
     * playingFromOnCreate, because the starters use them with `!!`. Back handling, the drawer
     * setup and speed measuring follow playback start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Many later calls use `context!!`, so this assignment is the first step.
        context = this
        binding = SmartersPlayerIjkVodSeriesBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Every preference read and write in the activity goes through this one file.
        loginPreferencesSharedPref = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        // A failed database lookup leaves ref null, and every later write skips or swallows it.
        try {
            ref = FirebaseDatabase.getInstance().reference
        } catch (e: java.lang.Exception) {
        }

        // The native player libraries load once per process, and profiling starts here;
        // releasePlayerAndFinishActivity ends it.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null)
            IjkMediaPlayer.native_profileBegin("libijkplayer.so")
        } catch (e: java.lang.Exception) {
        }

        if (intent != null) {
            if (intent.hasExtra("type")) {
                type = intent.getStringExtra("type")!!
            }

            if (intent.hasExtra("STREAM_TOTAL_DURATION")) {
                openedStreamDuration = intent.getIntExtra("STREAM_TOTAL_DURATION", 0)
            }

        }

        // Must run before setActivity, which takes the animation fields and dfo_path as they stand
        // at that moment. Any still null or empty there stays that way inside the view.
        initializeVariables()

        // Focus listeners are attached before click listeners; both need the binding.
        focusListner()

        onClickListner()

        // The HUD view must be set before setActivity, which receives it again.
        binding?.mVideoView?.setHudView(binding?.hudView)

        // Hands the video view every view, animation, flag and scope it drives itself, including
        // dfo_path, type and openedStreamDuration as they stand now. sbBrightness and sbVolume use
        // `!!` and throw if missing from the layout.
        binding?.mVideoView?.setActivity(this, binding?.mVideoView, binding?.hpSeekbar, binding?.tvStartTime, binding?.tvEndTime, binding?.subtitleLayout?.videoRadioGroup, binding?.subtitleLayout?.audioRadioGroup, binding?.subtitleLayout?.subtitleRadioGroup, binding?.subtitleLayout?.tvNoVideoTrack, binding?.subtitleLayout?.tvNoAudioTrack, binding?.subtitleLayout?.tvNoSubtitleTrack, binding?.subtitleLayout?.tvSubFontSize, binding?.sbBrightness!!, binding?.sbVolume!!, binding?.llPlayerHeaderFooter, fade_in, fade_out, binding?.tvSeekLeft, binding?.tvSeekRight, binding?.llBrightness, binding?.llVolume, binding?.tvBrightness, binding?.llPausePlay, dfo_path, type, binding?.tvSeekCountRight, binding?.flSeekRight, trans_bottom_in, trans_zoom_in, binding?.tvSeekCountLeft, binding?.flSeekLeft, binding?.tvVolume, binding?.rlSettingsBox, settingsBoxFadeOut, binding?.llScreenLocked, trans_top_in, trans_top_out, binding?.autoPlayPopupLayout?.rlNextEpisode, binding?.autoPlayPopupLayout?.ivNextEpisode, binding?.autoPlayPopupLayout?.cancelAutoplay, binding?.rlEpisodesBox, binding?.autoPlayPopupLayout?.tvSecondsLeft, binding?.autoPlayPopupLayout?.tvAutoplayNextEpisodeButton, binding?.autoPlayPopupLayout?.llAutoPlayNextEpisode, binding?.subtitleLayout?.flSubFontSize, lifecycleScope, binding?.hudView, openedStreamDuration)

        // Hides system bars once the view is wired.
        binding?.mVideoView?.hideSystemUi()

        // Both formatters use US locale and the same pattern, so df compares times to the second.
        simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        // These values feed the comparisons in the play starters and the drawer adapter; they must
        // be set before playingFromOnCreate.
        unad = Common.ukde(MeasureHelper.pnm())
        currentDate = Date()
        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())

        // The application name and package name are read at runtime for the comparisons.
        uk = Common.getApplicationName(context!!)
        una = applicationContext.packageName
        elv = Common.ukde("${IjkListPreference.pZGV()}${IjkListPreference.mv()}")

        // The episode list comes from the shared Common holder set before launch.
        liveListDetailAvailableSeries = Common.episodeList

        // Track choices are cleared so each launch starts with default tracks.
        clearAudioVideoSubtitlePrefs()

        // The API type is set before playingFromOnCreate, which branches on it.
        currentAPPType = AppConst.TYPE_API

        // The stored speed and its label are reset before playback starts.
        playbackSpeedDefault()

        onCreate = true

        // Builds the address and starts playback for the launch type.
        playingFromOnCreate()

        // Back handling is registered after playback has begun.
        handleBackPress()

        // The drawer list is configured once per activity.
        setEpisodesRecyclerviewOneTime()

        // The speed badge starts hidden and empty; updates fill it only when measuring is on.
        binding?.tvNetworkSpeed?.text = ""
        binding?.ivNetworkSpeed?.visibility = View.GONE
        binding?.tvNetworkSpeed?.visibility = View.GONE

        // The `!!` relies on the default making the result non-null when the preferences exist.
        showNetworkConnectionSpeedInPlayerScreen = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_NETWORK_SPEED, AppConst.defaultNetworkSpeed)!!

        // Measuring covers all traffic and starts only for the string "true".
        if (showNetworkConnectionSpeedInPlayerScreen == "true") {
            trafficSpeedMeasure = TrafficSpeedMeasure(TrafficSpeedMeasure.TrafficType.ALL)
            trafficSpeedMeasure!!.startMeasuring()
        }
    }

    /**
     * Stops measuring, cancels a pending autoplay, then saves and releases. For movies and series
     * this goes through release when the 10-second flag is set. Other types release and finish
     * straight away.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Measuring stops only when it was turned on.
        try {
            if (showNetworkConnectionSpeedInPlayerScreen == "true") {
                trafficSpeedMeasure?.stopMeasuring()
            }
        } catch (e: Exception) {
        }

        // Clicking cancel on the autoplay view stops a pending automatic next episode.
        try {
            if (binding?.mVideoView != null) {
                binding?.mVideoView?.cancel_autoplay?.performClick()
            }
        } catch (e: Exception) {
        }

        if (type == "movies" || type == "series") {

            // A stream already released as completed is not saved again.
            if (!isStreamWatchedCompletely) {
                try {
                    // With the 10-second flag set, release saves progress and then finishes;
                    // otherwise the player is released without saving.
                    if (AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds) {
                        release(false, true, false)
                    } else {
                        releasePlayerAndFinishActivity()
                    }
                } catch (e: Exception) {
                }
            }

            // Stops the video view's 10 second timer for movies and series.
            try {
                binding?.mVideoView?.stop10SecHandler()
            } catch (e: java.lang.Exception) {
            }

        } else {
            // Types other than movies and series release without saving progress.
            releasePlayerAndFinishActivity()
        }
    }

    /**
     * KEY HANDLING
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // True on the first key-up of a press, i.e. when repeatCount is 0.
        val repeat = event.repeatCount == 0

        // For series on TV, any key but back cancels the poster and reschedules it 10 seconds
        // later while paused.
        if (type == "series" && screenType == "tv" && keyCode != KeyEvent.KEYCODE_BACK) {
            stopSeasonPosterRunnable()
            if (binding?.mVideoView?.playerIsPrepared!! && binding?.mVideoView != null) {
                if (!binding?.mVideoView?.isPlaying!!) {
                    showSeasonPosterRunnable(10000)
                }
            }
        }
        // Returns true when a key is consumed. Left and right return false inside the settings and
        // drawer overlays so focus can move there. Unlisted keys go to the superclass.
        when (keyCode) {
            // Consumed without further action
            KeyEvent.KEYCODE_R -> {
            }

            // Before the player is prepared, center toggles the controls. After that it toggles
            // play and pause while settings are closed, and it is consumed either way.
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER -> {
                return if (binding?.mVideoView == null || !binding?.mVideoView?.playerIsPrepared!!) {
                    toggleHeaderAndFooter()
                    true
                } else if (binding?.rlSettingsBox?.visibility == View.GONE) {
                    if (binding?.mVideoView?.isPlaying!!) binding?.ivPause?.performClick()
                    else binding?.ivPlay?.performClick()
                    true
                } else {
                    true
                }
            }

            // Not prepared: consumed with no action. First press toggles play and pause; a
            // repeated press always pauses.
            KeyEvent.KEYCODE_SPACE,
            KeyEvent.KEYCODE_HEADSETHOOK,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_STOP,
            KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                if (binding?.mVideoView == null || !binding?.mVideoView?.playerIsPrepared!!) {
                    return true
                }

                if (repeat) {
                    if (binding?.mVideoView?.isPlaying!!) binding?.ivPause?.performClick()
                    else binding?.ivPlay?.performClick()
                    return true
                }
                binding?.ivPause?.performClick()
                return true
            }

            // Shows the controls, moves the seek bar by ten units backward or forward, and asks
            // the video view to seek to the new progress. Errors are swallowed and the key still
            // counts as consumed.
            KeyEvent.KEYCODE_MEDIA_REWIND,
            KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD,
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
            KeyEvent.KEYCODE_MEDIA_STEP_FORWARD -> {
                return try {
                    var seekTo = 0
                    if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD) {
                        stopHeaderFooterRunnable()
                        if (binding?.llPlayerHeaderFooter?.visibility == View.GONE) {
                            binding?.llPlayerHeaderFooter?.startAnimation(fade_in)
                            binding?.llPlayerHeaderFooter?.visibility = View.VISIBLE
                            if (!binding?.hpSeekbar?.isFocused!!) binding?.hpSeekbar?.requestFocus()
                        }
                        autoHideAfterFewSeconds(5000)
                        // Progress is changed before it is read back, so the seek target is the
                        // new bar value.
                        binding?.hpSeekbar?.progress = binding?.hpSeekbar!!.progress - 10
                        if (binding?.mVideoView != null) {
                            seekTo = binding?.hpSeekbar!!.progress
                        } else return true
                    } else {
                        stopHeaderFooterRunnable()
                        if (binding?.llPlayerHeaderFooter?.visibility == View.GONE) {
                            binding?.llPlayerHeaderFooter?.startAnimation(fade_in)
                            binding?.llPlayerHeaderFooter?.visibility = View.VISIBLE
                            if (!binding?.hpSeekbar?.isFocused!!) binding?.hpSeekbar?.requestFocus()
                        }
                        autoHideAfterFewSeconds(5000)
                        binding?.hpSeekbar?.progress = binding?.hpSeekbar!!.progress + 10
                        if (binding?.mVideoView != null) {
                            seekTo = binding?.hpSeekbar!!.progress
                        } else return true
                    }
                    binding?.mVideoView?.seekForwardRewindTv(seekTo)
                    true
                } catch (e: Exception) {
                    true
                }
            }

            // Left and right move focus inside settings and the drawer, are blocked by the
            // autoplay popup, and otherwise show the controls. They are consumed while the seek
            // bar has focus.
            KeyEvent.KEYCODE_DPAD_RIGHT,
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                stopHeaderFooterRunnable()
                binding?.mVideoView?.UpdateProgressTime()
                // Returning false lets the framework move focus between rows in the open overlay.
                if (binding?.rlSettingsBox?.visibility == View.VISIBLE) {
                    return false
                } else if (binding?.rlEpisodesBox?.visibility == View.VISIBLE) {
                    return false
                } else if (binding?.autoPlayPopupLayout?.rlNextEpisode?.visibility == View.VISIBLE) {
                    return true
                } else {
                    // Hidden controls fade in with focus placed on the seek bar.
                    if (binding?.llPlayerHeaderFooter?.visibility == View.GONE) {
                        binding?.llPlayerHeaderFooter?.startAnimation(fade_in)
                        binding?.llPlayerHeaderFooter?.visibility = View.VISIBLE
                        if (!binding?.hpSeekbar?.isFocused!!) binding?.hpSeekbar?.requestFocus()
                    }
                    // With the seek bar focused the key is consumed and the poster cancelled;
                    // otherwise a 5 second hide is scheduled and the method falls through to
                    // return true.
                    if (binding?.hpSeekbar?.isFocused!!) {
                        stopSeasonPosterRunnable()
                        return true
                    }
                    autoHideAfterFewSeconds(5000)
                }
            }

            // Up and down are consumed while any overlay is open; otherwise they show the
            // controls.
            KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                stopHeaderFooterRunnable()
                binding?.mVideoView?.UpdateProgressTime()
                return if (binding?.rlSettingsBox?.visibility == View.VISIBLE) {
                    true
                } else if (binding?.rlEpisodesBox?.visibility == View.VISIBLE) {
                    true
                } else if (binding?.autoPlayPopupLayout?.rlNextEpisode?.visibility == View.VISIBLE) {
                    true
                } else {
                    if (binding?.llPlayerHeaderFooter?.visibility == View.GONE) {
                        binding?.llPlayerHeaderFooter?.startAnimation(fade_in)
                        binding?.llPlayerHeaderFooter?.visibility = View.VISIBLE
                        // Play is asked for focus first and then pause; while pause is visible it
                        // ends up focused.
                        binding?.ivPlay?.requestFocus()
                        binding?.ivPause?.requestFocus()
                    }
                    autoHideAfterFewSeconds(5000)
                    true
                }
            }

            else -> {
                // Keys not listed here get the default activity handling.
                return super.onKeyUp(keyCode, event)
            }
        }
        // Center, left and right without an early return end here as consumed.
        return true
    }

    /**
     * Stops listening to traffic updates while the screen is paused; onResume registers again.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (showNetworkConnectionSpeedInPlayerScreen.equals("true")) {
                if (trafficSpeedMeasure != null)
                        trafficSpeedMeasure!!.removeListener()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Registers for traffic updates, logs the screen view, and replays only when a new intent
     * flagged BUNDLE_KEY_NEW_INTENT_CALLED carries a different stream id for movies or series.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (showNetworkConnectionSpeedInPlayerScreen.equals("true")) {
                if (trafficSpeedMeasure != null)
                   trafficSpeedMeasure!!.registerListener(this)
            }
        } catch (e: Exception) {
        }


        // Logging failures are swallowed so they cannot stop resume.
        try {
            Common.logFirebaseAnalytics("VOD Player Screen",
                "SmartersPlayerIJK");
        } catch (e: java.lang.Exception) {
        }

        // Movies and series take the same steps; only the refreshed shared list differs.
        if (type == "movies") {
            // if new intent came -
            val newIntent: Intent? = intent

            // The flag is cleared on the intent so later resumes do not replay it.
            if (newIntent != null && newIntent.getBooleanExtra(
                    "BUNDLE_KEY_NEW_INTENT_CALLED",
                    false
                )
            ) {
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

                // Only a different stream id replays; the same id keeps the current playback.
                if (newStreamID != openedStreamId) {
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

                // The episode list is refreshed from Common before the rebuild reads it.
                if (newStreamID != openedStreamId) {
                    liveListDetailAvailableSeries = Common.episodeList
                    playingFromOnCreate()
                }
            }
        }

        // System bars are hidden again after returning to the screen.
        if (binding?.mVideoView != null){
            binding?.mVideoView?.hideSystemUi();
            if (externalPlayerSelected) {
                onCreate = false;
            }
        }

    }

    /**
     * Pauses playback when the screen stops; catch-up additionally releases and finishes.
     */
    override fun onStop() {
        super.onStop()

        // Pauses only a prepared player that is playing.
        try {
            if (binding?.mVideoView != null && binding?.mVideoView?.playerIsPrepared == true) {
                if (binding?.mVideoView?.isPlaying == true) {
                    binding?.mVideoView?.pause();
                }
            }
        } catch (e: Exception) {
        }

        // Catch-up does not stay alive in the background.
        try {
            if (type == "catch_up") {
                releasePlayerAndFinishActivity();
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Labels quality on the UI thread from the upload argument divided by 1000. Under 1 gives SD,
     * under 2 HD, under 3 HD-HIGH, under 5 FHD, under 8 4K, and 8 or more 8K. Example: 3200 gives
     * 3.2, so FHD.
     */
    override fun onTrafficSpeedMeasure(download: Double, upload: Double) {
        if (showNetworkConnectionSpeedInPlayerScreen.equals("true")){
            runOnUiThread{
                val downloadspeed = upload/1000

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
                    // Reached only when no comparison holds, such as for NaN.
                    binding?.tvNetworkSpeedValue?.setText("SD");
                    binding?.ifNetworkSpeed?.setImageResource(R.drawable.signalbad)
                }
            }
        }

    }

    /**
     * Called from the drawer with an episode id, despite the parameter name. It closes the drawer,
     * saves the current episode's position without clearing other slots, and starts the chosen
     * episode through playFirstTimeSeries.
     */
    fun playSeriesFromEpisodesAdapter(episodePosition: Int, finalName: String) {
        if (binding?.mVideoView != null) {
            if (binding?.rlEpisodesBox != null) {
                binding?.rlEpisodesBox?.startAnimation(episodesBoxSlideDown)
                binding?.rlEpisodesBox?.visibility = View.GONE
            }
            // The `!!` calls throw when no episode id or position is known.
            updateRecentlyWatchedSeriesStatusInFirebase(
                VideoInfo.myObj.episodeId!!, binding?.mVideoView?.currentPosition!!.toLong(),
                false, false
            )
            videoTitle = finalName
            binding?.tvEpisodeName?.text = videoTitle
            binding?.hpSeekbar?.progress = 0
            // The id is passed as firstTimeStreamID, so the same episode returns early when it is
            // already prepared.
            playFirstTimeSeries(liveListDetailAvailableSeries, episodePosition)
        }
    }

    /**
     * Stores the position and releases the stream, and when careAboutLoadedEpisodes is set it also
     * saves progress. The first flag marks completion and is kept in isStreamWatchedCompletely;
     * forcedPlay is passed to the series save as the completion flag. Play paths call
     * release(false, false, false) before loading another stream.
     */
    fun release(
        areEpisodesLoaded: Boolean,
        careAboutLoadedEpisodes: Boolean,
        forcedPlay: Boolean
    ) {

        // Kept so onDestroy can skip a second save.
        isStreamWatchedCompletely = areEpisodesLoaded
        var playingPosition: Long

        // Exceptions anywhere below are swallowed.
        try {
            if (binding?.mVideoView != null) {
                // Position in milliseconds; it is stored in preferences whatever its value.
                playingPosition = binding?.mVideoView?.currentPosition!!.toLong()

                var editor = loginPreferencesSharedPref?.edit()
                if (editor != null) {
                    editor.putString(AppConst.LOGIN_PREF_CURRENT_SEEK_TIME, playingPosition.toString())?.apply()
                }

                // release the video stream
                if (playingPosition != (-1).toLong() && playingPosition != (0).toLong()) {
                    // A position of 0 or -1 leaves the seek bar and release flags alone.
                    if (binding?.mVideoView != null) {
                        binding?.mVideoView?.currentPositionSeekbar = binding?.mVideoView?.currentPosition as Int
                    }
                    binding?.mVideoView?.setProgress(true)
                    // The movie's duration, in seconds, is saved with its position below.
                    if (type == "movies") openedStreamDuration = binding?.mVideoView?.duration!! / 1000
                    // For movies the duration is kept in seconds first, e.g. 5,400,000 ms gives
                    // 5400.
                    binding?.mVideoView?.released(true)
                }

                //after release:
                //1. save the state of MOVIES
                //2. update the episodeID in firebase if type is series

                if (careAboutLoadedEpisodes) {
                    // Movies save through saveMovieTimeOnRelease with id 1, which also finishes
                    // the activity.
                    if (type == "movies") {
                        saveMovieTimeOnRelease(1, areEpisodesLoaded)
                    } else if (type == "series") {

                        // M3U series return here without saving.
                        if (binding?.mVideoView != null && VideoInfo.myObj.appType != null && currentAPPType == AppConst.TYPE_M3U) {
                            return;
                        }

                        //update episode status
                        if (VideoInfo.myObj.episodeId != null && playingPosition != (-1).toLong() && playingPosition != (0).toLong()) {
                            // Series save only with a known episode id and a position other than 0
                            // or -1, then finish.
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

    /**
     * Builds a recent-watch row from the list entry at the given position and stores it in the
     * local table. The totalDuration argument goes in as the elapsed time. The duration comes from
     * openedStreamDuration or, when that is 0, from the player in seconds.
     */
    fun setDataIntoRecentWatchDB(
        mContext: Context?,
        liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>,
        position: Int,
        totalDuration: Long
    ) {
        // Each `!!` throws when that field of the entry is null.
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
        // Stored as the elapsed time of the row.
        try {
            addStreamCallBack.movieElapsedTime = totalDuration
        } catch (_: Exception) {addStreamCallBack.movieElapsedTime = 0}
        // A 0 duration reads the player duration, e.g. 5,400,000 ms gives 5400, and keeps it in
        // openedStreamDuration.
        if (openedStreamDuration == 0 ){
            var total : Long = 0
            val binding = binding
            if (binding?.mVideoView != null){
                total = binding.mVideoView?.duration?.div(1000)?.toLong()!!
                total.also { openedStreamDuration = it.toInt() }
            }
            addStreamCallBack.movieDuration = total
        }else{
            try {
                addStreamCallBack.movieDuration = openedStreamDuration.toLong()
            } catch (_: Exception) {addStreamCallBack.movieDuration = 0}
        }
        // Rating is taken from the entry's ratingFromTen value.
        addStreamCallBack.rating = streamRATING;

        // Row written through the database handler.
        liveStreamDBHandler?.addStreamIntoRecentWatch(addStreamCallBack);

    }

    /**
     * Stores the playing episode id and season from VideoInfo.myObj; nulls become the text "null".
     */
    fun saveSeriesEpisodeIDAndSeasonInSharedPrefs() {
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

    /**
     * Shows the controls only when the lock is off, the autoplay popup is hidden, the settings box
     * is closed, and the controls are currently hidden.
     */
    fun showHeaderFooter(){
        if (!lockEnabled && !checkIfAutoPlayIsVisible()){
            if (binding?.rlSettingsBox != null && binding?.rlSettingsBox!!.visibility == View.GONE){
                if (binding?.llPlayerHeaderFooter != null && binding?.llPlayerHeaderFooter!!.visibility == View.GONE) {
                    binding?.llPlayerHeaderFooter?.startAnimation(fade_in)
                    binding?.llPlayerHeaderFooter?.visibility = View.VISIBLE
                }
            }

        }

    }

    /**
     * Puts a poster over a paused prepared player: the season cover for series or
     * Common.moviesPoster for movies. The box becomes visible only when Glide delivers the image,
     * and any failure cancels the pending poster.
     */
    fun showSeasonPoster() {
        var moviesPoster: String? = ""
        var s: String? = ""
        try {
            // Each guard returns quietly, so a poster post that fires during play does nothing.
            if (binding == null) return
            if (binding!!.mVideoView == null) return
            if (!binding!!.mVideoView!!.playerIsPrepared) return
            if (binding!!.mVideoView!!.isPlaying)return
            // the poster is shown only while the seek bar is unfocused and no dialog is showing
            val hpSeekbar: View? = binding?.hpSeekbar
            // When the seek bar is missing or focused, or a dialog exists, the poster is cancelled
            // instead of shown.
            if (hpSeekbar == null || hpSeekbar.isFocused || dialog == null || dialog!!.isShowing) {
                if (binding == null) {
                    stopSeasonPosterRunnable()
                    return
                }
                val hpSeekbar1: View? = binding!!.hpSeekbar
                if (hpSeekbar1 == null || hpSeekbar1.isFocused || dialog != null) {
                    stopSeasonPosterRunnable()
                    return
                }
            }
            // The season is found from the playing episode id; coverBig is preferred and cover is
            // kept as a fallback.
            if (type == "series") {
                try {
                    // A missing or empty season list leaves both image addresses empty, so nothing
                    // is shown.
                    val seasonsList = Common.seasonsList
                    if (seasonsList != null && seasonsList.size > 0) {
                        // An unknown episode id falls back to index 0 in getIndexOfSeries.
                        val index = getIndexOfSeries(
                            liveListDetailAvailableSeries,
                            Common.parseIntZero(VideoInfo.myObj.episodeId!!)
                        )
                        for (i in seasonsList.indices){
                            if (seasonsList[i]?.seasonNumber ==
                                liveListDetailAvailableSeries!![index]?.seasonNumber){
                                // The first season with the same number wins.
                                s = seasonsList[i]?.cover!!
                                try {
                                    moviesPoster = seasonsList[i]?.coverBig!!
                                } catch (e: Exception) {
                                    stopSeasonPosterRunnable()
                                    moviesPoster = ""
                                }
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                    s = ""
                    stopSeasonPosterRunnable()
                    moviesPoster = ""
                }
            } else if (type == "movies"){
                // Movies use the shared poster address from Common.
                moviesPoster = Common.moviesPoster
            }

            val requestBuilder: RequestBuilder<Drawable>
            // The large image is tried first and the plain cover only when it is empty.
            if (moviesPoster != "") {
                if (binding?.ivMoviePosterBox == null) return
                // The listener returns false in both callbacks so Glide still sets the image or
                // error itself.
                requestBuilder =  Glide.with(context!!).load(moviesPoster).addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        stopSeasonPosterRunnable()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (binding?.rlMoviePosterBox != null)
                            binding?.rlMoviePosterBox?.visibility = View.VISIBLE
                        return false
                    }
                })
                requestBuilder.into(binding?.ivMoviePosterBox!!)
            } else if (s != ""){
                // Same loading as above for the plain season cover.
                if (binding?.ivMoviePosterBox == null) return
                requestBuilder =  Glide.with(context!!).load(s).addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        stopSeasonPosterRunnable()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (binding?.rlMoviePosterBox != null)
                            binding?.rlMoviePosterBox?.visibility = View.VISIBLE
                        return false
                    }
                })
                requestBuilder.into(binding?.ivMoviePosterBox!!)
            }
        } catch (e: Exception) {
            // Any failure removes pending posters and hides the box.
            stopSeasonPosterRunnable()
        }
    }

    /**
     * Replaces the stored runnable and posts it after the delay. Earlier posts are not removed
     * here, so callers run stopSeasonPosterRunnable first.
     */
    fun showSeasonPosterRunnable(showPosterDelay: Int) {
        showSeasonPosterRunnable = Runnable { showSeasonPoster() }
        if (showSeasonPosterHandler != null) {
            showSeasonPosterHandler!!.postDelayed(showSeasonPosterRunnable!!, showPosterDelay.toLong())
        }
    }

    /**
     * Removes every callback on the video view's header/footer handler. This is skipped while
     * locked or while the autoplay popup shows, so pending work there is kept.
     */
    fun stopHeaderFooterRunnable() {
        if (!lockEnabled) {
            if (!checkIfAutoPlayIsVisible()) {
                if (binding?.mVideoView?.hideShowHeaderFooterHandler != null)
                    binding?.mVideoView?.hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * Cancels every pending poster post and hides the poster box.
     */
    fun stopSeasonPosterRunnable() {
        if (showSeasonPosterHandler != null)
            showSeasonPosterHandler!!.removeCallbacksAndMessages(null)
        if (binding?.rlMoviePosterBox != null)
            binding?.rlMoviePosterBox?.visibility = View.GONE
    }

    /**
     * Writes duration seconds, thumbnail, timeline seconds and a seconds timestamp under
     * Recent/Movie for this user. It runs only while both playing flags are set, and it clears
     * isStreamPlaying, so a second call writes nothing until that flag is set again.
     */
    fun updateRecentlyWatchedMovieStatusInFirebase(
        streamid: String,
        duration: Long,
        streamIcon: String,
        positionMillis: Long
    ) {
        // Clearing the flag first means each period of playing allows one write.
        if (AppConst.isStreamPlaying && AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds) { // checking if stream playing and that stream has played for more than 10 seconds, then only Firebase node will be updated.
            AppConst.isStreamPlaying = false
            var RootNodeAddress = ""
            try {
                RootNodeAddress = Common.getFirebaseRootNodeAddress(
                    context!!,
                    AppConst.useMD5forFirebaseEncryption
                )
            } catch (e: Exception) {
            }
            // Example: 754,900 ms gives a timeline of 754 seconds.
            val millisToSeconds =
                TimeUnit.MILLISECONDS.toSeconds(positionMillis) //converting milliseconds to seconds for timeline
            try {
                // updateChildren merges these keys and leaves other fields of the entry as they
                // are.
                ref?.child(
                    RootNodeAddress
                )?.child("Recent")?.child("Movie")?.child(streamid)!!.updateChildren(
                    HashMap<String?, Any?>().apply {
                        put("duration", duration)
                        put("thumbnail", streamIcon)
                        put("timeline", millisToSeconds)
                        put("timestamp", System.currentTimeMillis() / 1000)
                    })
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Records series progress under Recent/Series for this user, once per playing period. A
     * completed episode removes the whole series entry. Otherwise the episode is marked last
     * watched with its timeline and duration, and the series is flagged for the continue-watching
     * list. With goForDeletingOtherSlots set, the other episodes of the series are marked not last
     * watched.
     */
    public fun updateRecentlyWatchedSeriesStatusInFirebase(episodeID: String, milliSeconds: Long, goForDeletingOtherSlots: Boolean, isCompletelyWathched: Boolean): Unit {
        if (AppConst.isStreamPlaying == true && AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds == true)
        {
            // Clearing the flag makes repeated calls write nothing until playing is marked again.
            AppConst.isStreamPlaying = false

            // The completion flag is shared, and the series id comes from the episode list entry
            // for the playing episode.
            if (isCompletelyWathched == true) {
                AppConst.isSeriesWatchedCompletely = true

                val recentList = liveListDetailAvailableSeries
                val indexForRemovingEpisode = getIndexOfSeries(recentList, Common.parseIntZero(VideoInfo.myObj.episodeId!!))
                val seriesID = recentList?.get(indexForRemovingEpisode)?.seriesId

                var rootAddr = ""
                try {
                    rootAddr = Common.getFirebaseRootNodeAddress(context!!, AppConst.useMD5forFirebaseEncryption)
                } catch (e: Exception) {
                }
                // Removes the whole series node, so every episode's progress in it is gone.
                val task = ref?.child(rootAddr)?.child("Recent")?.child("Series")?.child(seriesID!!)?.removeValue()!!
            } else {
                // An unknown episode id falls back to index 0, so the metadata of the first list
                // entry is used.
                val recentList = liveListDetailAvailableSeries
                val indexForRecordingTimeline: Int?
                val durationSeriesEpisode: Long?
                val timelineSeriesEpisode: Long?
                val seasonSeriesEpisode: String?
                val thumbNailSeriesEpisode: String?
                val seriesID: String?
                val seriesName: String?

                try {
                    indexForRecordingTimeline = getIndexOfSeries(recentList, Common.parseIntZero(VideoInfo.myObj.episodeId!!))
                    // A numeric duration_sec is used; otherwise the player duration in seconds,
                    // e.g. 2,700,000 ms gives 2700.
                    durationSeriesEpisode = recentList?.get(indexForRecordingTimeline)?.duration_sec!!.toLongOrNull()
                        ?: ((binding?.mVideoView?.duration ?: 0) / 1000).toLong()
                    // The timeline is stored in whole seconds.
                    timelineSeriesEpisode = TimeUnit.MILLISECONDS.toSeconds(milliSeconds)
                    seasonSeriesEpisode = recentList?.get(indexForRecordingTimeline)?.seasonNumber.toString()
                    thumbNailSeriesEpisode = recentList?.get(indexForRecordingTimeline)?.movieImage.toString()
                    seriesID = recentList?.get(indexForRecordingTimeline)?.seriesId!!
                    seriesName = recentList?.get(indexForRecordingTimeline)?.title!!
                } catch (e: Exception) {
                    return
                }

                // With goForDeletingOtherSlots set, every other episode of this series in the
                // recent list is marked not last watched before this one is marked.
                if (goForDeletingOtherSlots)
                {
                    var rootAddr = ""
                    try {
                        rootAddr = Common.getFirebaseRootNodeAddress(context!!, AppConst.useMD5forFirebaseEncryption)
                    } catch (e: Exception) {
                    }

                    try {
                        // Collects ids of the same series that are not the current episode.
                        var episodesToDelete = ArrayList<String?>()
                        for (episodeObject in AppConst.seriesRecentList) {
                            if (episodeObject != null) {
                                if (episodeObject.seriesID == seriesID && episodeObject.episodeID != episodeID)
                                    episodesToDelete.add(episodeObject.episodeID)
                            }
                        }
                        // Failures while marking the other episodes do not stop the update of the
                        // current one.
                        try {
                            if (!episodesToDelete.isNullOrEmpty()) {
                                for (episodeKey in episodesToDelete) {
                                    if (episodeKey != null)
                                    {
                                        // Flags are stored as the strings "true" and "false", not
                                        // booleans.
                                        val sersRef = ref?.child(rootAddr)?.child("Recent")?.child("Series")?.child(seriesID!!)?.child(episodeKey)
                                        sersRef!!.let {
                                            val map = HashMap<String, Any>()
                                            map["lastWatched"] = "false"
                                            sersRef.updateChildren(map)
                                        }
                                    }
                                }
                            }
                        }
                        catch (e: java.lang.Exception)
                        {}

                        // The current episode gets the last-watched flag along with its thumbnail,
                        // season, name, timeline and duration.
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

                        // The series node gets the continue-watching flag and a seconds timestamp.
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
                else
                {
                    // Same episode and series writes without touching the other episodes.
                    var rootAddr = ""
                    try {
                        rootAddr = Common.getFirebaseRootNodeAddress(context!!, AppConst.useMD5forFirebaseEncryption)
                    } catch (e: Exception) {
                    }
                    try {
                        // A failure anywhere stops the remaining writes of this block.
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

    /************* one reusable focus change listener for the player controls, keyed by view tag **********/
    inner class OnFocusChangeAccountListener(private val view: View?) : View.OnFocusChangeListener {
        /**
         * Styles player controls by the tag of the view given to the constructor. Tags 1, 2, 3, 9
         * and 10 scale to 1.08 with a focused shadow, and tags 1, 2 and 10 also show their label.
         * Tags 4 to 7 switch to a light background, 8 does nothing, and 11 and 12 restyle the
         * autoplay popup buttons. Losing focus undoes each change.
         */
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {

            // Each tag branch returns, so only one branch runs for a given view.
            if (!hasFocus) {
                // Tags are compared as strings, so the layout must use "1" to "12" exactly.
                if (view?.tag != null && view?.tag == "1") {
                    v.background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f) // Scale back down
                    performScaleYAnimation(1f) // Scale back down
                    performAlphaAnimation(hasFocus)
                    binding?.llBack?.visibility = View.GONE
                    return
                }

                // The settings label shows only while its icon is focused.
                if (view?.tag != null && view?.tag == "2") {
                    v.background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f) // Scale back down
                    performScaleYAnimation(1f) // Scale back down
                    performAlphaAnimation(hasFocus)
                    binding?.llAudioSubtitleSettings?.visibility = View.GONE
                    return
                }

                if (view?.tag != null && view?.tag == "3") {
                    v.background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f) // Scale back down
                    performScaleYAnimation(1f) // Scale back down
                    performAlphaAnimation(hasFocus)
                    return
                }

                // Tags 4 to 7 drop their background when focus leaves.
                if (view?.tag != null && view?.tag == "4") {
                    v.background = null
                    return
                }

                if (view?.tag != null && view?.tag == "5") {
                    v.background = null
                    return
                }
                if (view?.tag != null && view?.tag == "6") {
                    v.background = null
                    return
                }
                if (view?.tag != null && view?.tag == "7") {
                    v.background = null
                    return
                }
                // Tag 8 is recognised and left unchanged.
                if (view?.tag != null && view?.tag == "8") {
                    return
                }

                // Tag 9 scales back and drops the focused shadow like tags 1 to 3.
                if (view?.tag != null && view?.tag == "9") {
                    v.background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f) // Scale back down
                    performScaleYAnimation(1f) // Scale back down
                    performAlphaAnimation(hasFocus)
                    return
                }

                // The restart label hides when its icon loses focus.
                if (view?.tag != null && view?.tag == "10") {
                    v.background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f) // Scale back down
                    performScaleYAnimation(1f) // Scale back down
                    performAlphaAnimation(hasFocus)
                    binding?.llRestart?.visibility = View.GONE
                    return
                }

                // The autoplay buttons style their parent layout instead of the focused view.
                if (view?.tag != null && view?.tag == "11") {
                    binding?.autoPlayPopupLayout?.llPlayButtonMainLayout?.setBackgroundResource(R.drawable.shape_button_unfocused_2)
                    return
                }

                if (view?.tag != null && view?.tag == "12") {
                    binding?.autoPlayPopupLayout?.llSeasonButtonMainLayout?.setBackgroundResource(R.drawable.shape_button_unfocused_2)
                    return
                }
            } else {//view focused
                // Focus scales the icon up by 8 percent over 150 ms and shows the back label.
                if (view?.tag != null && view?.tag == "1") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f) // Scale up on focus
                    performScaleYAnimation(1.08f) // Scale up on focus
                    binding?.llBack?.visibility = View.VISIBLE
                    return
                }

                if (view?.tag != null && view?.tag == "2") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f) // Scale up on focus
                    performScaleYAnimation(1.08f) // Scale up on focus
                    binding?.llAudioSubtitleSettings?.visibility = View.VISIBLE
                    return
                }

                if (view?.tag != null && view?.tag == "3") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f) // Scale up on focus
                    performScaleYAnimation(1.08f) // Scale up on focus
                    return
                }

                // Light shadow on focus; the unfocused branch clears it again.
                if (view?.tag != null && view?.tag == "4") {
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow_light, null)
                    return
                }

                if (view?.tag != null && view?.tag == "5") {
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow_light, null)
                    return
                }
                if (view?.tag != null && view?.tag == "6") {
                    v.background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_shadow_light, null)
                    return
                }
                if (view?.tag != null && view?.tag == "7") {
                    v.background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_shadow_light, null)
                    return
                }
                if (view?.tag != null && view?.tag == "8") {
                    return
                }

                // Tag 9 scales up like tag 3 and has no label.
                if (view?.tag != null && view?.tag == "9") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f) // Scale up on focus
                    performScaleYAnimation(1.08f) // Scale up on focus
                    return
                }

                if (view?.tag != null && view?.tag == "10") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f) // Scale up on focus
                    performScaleYAnimation(1.08f) // Scale up on focus
                    binding?.llRestart?.visibility = View.VISIBLE
                    return
                }

                // The focused style goes on the autoplay parent layout.
                if (view?.tag != null && view?.tag == "11") {
                    binding?.autoPlayPopupLayout?.llPlayButtonMainLayout?.setBackgroundResource(R.drawable.shape_button_focused_2)
                    return
                }
                if (view?.tag != null && view?.tag == "12") {
                    binding?.autoPlayPopupLayout?.llSeasonButtonMainLayout?.setBackgroundResource(R.drawable.shape_button_focused_2)
                    return
                }
            }
        }

        /**
         * Both scale animations act on the view given to the constructor and last 150 ms.
         */
        private fun performScaleXAnimation(scale: Float) {
            val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale)
            scaleXAnimator.duration = 150L
            scaleXAnimator.start()
        }

        private fun performScaleYAnimation(scale: Float) {
            val scaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale)
            scaleYAnimator.duration = 150L
            scaleYAnimator.start()
        }
        private fun performAlphaAnimation(hasFocus: Boolean) {
            if (hasFocus) {
                val alphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", if (hasFocus) 0.6f else 0.5f)
                alphaAnimator.duration = 150L
                alphaAnimator.start()
            }
        }
    }

    /**
     * Shared across instances: the lock flag that auto-hide and the header/footer checks read, and
     * the key file that prepareFiles sets.
     */
    companion object {
        /**
         * While true, auto-hide, header/footer show and runnable removal all skip their work.
         */
        var lockEnabled = false
        const val KEY_DATA = "data"
        var mVideoView: IjkVideoView? = null
        var mediaController: TableLayout? = null

        /**
         * Set by prepareFiles; monitorKeyFiles throws through `!!` until it is set.
         */
        private var keyFile: File? = null
        const val TAG = "PlayerActivity-->"
        const val TV_TO_STRING = "tv_to_string"
        /**
         * Prefixes the given text with TAG, e.g. "x" gives "PlayerActivity-->x".
         */
        fun getTagName(tag: String): String {
            return TAG + tag
        }

        fun getLastUpdatedVideoTitle() {
        }

        /**
         * Returns the absolute path of the key file written by prepareFiles.
         */
        fun monitorKeyFiles(): String {
            return keyFile!!.absolutePath
        }
    }
}
