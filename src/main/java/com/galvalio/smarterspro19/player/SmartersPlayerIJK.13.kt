package com.galvalio.smarterspro19.player

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import androidx.appcompat.app.a_2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.database.DatabaseReference
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import java.util.concurrent.TimeUnit

class SmartersPlayerIJK : BaseActivity(), View.OnClickListener, ITrafficSpeedListener{

    companion object{
        var lockEnabled: Boolean = false
    }
    private var type: String = ""
    private var liveListDetailAvailableSeries: List<GetEpisdoeDetailsCallback?>? = null
    private var showSeasonPosterHandler: Handler? = null
    private var showSeasonPosterRunnable: Runnable? = null
    private var binding: SmartersPlayerIjkVodSeriesBinding? = null
    private var context: Context? = null
    private var dialog: a_2? = null
    private var ref: DatabaseReference? = null

    fun showSeasonPoster() {
        var moviesPoster: String? = ""
        var s: String? = ""
        try {
            if (binding == null) return
            if (binding!!.mVideoView == null) return
            if (!binding!!.mVideoView!!.playerIsPrepared) return
            if (binding!!.mVideoView!!.isPlaying)return
            // the poster is shown only while the seek bar is unfocused and no dialog is showing
            val hpSeekbar: View? = binding?.hpSeekbar
            if (hpSeekbar == null || hpSeekbar.isFocused || dialog == null || dialog!!.isShowing) {
                if (binding == null) {
                    stopSeasonPosterRunnable()
                    return
                }
                val hpSeekbar1: View? = binding!!.hpSeekbar
                // Reached only when the first check failed; with a non-null dialog this always
                // stops and returns, so the poster is shown only when no dialog exists at all.
                if (hpSeekbar1 == null || hpSeekbar1.isFocused || dialog != null) {
                    stopSeasonPosterRunnable()
                    return
                }
            }
            if (type == "series") {
                try {
                    val seasonsList = Common.seasonsList
                    if (seasonsList != null && seasonsList.size > 0) {
                        // The index is looked up by the current episode id; an id that fails to
                        // parse becomes 0, and any lookup failure here is caught below and clears
                        // both poster URLs.
                        val index = getIndexOfSeries(
                            liveListDetailAvailableSeries,
                            Common.parseIntZero(VideoInfo.myObj.episodeId!!)
                        )
                        for (i in seasonsList.indices){
                            if (seasonsList[i]?.seasonNumber ==
                                liveListDetailAvailableSeries!![index]?.seasonNumber){
                                // Only the first season whose number matches the current episode's
                                // season is used; the loop breaks after it.
                                s = seasonsList[i]?.cover!!
                                try {
                                    // A missing big cover is tolerated: the small cover in s is
                                    // kept, so the else branch can still show it.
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
                moviesPoster = Common.moviesPoster
            }

            val requestBuilder: RequestBuilder<Drawable>
            // The big poster wins over the small season cover; an empty string means no poster,
            // and a null value is not equal to "" so it still reaches Glide.
            if (moviesPoster != "") {
                if (binding?.ivMoviePosterBox == null) return
                requestBuilder =  Glide.with(context!!).load(moviesPoster).addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        stopSeasonPosterRunnable()
                        // Returning false lets Glide continue its normal failure handling on the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The poster box becomes visible only after the image actually loads, so a
                        // failed load never shows an empty box.
                        if (binding?.rlMoviePosterBox != null)
                            binding?.rlMoviePosterBox?.visibility = View.VISIBLE
                        return false
                    }
                })
                requestBuilder.into(binding?.ivMoviePosterBox!!)
            } else if (s != ""){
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
            // Any failure while preparing the poster hides the box and drops pending poster
            // callbacks.
            stopSeasonPosterRunnable()
        }
    }

    fun showSeasonPosterRunnable(showPosterDelay: Int) {
        // A new Runnable is created on every call; stopSeasonPosterRunnable clears all callbacks
        // on the handler, not just this one.
        showSeasonPosterRunnable = Runnable { showSeasonPoster() }
        // With no handler set, nothing is scheduled and the poster is never shown.
        if (showSeasonPosterHandler != null) {
            showSeasonPosterHandler!!.postDelayed(showSeasonPosterRunnable!!, showPosterDelay.toLong())
        }
    }

    fun stopHeaderFooterRunnable() {
        // While the screen is locked or the autoplay prompt is visible, pending header/footer hide
        // callbacks are kept.
        if (!lockEnabled) {
            if (!checkIfAutoPlayIsVisible()) {
                if (binding?.mVideoView?.hideShowHeaderFooterHandler != null)
                    binding?.mVideoView?.hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
            }
        }
    }

    fun stopSeasonPosterRunnable() {
        if (showSeasonPosterHandler != null)
            // Passing null removes every pending callback and message on this handler, including
            // any other work posted to it.
            showSeasonPosterHandler!!.removeCallbacksAndMessages(null)
        if (binding?.rlMoviePosterBox != null)
            binding?.rlMoviePosterBox?.visibility = View.GONE
    }

    fun updateRecentlyWatchedMovieStatusInFirebase(
        streamid: String,
        duration: Long,
        streamIcon: String,
        positionMillis: Long
    ) {
        if (AppConst.isStreamPlaying && AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds) { // checking if stream playing and that stream has played for more than 10 seconds, then only Firebase node will be updated.
            // Cleared before writing so each playback session updates the node at most once, even
            // if the write below fails.
            AppConst.isStreamPlaying = false
            var RootNodeAddress = ""
            try {
                // If the root address cannot be computed it stays empty and the write goes under
                // an empty child key.
                RootNodeAddress = Common.getFirebaseRootNodeAddress(
                    context,
                    AppConst.useMD5forFirebaseEncryption
                )
            } catch (e: Exception) {
            }
            val millisToSeconds =
                TimeUnit.MILLISECONDS.toSeconds(positionMillis) //converting milliseconds to seconds for timeline
            try {
                // The `!!` turns a null ref into an exception that is swallowed, so with no
                // database reference nothing is saved.
                ref?.child(
                    RootNodeAddress
                )?.child("Recent")?.child("Movie")?.child(streamid)!!.r(
                    HashMap<String?, Any?>().apply {
                        put("duration", duration)
                        put("thumbnail", streamIcon)
                        put("timeline", millisToSeconds)
                        // The timestamp is stored in whole seconds, like the timeline, not
                        // milliseconds.
                        put("timestamp", System.currentTimeMillis() / 1000)
                    })
            } catch (e: Exception) {
            }
        }
    }

}
