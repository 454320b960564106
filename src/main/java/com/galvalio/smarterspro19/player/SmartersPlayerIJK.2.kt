package com.galvalio.smarterspro19.player

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import java.util.concurrent.TimeUnit

class SmartersPlayerIJK : BaseActivity() , View.OnClickListener, ITrafficSpeedListener {

    private var ref: f4.d_2? = null
    private var context: Context? = null
    private var liveStreamDBHandler: LiveStreamDBHandler? = null
    private var binding: SmartersPlayerIjkVodSeriesBinding? = null
    private var currentSeasonNumOfPlayingEpisode:Int = 0
    private var liveListDetailAvailableSeries: MutableList<GetEpisdoeDetailsCallback>? = null
    private val currentSeasonEpisodeList: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    private var loginPreferencesSharedPref: SharedPreferences? = null

    // Rebuilds the episode list of the playing season, filling in each episode's watch progress
    private fun currentPlayingSeasonEpisodes(){
        if(liveListDetailAvailableSeries != null){
            if(liveListDetailAvailableSeries!!.size > 0) {
                currentSeasonEpisodeList.clear()
                // Throws if the video view or binding is null, because of the !! on the next line;
                // the season list is cleared before this point.
                val currentPosition = binding?.mVideoView?.currentPosition?.toLong()
                // Seconds, not milliseconds, are what get written into elapsed_time below; the
                // millisecond position is what gets saved to preferences.
                val duration = TimeUnit.MILLISECONDS.toSeconds(currentPosition!!)
                val listOfSeriesCurrentMovie: MutableList<ContinueWatchingMoviesSeriesClass> = ArrayList()
                // Stores the raw millisecond position as a string, so readers of this preference
                // must parse it as milliseconds.
                loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_CURRENT_SEEK_TIME,currentPosition.toString())?.apply()
                try {
                    // A failure partway through this loop keeps the entries already added and
                    // silently drops the rest.
                    for (series in AppConst.seriesRecentList) {
                        if (series != null) {
                            val continueWatchingModel = ContinueWatchingMoviesSeriesClass()
                            continueWatchingModel.seriesID = series.seriesID
                            // The episode id serves as both episodeNumber and id; ids that fail to
                            // parse become 0.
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
                for (item in liveListDetailAvailableSeries!!.indices) {
                    // Only episodes of the playing season are kept; a null episode or null season
                    // number throws here.
                    if((liveListDetailAvailableSeries!![item]?.seasonNumber!!) == currentSeasonNumOfPlayingEpisode) {
                        // The same object from the series list is changed in place, so these
                        // updates also show in liveListDetailAvailableSeries.
                        val seasonEpisodeModelUpdated: GetEpisdoeDetailsCallback =
                            liveListDetailAvailableSeries!![item]!!
                        // Stays 0 when no recent-list entry matches, so unmatched episodes are
                        // reported as 0 percent watched.
                        var pos = 0
                        if (listOfSeriesCurrentMovie.isNotEmpty()) {
                            for (i in listOfSeriesCurrentMovie.indices) {
                                if (liveListDetailAvailableSeries!![item]?.id == listOfSeriesCurrentMovie[i].id.toString()) {
                                    // The episode now playing takes the player's live position in
                                    // seconds rather than the stored elapsed time, so the list
                                    // shows progress for the current session.
                                    seasonEpisodeModelUpdated.elapsed_time =
                                        if (VideoInfo.myObj.streamid == listOfSeriesCurrentMovie[i].id!!) {
                                            duration.toString()
                                        } else {
                                            listOfSeriesCurrentMovie[i].seriesElapsedTime
                                        }
                                    // These locals shadow the outer seconds value only inside this
                                    // branch; the elapsed_time set just above already used the
                                    // outer one.
                                    var duration: kotlin.Long = 0
                                    var currentDuration: kotlin.Long = 0
                                    try {
                                        currentDuration =
                                            listOfSeriesCurrentMovie[i].movieElapsedTime!!
                                        duration = listOfSeriesCurrentMovie[i].movieDuration!!
                                    }catch (e:Exception){}
                                    try {
                                        // Float division means a zero or missing duration gives
                                        // NaN or Infinity instead of throwing; Math.round maps NaN
                                        // to 0 and Infinity to Int.MAX_VALUE. Example: 1200 s
                                        // elapsed of 2400 s gives 50.
                                        pos = Math.round((currentDuration.toFloat() / duration) * 100)
                                    }catch (e:Exception){}
                                    seasonEpisodeModelUpdated.episode_watched_percentage = pos
                                    // Stops at the first recent-list entry with this id, so with
                                    // duplicates the earliest entry in seriesRecentList wins.
                                    break
                                }else if(liveListDetailAvailableSeries!![item]?.id==VideoInfo.myObj.streamid.toString()){
                                    seasonEpisodeModelUpdated.elapsed_time = duration.toString()
                                }
                            }
                        }else{
                            if(liveListDetailAvailableSeries!![item]?.id==VideoInfo.myObj.streamid.toString()){
                                seasonEpisodeModelUpdated.elapsed_time = duration.toString()
                            }
                        }
                        // Episodes keep the order of the full series list.
                        currentSeasonEpisodeList.add(seasonEpisodeModelUpdated)
                    }
                }
            }
        }
    }

    /**
     * Removes only the local database record; the remote copy is handled by
     * deleteRecentlyWatchedMovieStatusInFirebase.
     */
    private fun deleteMovieRecentWatch(currentMovieId: String?) {
        liveStreamDBHandler?.deleteMovieRecentWatch(currentMovieId)
    }


    /**
     * Removes the Movie entry for this id under the user's root node in the Recent branch; on
     * failure the root stays empty and the path starts from there.
     */
    private fun deleteRecentlyWatchedMovieStatusInFirebase(currentMovieId: String?) {
        var rootNodeAddress = ""
        try {
            rootNodeAddress = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        }catch (e:Exception){}
        try {
            // Errors are swallowed, so a failed delete leaves the remote entry in place with no
            // signal.
            ref?.j(rootNodeAddress)?.j("Recent")?.j("Movie")?.j(currentMovieId.toString())
                ?.m()
        }catch (e:Exception){}
    }

    /**
     * Gives each player control, including the autoplay popup buttons, its own focus handler so
     * remote or D-pad navigation can show which control has focus.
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
     * Returns the first index whose parsed streamId equals currentMovieId, or 0 when none matches,
     * so a missing movie looks like the first one; a null list or a null streamId throws.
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
     * Returns at most one entry, copied from the first Firebase record whose streamID matches;
     * extension is not used. An empty result means no saved progress.
     */
    private fun getStreamStatus(streamID: Int, extension: Int): ArrayList<ContinueWatchingMoviesSeriesClass> {
        val listMoviesStatusModel = ArrayList<ContinueWatchingMoviesSeriesClass>()
        try {
            if (!AppConst.continueWatchingMoviesSeriesListFromFirebase.isEmpty()) {
                for (i in AppConst.continueWatchingMoviesSeriesListFromFirebase.indices) {
                    if (AppConst.continueWatchingMoviesSeriesListFromFirebase[i].streamID == (streamID.toString())) {
                        val continueWatchingModel = ContinueWatchingMoviesSeriesClass()
                        // Each field is copied on its own, so a failure on one field leaves only
                        // that field unset.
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
                        listMoviesStatusModel.add(continueWatchingModel)
                        break
                    }
                }
            }
        }catch (e:Exception){}

        return listMoviesStatusModel
    }

    /**
     * Android 13 and later use OnBackInvokedDispatcher with priority 0 (the default); older
     * versions use the AndroidX dispatcher tied to this activity's lifecycle. Both routes call
     * backPressed.
     */
    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                0
            ) {
                backPressed()
            }
        } else {
            // The callback is always enabled, so it takes every back press instead of the default
            // finish.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressed()
                }

            })
        }
    }
}
