/*
 * Binds a row of partly watched movies and series episodes to poster cards, with a progress bar,
 * rating, favourite marker and a lock overlay for adult categories. Clicking a card starts
 * playback. Movies go straight to the VOD player. Series first request their episode list through
 * SeriesPresenter; the reply comes back in getSeriesEpisodeInfo, is parsed with seasonSetFromJson
 * and episodeSetFromJson, and then the chosen episode plays. Both paths pass a billing gate and
 * the rq flag. A long press opens a popup that toggles a favourite or drops the entry, writing
 * under the Fav or Recent nodes of the Firebase Realtime Database. Focus listeners animate cards
 * and tint a shared background view, and updateDataSet and the notify methods let the host refresh
 * the list.
 */
package com.galvalio.smarterspro19.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.firebase.database.DatabaseReference
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.APPInPurchaseActivity
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.callback.SeasonsDetailCallback
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.presenter.SeriesPresenter
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.MyCustomEditText
import com.google.gson.JsonElement
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * The adapter and the SeriesInterface listener are one object: the presenter created in init
 * reports back here. So the series fields set in proceedToInfoActivity must be filled before the
 * reply reaches getSeriesEpisodeInfo. rq starts as the value passed in and is only ever set to
 * false in this class, so once playback is turned off it stays off for the life of this adapter.
 * fr, dt, df, ukd, unad, uk and una exist only to feed that check.
 */
class ContinueWatchingMoviesSeriesAdapter(
    private val context: Context,
    private var continueWatchingList: ArrayList<ContinueWatchingMoviesSeriesClass>?,
    private val posterBGColorPalleteView: View,
    private val liveStreamDBHandler: LiveStreamDBHandler?,
    private val lifecycleScope: LifecycleCoroutineScope,
    private var rq: Boolean,
    private var fr: SimpleDateFormat?,
    private var dt: Date?,
    private var df: DateFormat?,
    private var elv: String?,
    private var fmw: String?,
    private var ukd: String?,
    private var unad: String?,
    private var uk: String?,
    private var una: String?,
    private val rowIndexContinueWatching: Int,
    private val loginSharedPreferences: SharedPreferences?,

    ) :
    RecyclerView.Adapter<ContinueWatchingMoviesSeriesAdapter.ViewHolder>(),
    SeriesInterface {

    /**
     * Season of the episode chosen in proceedToInfoActivity. getSeriesEpisodeInfo keeps only
     * parsed episodes whose season number equals it. It stays 0 until a series card is opened.
     */
    private var series_seasonNum = 0
    /**
     * Popup most recently opened by showAddToFavPopup. Each long press replaces it, and both
     * continue-watching removal methods dismiss whichever popup this holds at that moment.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Views inside the current popup, reassigned on every showAddToFavPopup call, so
     * OnFocusChangeAccountListenerPopup recolours the icon and label of the popup that is open
     * now.
     */
    private var iv_view_details: ImageView? = null
    private var iv_add_to_fav: ImageView? = null
    private var tv_view_details: TextView? = null
    private var tv_add_to_fav: TextView? = null
    /**
     * Shared by every card's focus listener. Each focus change clears all pending callbacks on
     * this handler and handlerGetBitmap, so only the card focused last completes its delayed lift
     * and tint.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val handlerGetBitmap: Handler = Handler(Looper.getMainLooper())

    /**
     * Set by seasonSetFromJson to the last non-empty cover or cover_big it reads. When a season
     * has both, cover_big wins because it is read second.
     */
    var episodeCover = ""
    /**
     * Episodes of series_seasonNum only. It is rebuilt from episdoeDetailsCallbacksList on each
     * reply and given to Common.currentSeasonEpisodeList when it is non-empty.
     */
    private val singleSeasonEpisodes: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()

    /**
     * All episodes parsed from the latest reply, filled by episodeSetFromJson and cleared before
     * each parse branch.
     */
    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback> =
        ArrayList()

    /**
     * Seasons parsed by seasonSetFromJson from the latest reply.
     */
    private val seasonsDetailCallbacks1: ArrayList<SeasonsDetailCallback> =
        ArrayList()

    private var episdoeDetailsCallbacksListRefined: ArrayList<GetEpisdoeDetailsCallback> =
        ArrayList()
    private val seasonsArray: ArrayList<Int> = ArrayList()
    /**
     * Details of the series card opened last, copied in proceedToInfoActivity and stamped onto
     * every episode that episodeSetFromJson builds. series_title is also written by
     * onBindViewHolder for each bound card.
     */
    private var series_cover: String = ""
    private var series_categoryID: String = ""
    private var series_ID: String = ""
    private var series_num: String = ""
    private var series_title: String = ""
    private var series_containerExtension: String = ""
    private var series_elapsedTime: String = ""
    private var series_episodeID: String = ""

    /**
     * Created once in init with this adapter as its SeriesInterface, so getSeriesEpisodeInfo and
     * the callbacks below receive its results.
     */
    private var seriesPresenter: SeriesPresenter? = null

    init {
        seriesPresenter = SeriesPresenter(context, this)
    }

    /**
     * Parses the series info reply into season and episode lists, narrows the episodes to the
     * chosen season and then plays the chosen episode. The seasons and episodes fields may each be
     * a JSON array or an object keyed by season. The loader shown before the request is dismissed
     * on every call, even when the response is null.
     */
    override fun getSeriesEpisodeInfo(response: JsonElement?) {
        if (response != null) {
            try {
                val jsonObject = JSONObject(response.toString())
                // Both getString calls throw when their key is absent, which sends control to the
                // outer catch, so a reply lacking seasons or episodes parses nothing at all.
                var seasons = jsonObject.getString("seasons")
                var episodes = jsonObject.getString("episodes")
                var getSeasons= JSONObject()

                // getString returns the raw text of the field, so an empty array is recognised
                // here without parsing. Otherwise both parse forms are tried in turn; the one that
                // does not match the JSON shape throws, and its catch ignores the error.
                if (seasons=="[]"){
                }
                else{
                    // Array form: each element that is a JSON object describes one season.
                    try {
                        val jsonArray = jsonObject.getJSONArray("seasons")
                        val txt = jsonArray.length()
                        episdoeDetailsCallbacksList.clear()
                        for (i in 0 until txt) {
                            if (jsonArray.get(i) is JSONObject) {
                                getSeasons = jsonArray.get(i) as JSONObject
                                seasonSetFromJson(getSeasons, i.toString())
                            }
                        }

                    } catch (ignored: Exception) {

                    }
                    // Object form: getJSONObject throws when seasons is an array, so this loop
                    // only runs for keyed seasons.
                    try {
                        getSeasons = jsonObject.getJSONObject("seasons")
                        val iter = getSeasons.keys()
                        seasonsDetailCallbacks1.clear()
                        while (iter.hasNext()) {
                            val key = iter.next()
                            if (getSeasons.get(key) is JSONObject) {
                                seasonSetFromJson(getSeasons, key)
                            }
                        }

                    } catch (ignored: Exception) {

                    }
                }
                if (episodes=="[]"){
                }
                else{
                    // Array form: each element that is itself an array holds the episodes of one
                    // season. For example, [[e1, e2], [e3]] calls episodeSetFromJson twice, with
                    // counts 2 and 1.
                    try {
                        val jsonArrayEpisode = jsonObject.getJSONArray("episodes")
                        val txt = jsonArrayEpisode.length()
                        episdoeDetailsCallbacksList.clear()
                        for (i in 0 until txt) {
                            if (jsonArrayEpisode.get(i) is JSONArray) {
                                val jsonArrayEpisode = JSONArray(jsonArrayEpisode.get(i).toString())
                                episodeSetFromJson(jsonArrayEpisode, jsonArrayEpisode.length())
                            }
                        }
                    } catch (ignored: Exception) {

                    }
                        // Object form, keyed by season, with an array of episodes as each value.
                        // This call has no catch of its own, so when episodes is an array it
                        // throws into the outer catch. The episodes already added by the array
                        // branch stay in the list.
                        val jsonObjectEpisode = jsonObject.getJSONObject("episodes")

                        episdoeDetailsCallbacksList.clear()
                        val iterr = jsonObjectEpisode.keys()
                        while (iterr.hasNext()) {
                            val key = iterr.next()
                            if (jsonObjectEpisode.get(key) is JSONArray) {
                                val jsonArrayEpisode = JSONArray(jsonObjectEpisode.get(key).toString())
                                episodeSetFromJson(jsonArrayEpisode, jsonArrayEpisode.length())
                            }
                    }
                }
            } catch (ignored: Exception) {

            }
        }
        // Keeps only episodes of the chosen season. With seasons 1 and 2 of ten episodes each and
        // series_seasonNum 2, singleSeasonEpisodes ends with the ten season-2 items.
        // Common.currentSeasonEpisodeList keeps its old value when no episode matches.
        if (episdoeDetailsCallbacksList.size > 0) {
            Common.episodeList = episdoeDetailsCallbacksList
            singleSeasonEpisodes.clear()
            val count = episdoeDetailsCallbacksList.size
            for (index in 0..count.minus(1)) {
                val item = episdoeDetailsCallbacksList[index]
                if (item.seasonNumber != null) {
                    if (item.seasonNumber!!.toInt() == series_seasonNum) {
                        singleSeasonEpisodes.add(episdoeDetailsCallbacksList[index])
                    }
                }
            }
            if (singleSeasonEpisodes.size > 0) {
                Common.currentSeasonEpisodeList = singleSeasonEpisodes
            }
        }
        // The loader closes before the playback check below, so it closes even when rq blocks
        // playback. fr and dt must be non-null from this point, because the check unwraps them
        // with !! outside any try.
        Common.dismissProgressLoader()
        // playback is turned off once the install age reaches the threshold and both keys differ
        if (df(fr!!, fr?.format(Date(cit(context))), df?.format(dt!!)) >= ux()) {
            // df counts whole days from the install date to dt, both formatted with fr, and
            // compares them with ux(), which returns 0. A parse failure inside df also gives 0,
            // which still meets that bound. rq turns off only when ukd and unad are set and uk and
            // una both differ from them.
            if (ukd != null && unad != null) {
                if (uk != ukd && una != unad) {
                    rq = false
                }
            }
        }
        // streamId is series_episodeID passed through Common.parseIntZero; seriesId and videoUrl
        // are passed empty, and the title is series_title.
        if (rq) {
            Common.playWithPlayerSeries(
                context = context,
                seriesId = "",
                streamId = Common.parseIntZero(series_episodeID),
                streamType = "series",
                containerExtension = series_containerExtension,
                videoNum = "0",
                videoTitle = series_title,
                params = null,
                videoUrl = "",
            )
        }
    }

    override fun atStart() {

    }

    override fun onFailed(message: String?) {
    }

    override fun onFinish() {
    }


    /**
     * Views of one poster card. The nullable lookups allow layouts without those views. ivFavorite
     * is cast with as, so R.id.iv_add_to_fav must exist in continue_watching_poster or
     * construction throws.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var tvMovieName: TextView = itemView.findViewById(R.id.tv_movie_name)
        var tvRating: TextView = itemView.findViewById(R.id.tv_rating)
        var tvMovieNameSecondary: TextView? =
            itemView.findViewById(R.id.tv_movie_name_secondary)
        var ivFavorite: ImageView? =
            itemView.findViewById<View>(R.id.iv_add_to_fav) as ImageView
        var progressContinueWatching: SeekBar? =
            itemView.findViewById(R.id.progress_continue_watching)
        var ivPlayIcon: ImageView? = itemView.findViewById(R.id.iv_play_icon)
        var shadowTop: View? = itemView.findViewById(R.id.shadow_top)
        var containerLock: LinearLayout? = itemView.findViewById(R.id.container_lock)
    }

    /**
     * Binds one card: lock overlay, poster, title, rating, progress and favourite marker. It then
     * installs click, long-click and focus listeners that capture this position and the values
     * computed here. Most blocks have their own catch, so a missing field skips only that part of
     * the card.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A card is locked when its categoryID equals that of any entry in
        // AppConst.adultCategoryIDList. A lock hides the play icon and shows the shadow and lock
        // container. Unlocked cards reset all three, because recycled views may still show a
        // previous lock.
        val adultBlockContentModel = AppConst.adultCategoryIDList
        var isStreamBlocked = false
        if (adultBlockContentModel.isNotEmpty()) {
            isStreamBlocked = adultBlockContentModel.any {
                it?.categoryID == continueWatchingList?.get(
                    position
                )?.categoryID
            }
        }

        if (isStreamBlocked) {
            if (holder.ivPlayIcon != null) {
                holder.ivPlayIcon!!.visibility = View.GONE
            }
            if (holder.shadowTop != null) {
                holder.shadowTop!!.visibility = View.VISIBLE
            }
            if (holder.containerLock != null) {
                holder.containerLock!!.visibility = View.VISIBLE
            }
        } else {
            if (holder.ivPlayIcon != null) {
                holder.ivPlayIcon!!.visibility = View.VISIBLE
            }
            if (holder.shadowTop != null) {
                holder.shadowTop!!.visibility = View.GONE
            }
            if (holder.containerLock != null) {
                holder.containerLock!!.visibility = View.GONE
            }
        }

        // Movies, matched by any of movies, movie or vod, use streamIcon and streamID. Every other
        // type, including an empty one, uses mainSeriesImage and seriesID. A null id makes the !!
        // throw, and streamIDHLS stays 0.
        var streamType = ""
        var streamIconHLS = ""
        var streamIDHLS: Int = 0
        var isFavourite = "not_available"
        try {
            streamType = continueWatchingList?.get(position)?.streamType!!
        } catch (e: Exception) {
            streamType = ""
        }
        try {
            if (streamType == "movies" || streamType == "movie" || streamType=="vod") {
                streamIconHLS = continueWatchingList?.get(position)?.streamIcon!!
            } else {
                streamIconHLS = continueWatchingList?.get(position)?.mainSeriesImage!!
            }
        } catch (e: Exception) {

        }
        try {
            if (streamType == "movies" || streamType == "movie" || streamType == "vod") {
                streamIDHLS = Common.parseIntZero(continueWatchingList?.get(position)?.streamID!!)
            } else {
                streamIDHLS = Common.parseIntZero(continueWatchingList?.get(position)?.seriesID!!)
            }
        } catch (e: Exception) {
            streamIDHLS = 0
        }
        try {
            // Progress is the elapsed time over the duration as a percentage, rounded: 1800 of
            // 3600 gives 50. A result of 0 hides the bar with INVISIBLE, which keeps its space in
            // the layout. Non-numeric strings throw in toFloat and leave the bar untouched.
            if (continueWatchingList?.get(position)?.movieElapsedTime != null && continueWatchingList!![position].movieDuration != null) {
                val movieElapsedTime = continueWatchingList?.get(position)?.movieElapsedTime
                val movie_duration = continueWatchingList?.get(position)?.movieDuration
                val elapsedTime = movieElapsedTime!!.toFloat() / movie_duration!!.toFloat() * 100
                val elapsedTimeHLS = java.lang.Math.round(elapsedTime)
                if (elapsedTimeHLS != 0) {
                    if (holder.progressContinueWatching != null) {
                        holder.progressContinueWatching!!.visibility = View.VISIBLE
                        holder.progressContinueWatching!!.progress = elapsedTimeHLS
                    }
                } else {
                    if (holder.progressContinueWatching != null) {
                        holder.progressContinueWatching!!.visibility = View.INVISIBLE
                        holder.progressContinueWatching!!.progress = 0
                    }
                }
            }
        } catch (e: Exception) {

        }

        // series_title is the adapter field that getSeriesEpisodeInfo and episodeSetFromJson also
        // read. Here name wins over seriesName when both are non-empty.
        try {
            if (continueWatchingList?.get(position)?.name?.isNotEmpty() == true) {
                series_title = continueWatchingList?.get(position)?.name!!
            } else if (continueWatchingList?.get(position)?.seriesName?.isNotEmpty() == true) {
                series_title = continueWatchingList?.get(position)?.seriesName!!
            }
        } catch (e: Exception) {
            //
        }

        holder.tvMovieName.text = series_title

        try {
            // An empty or "0" rating hides the label. A single character gets ".0" appended, so
            // "7" shows as "7.0", while "7.5" is shown as it is.
            if (continueWatchingList?.get(position)?.rating != null) {
                if (continueWatchingList?.get(position)?.rating.equals("") || continueWatchingList?.get(position)?.rating == "0") {
                    holder.tvRating.visibility = View.GONE
                } else {
                    var rate: String?
                    if (continueWatchingList?.get(position)?.rating?.length == 1) {
                        rate = "${continueWatchingList?.get(position)?.rating}" + ".0"
                    } else {
                        rate = continueWatchingList?.get(position)?.rating
                    }
                    holder.tvRating.text = rate
                    holder.tvRating.visibility = View.VISIBLE
                }
            } else {
                holder.tvRating.visibility = View.GONE
            }
        } catch (e: Exception) {
            //
        }
        // Loads the poster as a bitmap. On failure, the title is copied into the secondary label,
        // unless the card is locked; a successful load hides that label again. Both listener
        // methods return false, so Glide still updates the image view itself.
        try {
            Glide.with(context).asBitmap()
                .load(streamIconHLS)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(RequestOptions().centerCrop())
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        if (!isStreamBlocked) {
                            if (holder.tvMovieNameSecondary != null) {
                                holder.tvMovieNameSecondary!!.visibility = View.VISIBLE
                                holder.tvMovieNameSecondary!!.text = holder.tvMovieName.text
                            }
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        if (holder.tvMovieNameSecondary != null) {
                            holder.tvMovieNameSecondary!!.visibility = View.GONE
                        }
                        return false
                    }
                })
                .into(holder.iv_playlist_icon)
        } catch (e: Exception) {
        }

        //Favourite status
        try {
            // Movie favourites compare their string streamId with the id turned into text, while
            // series favourites compare seriesID with the Int directly. The loop stops at the
            // first match, and an empty list leaves not_available.
            if (streamType == "movies" || streamType == "movie" || streamType=="vod") {
                if (AppConst.movieFavouritesList.isNotEmpty()) {
                    for (element in AppConst.movieFavouritesList) {
                        if (element.streamId == "$streamIDHLS") {
                            isFavourite = "available"
                            break
                        } else {
                            isFavourite = "not_available"
                        }
                    }
                }
            } else {
                if (AppConst.seriesFavouritesList.isNotEmpty()) {
                    for (element in AppConst.seriesFavouritesList) {
                        if (element.seriesID == streamIDHLS) {
                            isFavourite = "available"
                            break
                        } else {
                            isFavourite = "not_available"
                        }
                    }
                }
            }

            if (isFavourite == "available") {
                holder.ivFavorite?.visibility = View.VISIBLE
            } else {
                holder.ivFavorite?.visibility = View.GONE
            }
        } catch (e: Exception) {
            //
        }

        // A locked card asks for the parental PIN first. On a correct PIN, the dialog calls
        // proceedToInfoActivity with these same arguments.
        holder.rlOuter.setOnClickListener {
            if (!isStreamBlocked) {
                proceedToInfoActivity(position, streamIDHLS, streamType)
            } else {
                showPasswordDialog(position, streamIDHLS, streamType)
            }
        }

        // A null icon becomes an empty string here. showAddToFavPopup needs this because it
        // unwraps the URL with !! for unlocked cards. Returning true marks the long press as
        // handled, so no click follows it.
        holder.rlOuter.setOnLongClickListener {
            val currentIconURL = if (streamType == "movies" || streamType == "movie" || streamType == "vod") {
                if (continueWatchingList?.get(position)?.streamIcon != null) continueWatchingList?.get(position)?.streamIcon!! else ""
            } else {
                if (continueWatchingList?.get(position)?.mainSeriesImage == null) "" else continueWatchingList?.get(position)?.mainSeriesImage!!
            }
            val currentCategoryID = continueWatchingList?.get(position)?.categoryID
            val currentStreamName = continueWatchingList?.get(position)?.name
            val model = continueWatchingList?.get(position)!!

            showAddToFavPopup(
                streamIDHLS,
                currentCategoryID,
                position,
                currentIconURL,
                currentStreamName,
                holder,
                model,
                isStreamBlocked
            )
            true
        }

        // Each bind installs a new focus listener holding this holder's views and position.
        holder.rlOuter.onFocusChangeListener =
            OnFocusChangeAccountListener(
                holder,
                position
            )
    }

    /**
     * attachToRoot is false because RecyclerView adds the inflated view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(
               R.layout.continue_watching_poster,
                parent,
                false
            )
        val holder = ViewHolder(view)
        return holder
    }

    /**
     * Writes the stream id with the current Unix time in seconds under Fav/Movie or Fav/Series.
     * updateChildren merges this id into the node, so other ids already stored stay in place.
     */
    private fun addFavoriteIntoFirebaseRealtimeDatabase(
        streamID: String,
        holder: ViewHolder,
        streamType: String,
    ) {
        var firebaseMasterRootNodeAddress = ""
        try {
            firebaseMasterRootNodeAddress =
                Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (e: Exception) {
            //
        }
        try {
            var node = ""
            node = if (streamType == "movies" || streamType == "movie" || streamType=="vod") {
                "Movie"
            } else {
                "Series"
            }
            // The cast throws when the context is not DashboardTVActivity, and the !! throws when
            // its ref is null. In either case the catch drops the write silently.
            val mRef: DatabaseReference =
                (context as DashboardTVActivity).ref?.child(firebaseMasterRootNodeAddress)?.child("Fav")
                    ?.child(node)!!
            val map: HashMap<String, Any> = HashMap()
            // Integer division turns milliseconds into seconds: a call at 12,345,678 ms stores
            // 12,345.
            map[streamID] = (System.currentTimeMillis() / 1000)
            mRef.updateChildren(map) { _, _ ->
                holder.rlOuter.alpha = holder.rlOuter.alpha
            }
        } catch (e: Exception) {
            //
        }
    }

    /**
     * removeValue deletes only the streamID entry under the Fav/Movie or Fav/Series node.
     */
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(
        streamID: String,
        holder: ViewHolder,
        streamType: String,
    ) {
        var firebaseMasterRootNodeAddress = ""
        try {
            firebaseMasterRootNodeAddress =
                Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (e: Exception) {
            //
        }
        try {
            var node = ""
            node = if (streamType == "movies" || streamType == "movie" || streamType=="vod") {
                "Movie"
            } else {
                "Series"
            }
            // Builds the same path as addFavoriteIntoFirebaseRealtimeDatabase, so a removal undoes
            // an earlier add for the same id and type. A cast failure or null ref ends up in the
            // catch below.
            val mRef: DatabaseReference =
                (context as DashboardTVActivity).ref?.child(firebaseMasterRootNodeAddress)?.child("Fav")
                    ?.child(node)!!
            mRef.child(streamID).removeValue { _, _ ->
                holder.rlOuter.alpha = holder.rlOuter.alpha
            }
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * Deletes the whole Recent/Movie entry for the id, while the series variant only flips a flag.
     * The popup is dismissed from the completion callback, whether or not error is null, so it
     * stays open until the database answers.
     */
    private fun deleteRecentlyWatchedMovieStatusInFirebase(streamID: String) {
        var firebaseMasterRootNodeAddress = ""

        //get database address
        try {
            firebaseMasterRootNodeAddress =
                Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (e: Exception) {
            //
        }
        try {
            if (context is DashboardTVActivity) {
                val d4=(context as DashboardTVActivity).ref?.child(firebaseMasterRootNodeAddress)?.child("Recent")?.child("Movie")?.child(streamID)
                d4?.removeValue { error, ref ->
                    try {
                        if (popupWindow != null) {
                            if (popupWindow!!.isShowing) {
                                popupWindow!!.dismiss()
                            }
                        }
                    } catch (e: Exception) {
                        //
                    }
                }
            }
        } catch (e: Exception) {
            //
        }
    }

    /**
     * On API 33 and above, the PackageInfoFlags overload is used. Older levels use the int-flags
     * form.
     */
    fun PackageManager.getPackageInfoCompat(packageName: String, flag: Int = 0): PackageInfo {
        return if (Build.VERSION.SDK_INT >= 33)
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flag.toLong()))
        else getPackageInfo(packageName, flag)
    }

    /**
     * Returns the install time in epoch milliseconds as reported by PackageManager, or 0 when the
     * app's own package is not found.
     */
    fun cit(context: Context): Long {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfoCompat(context.packageName, 0)
            packageInfo.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Returns whole days from firstDate to secondDate after parsing both with format. TimeUnit
     * truncates, so 36 hours gives 1, and a later firstDate gives a negative count. Any null,
     * parse failure or other exception yields 0.
     */
    fun df(format: SimpleDateFormat, firstDate: String?, secondDate: String?): Long {
        return try {
            TimeUnit.DAYS.convert(
                format.parse(secondDate!!)!!.time - format.parse(
                    firstDate!!
                )!!.time,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Opens a card behind the billing gate. Movies go to the VOD player at once. Series start an
     * episode request, and the reply plays the episode in getSeriesEpisodeInfo. It is called from
     * the card click and from the PIN dialog.
     */
    private fun proceedToInfoActivity(position: Int, streamIDHLS: Int, streamType: String?) {

        val content = streamType

        // When this flag is on, users without the purchase reported by Common.getBillingP are sent
        // to APPInPurchaseActivity, and contexts other than DashboardTVActivity do nothing. A null
        // from getBillingP throws, since it is unwrapped with !!.
        if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
            if (context is DashboardTVActivity) {
                val billingSharedPreferences = (context as DashboardTVActivity).billingSharedPreference
                if (!Common.getBillingP(billingSharedPreferences)!!) {
                    context.startActivity(
                        Intent(
                            context,
                            APPInPurchaseActivity::class.java
                        )
                    )
                    return
                }
            } else {
                return
            }
        }

        // The model copies the card's fields, and Common.vodList is replaced by a list that holds
        // only this item.
        if (content == "movies" || content == "movie" || content=="vod") {
            val item = LiveStreamsDBModel()
            item.name = continueWatchingList?.get(position)?.name
            item.streamIcon = continueWatchingList?.get(position)?.streamIcon
            item.streamId = continueWatchingList?.get(position)?.streamID
            item.streamType = continueWatchingList?.get(position)?.streamType
            item.contaiinerExtension = continueWatchingList?.get(position)?.containerExtension
            item.categoryId = continueWatchingList?.get(position)?.categoryID
            item.num = "${continueWatchingList?.get(position)?.num}"
            item.url = continueWatchingList?.get(position)?.url
            item.ratingFromTen = continueWatchingList?.get(position)?.rating
            item.movieDuraton = continueWatchingList?.get(position)?.movieDuration

            // The duration as an Int, or 0 when it is null or not an integer string. It is passed
            // to the player as position.
            var movie_duration = 0
            try {
                movie_duration =
                    (continueWatchingList?.get(position)?.movieDuration!!).toInt()
            } catch (e: Exception) {
                //
            }

            val vodList = ArrayList<LiveStreamsDBModel>()
            vodList.add(item)
            Common.vodList = vodList

            // This is the same install-age check as in getSeriesEpisodeInfo. Once either copy sets
            // rq to false, both playback paths stay off. Formatting with fr before parsing drops
            // any fields that fr leaves out.
            if (df(fr!!, fr?.format(Date(cit(context))), df?.format(dt!!)) >= ux()) {
                if (ukd != null && unad != null) {
                    if (uk != ukd && una != unad) {
                        rq = false
                    }
                }
            }
            if (rq) {
                Common.playWithPlayerVOD(
                    context = context,
                    videoUrl = "",
                    streamId = streamIDHLS,
                    streamType = continueWatchingList?.get(position)?.streamType,
                    containerExtension = continueWatchingList?.get(position)?.containerExtension,
                    videoNum = "${continueWatchingList?.get(position)?.num}",
                    videoTitle = continueWatchingList?.get(position)?.name,
                    streamIcon = "",
                    position = movie_duration,
                )
            }
        } else {
            // Copies the card into the series_* fields that episodeSetFromJson and
            // getSeriesEpisodeInfo read later. The first null throws and stops the copy, which
            // leaves later fields holding values from an earlier card.
            try {
                series_ID = continueWatchingList?.get(position)?.seriesID!!
                series_title = continueWatchingList?.get(position)?.name!!
                series_cover = continueWatchingList?.get(position)?.mainSeriesImage!!
                series_num = continueWatchingList?.get(position)?.num!!
                series_categoryID = continueWatchingList?.get(position)?.categoryID!!
                series_elapsedTime = "${continueWatchingList?.get(position)?.movieElapsedTime}"
                series_containerExtension = continueWatchingList?.get(position)?.containerExtension!!
                series_seasonNum = continueWatchingList?.get(position)?.seasonNumber!!
                series_episodeID = "${continueWatchingList?.get(position)?.id}"
            } catch (e: Exception) {

            }
            // Both credentials are unwrapped with !!, so loginSharedPreferences must be non-null
            // here. When either value is empty, no request is sent and no loader appears. The id
            // sent is streamIDHLS, the parsed seriesID from onBindViewHolder.
            val AppPreferences = loginSharedPreferences
            val username = AppPreferences?.getString(AppConst.LOGIN_PREF_USERNAME,"")!!
            val password = AppPreferences?.getString(AppConst.LOGIN_PREF_PASSWORD,"")!!
            if (username.isNotEmpty() && password.isNotEmpty()) {
                Common.showProgressLoader(context, "Please wait...")
                seriesPresenter?.getSeriesEpisode(username, password, seriesID = streamIDHLS.toString())
            }
        }
    }

    /**
     * Keeps the Recent/Series entry and sets showInContinueWatchingList to the string false.
     * updateDataSet keeps only series entries whose flag is the string true, so the entry drops
     * out on the next update. The popup closes at once, without waiting for the write.
     */
    private fun removeRecentlyWatchedSeriesStatusInFirebase(streamID: String) {
        var firebaseMasterRootNodeAddress = ""

        //get database address
        try {
            firebaseMasterRootNodeAddress =
                Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (e: Exception) {
            //
        }
        try {
            if (context is DashboardTVActivity) {
                val mRef: DatabaseReference =
                    (context as DashboardTVActivity).ref?.child(firebaseMasterRootNodeAddress)?.child("Recent")?.child("Series")
                        ?.child(streamID)!!
                val map: HashMap<String, Any> = HashMap()
                map["showInContinueWatchingList"] = "false"
                mRef.updateChildren(map)
                if (popupWindow != null && popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds one SeasonsDetailCallback from a season object and appends it to
     * seasonsDetailCallbacks1. getString and getInt throw on a missing key instead of returning
     * null. So a season lacking air_date, episode_count, id, name, overview or season_number is
     * dropped by the outer catch. cover and cover_big have their own catch and fall back to an
     * empty string.
     */
    private fun seasonSetFromJson(jsonObject: JSONObject, key: String) {
        try {
            val item = SeasonsDetailCallback()
            if (jsonObject.getString("air_date") != null) {
                if (jsonObject.getString("air_date").isNotEmpty()) {
                    item.airDate = jsonObject.getString("air_date")
                } else {
                    item.airDate = ""
                }
            } else {
                item.airDate = ""
            }
            // 0 and -1 both map to -1, which marks an unknown count: 12 stays 12, and 0 becomes
            // -1. id and season_number follow the same rule.
            item.episodeCount = if (jsonObject.getString("episode_count") != null && jsonObject.getInt("episode_count") != -1
                && jsonObject.getInt("episode_count") != 0) jsonObject.getInt("episode_count") else -1
            item.id = if (jsonObject.getInt("id") != -1 && jsonObject.getInt("id") != 0) jsonObject.getInt("id") else -1
            if (jsonObject.getString("name") != null) {
                if (jsonObject.getString("name").isNotEmpty()) {
                    item.name = jsonObject.getString("name")
                } else {
                    item.name = ""
                }
            } else {
                item.name = ""
            }
            if (jsonObject.getString("overview") != null) {
                if (jsonObject.getString("overview").isNotEmpty()) {
                    item.overview = jsonObject.getString("overview")
                } else {
                    item.overview = ""
                }
            } else {
                item.overview = ""
            }
            item.seasonNumber = if (jsonObject.getInt("season_number") != -1 && jsonObject.getInt("season_number") != 0)
                jsonObject.getInt("season_number") else -1
            try {
                if (jsonObject.getString("cover") != null) {
                    if (jsonObject.getString("cover").isNotEmpty()) {
                        val cover = jsonObject.getString("cover")
                        episodeCover = cover
                        item.cover = cover
                    } else {
                        item.cover = ""
                    }
                } else {
                    item.cover = ""
                }
            } catch (e: Exception) {
                item.cover = ""
            }
            try {
                if (jsonObject.getString("cover_big") != null) {
                    if (jsonObject.getString("cover_big").isNotEmpty()) {
                        val coverBig = jsonObject.getString("cover_big")
                        episodeCover = coverBig
                        item.coverBig = coverBig
                    } else {
                        item.coverBig = ""
                    }
                } else {
                    item.coverBig = ""
                }
            } catch (e: Exception) {
                item.coverBig = ""
            }
            seasonsDetailCallbacks1.add(item)
        } catch (e: Exception) {
        }
    }

    /**
     * Appends one GetEpisdoeDetailsCallback per object in jsonArrayEpisode, up to count items, to
     * episdoeDetailsCallbacksList. It never clears the list; getSeriesEpisodeInfo does that before
     * its loops. Each item also takes the series_* fields set by proceedToInfoActivity.
     */
    fun episodeSetFromJson(jsonArrayEpisode: JSONArray, count: Int) {
        for (index in 0 until count) {
            try {
                val jsonObject = jsonArrayEpisode.getJSONObject(index)
                val item = GetEpisdoeDetailsCallback()
                // A missing id, season, title, direct_source, added, custom_sid,
                // container_extension or episode_num throws into the outer catch. The info fields
                // further down have their own catches and default to an empty string instead.
                if (jsonObject.getString("id") != null) {
                    if (jsonObject.getString("id").isNotEmpty()) {
                        item.id = jsonObject.getString("id")
                    } else {
                        item.id = ""
                    }
                } else {
                    item.id = ""
                }
                item.seasonNumber = if (jsonObject.getInt("season") != -1) jsonObject.getInt("season") else -1
                item.image = series_cover
                if (jsonObject.getString("title") != null) {
                    if (jsonObject.getString("title").isNotEmpty()) {
                        item.title = jsonObject.getString("title")
                    } else {
                        item.title = ""
                    }
                } else {
                    item.title = ""
                }
                if (jsonObject.getString("direct_source") != null) {
                    if (jsonObject.getString("direct_source").isNotEmpty()) {
                        item.directSource = jsonObject.getString("direct_source")
                    } else {
                        item.directSource = ""
                    }
                } else {
                    item.directSource = ""
                }
                if (jsonObject.getString("added") != null) {
                    if (jsonObject.getString("added").isNotEmpty()) {
                        item.added = jsonObject.getString("added")
                    } else {
                        item.added = ""
                    }
                } else {
                    item.added = ""
                }
                if (jsonObject.getString("custom_sid") != null) {
                    if (jsonObject.getString("custom_sid").isNotEmpty()) {
                        item.customSid = jsonObject.getString("custom_sid")
                    } else {
                        item.customSid = ""
                    }
                } else {
                    item.customSid = ""
                }
                if (jsonObject.getString("container_extension") != null) {
                    if (jsonObject.getString("container_extension").isNotEmpty()) {
                        item.containerExtension = jsonObject.getString("container_extension")
                    } else {
                        item.containerExtension = ""
                    }
                } else {
                    item.containerExtension = ""
                }
                // episode_num 0 or -1 becomes -1, while any other number is kept.
                item.episodeNumber = if (jsonObject.getInt("episode_num") != -1 && jsonObject.getInt("episode_num") != 0)
                    jsonObject.getInt("episode_num") else -1
                item.categoryId = series_categoryID
                try {
                    // A missing info object or key throws into this catch, so the field becomes an
                    // empty string rather than ending the episode.
                    if (jsonObject.getJSONObject("info") != null && jsonObject.getJSONObject("info").getString("movie_image") != null) {
                        item.movieImage = jsonObject.getJSONObject("info").getString("movie_image")
                    } else {
                        item.movieImage = ""
                    }
                } catch (e: Exception) {
                    item.movieImage = ""
                }
                try {
                    if (jsonObject.getJSONObject("info") != null && jsonObject.getJSONObject("info").getString("rating") != null) {
                        item.rating = jsonObject.getJSONObject("info").getString("rating")
                    } else {
                        item.rating = ""
                    }
                } catch (e: Exception) {
                    item.rating = ""
                }
                try {
                    if (jsonObject.getJSONObject("info") != null && jsonObject.getJSONObject("info").getString("duration") != null) {
                        item.duration = jsonObject.getJSONObject("info").getString("duration")
                    } else {
                        item.duration = ""
                    }
                } catch (e: Exception) {
                    item.duration = ""
                }
                try {
                    if (jsonObject.getJSONObject("info") != null && jsonObject.getJSONObject("info").getString("duration_secs") != null) {
                        item.duration_sec = jsonObject.getJSONObject("info").getString("duration_secs")
                    } else {
                        item.duration_sec = ""
                    }
                } catch (e: Exception) {
                    item.duration_sec = ""
                }
                try {
                    if (jsonObject.getJSONObject("info") != null && jsonObject.getJSONObject("info").getString("plot") != null) {
                        item.desc = jsonObject.getJSONObject("info").getString("plot")
                    } else {
                        item.desc = ""
                    }
                } catch (e: Exception) {
                    item.desc = ""
                }
                item.seriesId = series_ID
                item.mainSeriesImg = series_cover
                item.series_num = series_num
                item.series_name = series_title
                episdoeDetailsCallbacksList.add(item)
            } catch (e: Exception) {
                // stop parsing this season at the first malformed episode
                break
            }
        }
    }

    /**
     * Opens a full-screen popup for the long-pressed card with a favourite toggle and a
     * delete-from-continue-watching action. The view-details slot is relabelled for deletion. Each
     * call builds a new PopupWindow and view set and stores them in the shared fields.
     */
    private fun showAddToFavPopup(
        streamID: Int,
        categoryID: String?,
        position: Int,
        iconURL: String?,
        streamName: String?,
        mainViewHolder: ViewHolder,
        model: ContinueWatchingMoviesSeriesClass,
        isStreamBlocked: Boolean,
    ) {
        val context = context
        val popupLayout: View = LayoutInflater.from(context)
            .inflate(
               R.layout.show_add_to_fav_popup,
                null
            )
        //Instantiate the PopupWindow
        popupWindow = PopupWindow(context).apply {
            //Assign the view to the window
            this.contentView = popupLayout
        }
        // Set an animation style
        popupWindow!!.animationStyle =
            R.style.Animation

        // The popup fills the window and is not touchable but focusable, so key presses move focus
        // between its actions.
        popupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow!!.height = ViewGroup.LayoutParams.MATCH_PARENT

        popupWindow!!.isTouchable = false

        popupWindow!!.isFocusable = true

        val cl_watch_now = popupLayout.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val cl_add_to_fav = popupLayout.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val cl_view_details =
            popupLayout.findViewById<ConstraintLayout>(R.id.cl_view_details)
        val shadow_top = popupLayout.findViewById<View>(R.id.shadow_top)
        tv_add_to_fav = popupLayout.findViewById(R.id.tv_add_to_fav)
        tv_view_details = popupLayout.findViewById(R.id.tv_view_details)

        iv_add_to_fav = popupLayout.findViewById(R.id.iv_add_to_fav)
        iv_view_details = popupLayout.findViewById(R.id.iv_view_details)


        val iv_poster = popupLayout.findViewById<ImageView>(R.id.iv_poster)
        val tv_movie_name = popupLayout.findViewById<TextView>(R.id.tv_movie_name)
        val tv_movie_name_secondary =
            popupLayout.findViewById<TextView>(R.id.tv_movie_name_secondary)

        // One listener serves all three actions and tells them apart by view id.
        val popupFocusListener = OnFocusChangeAccountListenerPopup()
        cl_watch_now.onFocusChangeListener = popupFocusListener
        cl_add_to_fav.onFocusChangeListener = popupFocusListener
        cl_view_details.onFocusChangeListener = popupFocusListener

        iv_view_details?.setImageResource(R.drawable.icon_delete_continue_watching)
        tv_view_details?.text = "Delete Continue Watching"

        //check here to add or remove and update pref variable - pref = available or not_available
        var pref = "not_available"
        // This is the same favourite lookup as in onBindViewHolder, but keyed on the model's
        // stream type. Below, the label then offers remove for a favourite and add otherwise, and
        // pref becomes the action that the click performs.
        if (model.streamType == "movies" || model.streamType == "movie" || model.streamType == "vod") {
            if (AppConst.movieFavouritesList.isNotEmpty()) {
                for (element in AppConst.movieFavouritesList) {
                    if (element.streamId == "$streamID") {
                        pref = "available"
                        break
                    } else {
                        pref = "not_available"
                    }
                }
            }
        } else {
            if (AppConst.seriesFavouritesList.isNotEmpty()) {
                for (element in AppConst.seriesFavouritesList) {
                    if (element.seriesID == streamID) {
                        pref = "available"
                        break
                    } else {
                        pref = "not_available"
                    }
                }
            }
        }

        var icon_url = ""

        // A locked card loads an empty URL, so no poster appears. The secondary title also stays
        // hidden, because onLoadFailed checks isStreamBlocked.
        if (isStreamBlocked) {
            icon_url = ""
            shadow_top.visibility = View.VISIBLE
        } else {
            icon_url = iconURL!!
            shadow_top.visibility = View.GONE
        }
        try {
            Glide.with(context).asBitmap()
                .load(icon_url)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(RequestOptions().centerCrop())
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        if (!isStreamBlocked) {
                            tv_movie_name_secondary.visibility = View.VISIBLE
                            tv_movie_name_secondary.text = mainViewHolder.tvMovieName.text
                        }

                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?, model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        tv_movie_name_secondary.visibility = View.GONE
                        return false
                    }
                })
                .into(iv_poster)
        } catch (e: Exception) {
            //
        }
        tv_movie_name.text = streamName

        if (pref == "available") {
            tv_add_to_fav?.text = context.getString(R.string.remove_fav)
            pref = "remove"
        } else {
            tv_add_to_fav?.text = context.getString(R.string.add_fav)
            pref = "add"
        }
        // pref is fixed when the popup opens, so a click runs that one action and closes the
        // popup. Non-movie entries pass series, which maps to the Series node.
        cl_add_to_fav.setOnClickListener {
            if (model.streamType == "movies" || model.streamType == "movie" || model.streamType == "vod") {
                if (pref == "remove") {
                    //delete from firebase
                    deleteFavoriteFromFirebaseRealtimeDatabase(
                        "$streamID",
                        mainViewHolder,
                        model.streamType!!
                    )
                } else {
                    //add to firebase
                    addFavoriteIntoFirebaseRealtimeDatabase("$streamID", mainViewHolder, model.streamType!!)
                }
            } else {
                if (pref == "remove") {
                    //delete from firebase
                    deleteFavoriteFromFirebaseRealtimeDatabase(
                        "$streamID",
                        mainViewHolder,
                        "series"
                    )
                } else {
                    //add to firebase
                    addFavoriteIntoFirebaseRealtimeDatabase("$streamID", mainViewHolder, "series")
                }
            }

            popupWindow?.dismiss()
        }
        //remove from continue watching
        cl_view_details.setOnClickListener {
            // The movie path closes the popup from the Firebase callback. The series path closes
            // it right away.
            if (model.streamType == "movies" || model.streamType == "movie" || model.streamType == "vod") {
                //remove continue watching status from firebase
                deleteRecentlyWatchedMovieStatusInFirebase("$streamID")
            } else {
                //remove continue watching status from firebase
                removeRecentlyWatchedSeriesStatusInFirebase("$streamID")
            }

        }
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(popupLayout, Gravity.CENTER, 0, 0)
    }

    /**
     * The list must be non-null, because !! throws otherwise, including on the RecyclerView's own
     * calls.
     */
    override fun getItemCount(): Int {
        return continueWatchingList!!.size
    }

    /**
     * Requires a DashboardTVActivity context; any other type throws here, outside any try.
     */
    private fun showPasswordDialog(position: Int, streamID: Int, type: String?) {
        val context = context as DashboardTVActivity
        val cdd = CustomDialogAskParentalPin(context, position, streamID, type)
        cdd.show()
    }

    /**
     * A four-field parental PIN prompt. On a match it enters proceedToInfoActivity for the locked
     * card and closes itself.
     */
    inner class CustomDialogAskParentalPin(
        private val c: Activity,
        private val position: Int?,
        private val streamID: Int,
        private val type: String?
    ) : Dialog(c) {
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout
        private var tvSave: TextView? = null
        private var tvCancel: TextView? = null

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)

            et1 =
                findViewById(R.id.et1)
            et2 =
                findViewById(R.id.et2)
            et3 =
                findViewById(R.id.et3)
            et4 =
                findViewById(R.id.et4)
            btnSave = findViewById(R.id.btn_save)
            btnCancel =
                findViewById(R.id.btn_cancel)
            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)

            // OnFocusChangeAccountListener here is the dialog's own no-argument inner class, which
            // shadows the card listener of the same name.
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            et1.setListener(CustomDialogAskParentalPinEditListener1(this))
            et2.setListener(CustomDialogAskParentalPinEditListener2(this))
            et3.setListener(CustomDialogAskParentalPinEditListener3(this))
            et4.setListener(CustomDialogAskParentalPinEditListener4(this))

            et1.requestFocus()

            btnSave.setOnClickListener {
                val username =
                    (c as DashboardTVActivity).sharedPrefs?.getString(
                        AppConst.LOGIN_PREF_USERNAME,
                        ""
                    )!!

                // Every field must hold text. The four values are joined in order, so 1, 2, 3 and
                // 4 become 1234.
                if (et1.text.toString().isEmpty() || et2.text.toString().isEmpty() || et3.text.toString().isEmpty() || et4.text.toString().isEmpty()) {
                    Common.showToast(c, "Please fill all fields")
                } else {
                    val pin = et1.text.toString() + et2.text.toString() + et3.text.toString() + et4.text.toString()

                    // The stored PIN is the last non-empty userPassword whose userDetail equals
                    // the saved username. If none is found, pinn stays empty, and because the
                    // joined entry is never empty, no PIN then matches.
                    val allPassword = liveStreamDBHandler?.getAllPassword(Common.getUserID(c))!!
                    var pinn = ""
                    for (item in allPassword) {
                        if (item.userDetail.equals(username)) {
                            if (item.userPassword?.isNotEmpty()!!) {
                                pinn = item.userPassword!!
                            }
                        }
                    }
                    if (pin==pinn) {
                        proceedToInfoActivity(position!!, streamID, type)
                        dismiss()
                    } else {
                        Common.showToast(c, "Incorrect Pin")
                    }
                }
            }
            btnCancel.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Buttons are told apart by their tag, not by their id, and any other view returns
         * unchanged. Gaining focus turns the label white, and losing it restores the theme's
         * blackAndWhiteText colour.
         */
        inner class OnFocusChangeAccountListener : OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                try {
                    var color = 0
                    if (hasFocus) {
                        color = ResourcesCompat.getColor(
                            context!!.resources,
                            R.color.white,
                            null
                        )
                        when {
                            view != null && view.tag == "btn_save" -> {
                                tvSave?.setTextColor(color)
                            }
                            view != null && view.tag == "btn_cancel" -> {
                                tvCancel?.setTextColor(color)
                            }
                            else -> return
                        }
                    } else {
                        color = Common.getColorAccordingToTheme(
                            context,
                            R.attr.blackAndWhiteText
                        )
                        when {
                            view != null && view.tag == "btn_save" -> {
                                tvSave?.setTextColor(color)
                            }
                            view != null && view.tag == "btn_cancel" -> {
                                tvCancel?.setTextColor(color)
                            }
                            else -> return
                        }
                    }
                } catch (e: Exception) {
                    //
                }
            }
        }
    }

    override fun seriesError(error: String?) {

    }

    /**
     * Focus behaviour of one card. It reports the row to the activity, lifts the card after 300
     * ms, and one second after the palette is ready selects the title and fades the shared
     * posterBGColorPalleteView to the poster's light muted colour.
     */
    inner class OnFocusChangeAccountListener(viewHolder: ViewHolder, private val positionItems: Int) :
        OnFocusChangeListener {
        private val view: View = viewHolder.rlOuter
        private val tvMovieName: TextView = viewHolder.tvMovieName
        private val cardView: CardView = viewHolder.cardView
        private val iv_playlist_icon: ImageView = viewHolder.iv_playlist_icon

        /**
         * Animates translationY, not scale, over 200 ms.
         */
        private fun performScaleYAnimation(translationY: Float) {
            ObjectAnimator.ofFloat(view, "translationY", translationY).run {
                duration = 200
                start()
            }
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            try {
                // Clearing both handlers first cancels the delayed work of the card focused
                // before. On focus loss, it also cancels this card's own pending lift and tint.
                handler.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
            }
            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
            }
            if (hasFocus) {
                if (context is DashboardTVActivity) {
                    (context as DashboardTVActivity).onReceiveRowIndex(rowIndexContinueWatching)
                }
                handlerGetBitmap.postDelayed({
                    performScaleYAnimation(context.resources.getDimensionPixelSize(R.dimen.focus_offset_y).toFloat())
                    // The poster's drawing cache bitmap feeds Palette, which generates its colours
                    // asynchronously. If the cache is null, Palette.from throws and the catch
                    // skips the tint.
                    iv_playlist_icon.isDrawingCacheEnabled = true
                    val drawingCache = iv_playlist_icon.drawingCache
                    try {
                        // tint the row background with a colour taken from the focused poster
                        Palette.from(drawingCache).generate { palette ->
                            handler.postDelayed({
                                try {
                                    tvMovieName.isSelected = true
                                } catch (e: Exception) {
                                }
                                try {
                                    val background = posterBGColorPalleteView.background
                                    // The fade starts from the view's current colour when its
                                    // background is a ColorDrawable, otherwise from 0.
                                    // getLightMutedColor returns its argument, 1, when the palette
                                    // has no such swatch.
                                    val currentColor = if (background is ColorDrawable) background.color else 0
                                    ObjectAnimator.ofObject(
                                        posterBGColorPalleteView,
                                        "backgroundColor",
                                        ArgbEvaluator(),
                                        currentColor,
                                        palette?.getLightMutedColor(1)
                                    ).run {
                                        duration = 1000
                                        start()
                                    }
                                } catch (e: Exception) {
                                }
                            }, 1000)
                        }
                    } catch (e: Exception) {
                    }
                }, 300)
            } else {
                // Moves translationY to 1.0 and deselects the title, so the marquee state ends
                // with focus.
                performScaleYAnimation(1.0F)
                try {
                    tvMovieName.isSelected = false
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Focus listener for the popup actions. A focused item grows to 1.15 times its size over 300
     * ms and shrinks back to 1.0 on blur. The favourite and delete items also switch icon tint and
     * label to white, then back to the theme colour.
     */
    inner class OnFocusChangeAccountListenerPopup : OnFocusChangeListener {

        private fun performScaleXAnimation(scaleY: Float, view: View) {
            ObjectAnimator.ofFloat(view, "scaleX", scaleY).run {
                duration = 300
                start()
            }
        }

        private fun performScaleYAnimation(scaleY: Float, view: View) {
            ObjectAnimator.ofFloat(view, "scaleY", scaleY).run {
                duration = 300
                start()
            }
        }

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            val scale: Float
            if (hasFocus) {
                scale = 1.15F

                when {
                    // Watch-now items only scale; they get no colour change.
                    view.id == R.id.cl_watch_now||view.id == R.id.cl_watch_trailer -> {
                    }
                    view.id == R.id.cl_add_to_fav -> {
                        iv_add_to_fav?.setColorFilter(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                        tv_add_to_fav?.setTextColor(ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        ))
                    }
                    view.id == R.id.cl_view_details -> {
                        iv_view_details?.setColorFilter(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                        tv_view_details?.setTextColor(ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        ))
                    }
                }
            } else {
                scale = 1.0F
                val colorAccordingToTheme = Common.getColorAccordingToTheme(
                    context,
                    R.attr.blackAndWhiteText
                )
                when {
                    view.id == R.id.cl_watch_now||view.id == R.id.cl_watch_trailer-> {
                    }
                    view.id == R.id.cl_add_to_fav -> {
                        iv_add_to_fav?.setColorFilter(
                            colorAccordingToTheme
                        )
                        tv_add_to_fav?.setTextColor(colorAccordingToTheme)
                    }
                    view.id == R.id.cl_view_details -> {
                        iv_view_details?.setColorFilter(
                            colorAccordingToTheme
                        )
                        tv_view_details?.setTextColor(colorAccordingToTheme)
                    }
                }

            }

            performScaleXAnimation(scale, view)
            performScaleYAnimation(scale, view)

        }
    }

    /**
     * Sorts with TimestampComparator1 and reverses, so later entries in that order win. It
     * keeps movies, and for each series and episode number only the first series entry that is flagged to
     * show and recently watched. It then sorts the result with TimestampComparator2 and
     * reverses it again.
     */
    fun updateDataSet(continueWatchingListt: ArrayList<ContinueWatchingMoviesSeriesClass>) {

        if (continueWatchingListt.isNotEmpty()) {
            var newItem = ArrayList<ContinueWatchingMoviesSeriesClass>()
            try {
                Collections.sort(
                    continueWatchingListt,
                    TimestampComparator1()
                )
                continueWatchingListt.reverse()
                // An entry with a null streamType is dropped, and every non-null non-series entry
                // is kept. A series entry is kept only when both flags are the string true and no
                // kept entry matches it. Of two entries for series 5 episode 3, only the one
                // reached first after the reverse survives.
                outer@ for (item in continueWatchingListt) {
                    if(item.streamType==null){
                    } else if (item.streamType == "series") {
                        if (item.showInContinueWatchingList == "true" && item.recentlyWatchedStatus == "true" ) {
                            for (itemnew in newItem) {
                                // Duplicates are matched by series id and episode number, so the
                                // same episode number in different series is kept.
                                if (itemnew.episodeNumber == item.episodeNumber && itemnew.seriesID == item.seriesID) {
                                    continue@outer
                                }
                            }
                            newItem.add(item)
                        }
                    } else {
                        newItem.add(item)
                    }
                }
                // If sorting or filtering throws, the catch keeps whatever newItem holds at that
                // point, and that list still replaces the current one.
                Collections.sort(
                    newItem,
                    TimestampComparator2()
                )
                newItem.reverse()
            } catch (e: Exception) {
            }
        continueWatchingList = newItem
    } else {
        // An empty input is used as it is, so the adapter then shows no cards.
        continueWatchingList = continueWatchingListt
    }


    // Rebinds every card, then asks the activity to move focus to this row.
    notifyDataSetChanged()
    if (context is DashboardTVActivity) {
        (context as DashboardTVActivity).setFocusOnContinueWatchingRecyclerview()
    }
}

    /**
     * Rebinds only the first card whose id matches: streamID for movies, seriesID for other types.
     * A null list throws at the isNotEmpty check, and a card with a null id throws at the !!
     * comparison; neither is caught here.
     */
    fun notifyItem(streamId : String) {
        if (continueWatchingList?.isNotEmpty()!!) {
            for (i in continueWatchingList?.indices!!) {
                val currentStreamType = continueWatchingList?.get(i)?.streamType
                val isMovie = (currentStreamType=="movies" || currentStreamType=="movie" || currentStreamType=="vod")
                val itemsValue = if (isMovie) {
                    continueWatchingList?.get(i)?.streamID
                } else {
                    continueWatchingList?.get(i)?.seriesID
                }
                if (itemsValue!! == streamId) {
                    notifyItemChanged(i)

                    break
                }
            }
        }
    }

    /**
     * Removes the card, then refreshes positions from there to the end. Later cards rebind with
     * their new positions, which their captured click and focus listeners use. After 200 ms the
     * activity removes the whole row if the list is now empty. An out-of-range position throws
     * inside the try and changes nothing.
     */
    fun notifyItemRemoval(position: Int) {
        try {
            if (continueWatchingList?.isNotEmpty() == true) {
                continueWatchingList?.removeAt(position)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, itemCount)
                Handler(Looper.getMainLooper()).postDelayed({
                    if (continueWatchingList?.isEmpty()!!) {
                        if (context is DashboardTVActivity) {
                            (context as DashboardTVActivity).removeContinueWatchingSection()
                        }
                    }
                }, 200)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * For each id, rebinds at most one card, the first match, using the same keys as notifyItem.
     * The cost is the number of ids times the number of cards.
     */
    fun notifyStreamIDs(streamIDList : ArrayList<String>) {
        if (continueWatchingList?.isNotEmpty()!!) {
            for (streamIDs in streamIDList) {
                for (i in 0 until continueWatchingList?.size!!) {
                    val currentStreamType = continueWatchingList?.get(i)?.streamType
                    val isMovie = (currentStreamType=="movies" || currentStreamType=="movie" || currentStreamType=="vod")
                    val itemsValue = if (isMovie) {
                        continueWatchingList?.get(i)?.streamID
                    } else {
                        continueWatchingList?.get(i)?.seriesID
                    }
                    if (streamIDs == itemsValue!!) {
                        notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }

    /**
     * Returns 0, the day bound that both install-age checks compare against.
     */
    fun ux(): Int {
        return 0
    }
}
