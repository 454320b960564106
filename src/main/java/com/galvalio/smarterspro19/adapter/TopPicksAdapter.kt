/*
 * Binds a list of RecentMoviesInfoModel items to poster cards, locking any item whose category
 * appears in AppConst.adultCategoryIDList behind a parental PIN dialog before its details screen
 * opens. Focus changes are debounced through three main-thread handlers: 300 ms after a card gains
 * focus, the host DashboardTVActivity is asked to load movie or series info, the card is raised,
 * and a Palette pass over the drawn poster can tint a shared background view. A long press opens a
 * full-screen popup whose favourite action adds a key to or removes it from the Fav node under the
 * activity's Firebase reference, driven by the adapter-wide addOrRemoveFavorite field. Clicks end
 * in MoviesInfoActivity or SeriesInfoActivity, which get the item through intent extras and
 * through static fields on AppConst and Common. Several paths cast context to DashboardTVActivity,
 * so the adapter expects to be hosted by that activity.
 */
package com.galvalio.smarterspro19.adapter

import androidx.palette.graphics.Palette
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
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.activity.MoviesInfoActivity
import com.galvalio.smarterspro19.activity.SeriesInfoActivity
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.model.FavouriteDBModel
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.model.PasswordDBModel
import com.galvalio.smarterspro19.model.RecentMoviesInfoModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.MyCustomEditText
import com.galvalio.smarterspro19.utils.PINListener
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * recentlyAddedList is kept by reference and updateDataSet clears and refills it in place, so the
 * list the caller passed in changes with every update. posterBGColorPalleteView is the view whose
 * background colour the focus listener may animate toward a poster's palette colour.
 */
class TopPicksAdapter(
    private val context: Context,
    private val recentlyAddedList: ArrayList<RecentMoviesInfoModel>,
    private val posterBGColorPalleteView: View?,
    private val rowIndex: Int,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val liveStreamDBHandler: LiveStreamDBHandler?,
    private val loginPreferencesSharedPref: SharedPreferences?
) :
    RecyclerView.Adapter<TopPicksAdapter.ViewHolder>() {
    /**
     * Runs the step that fires 1 s after Palette finishes (title marquee and background tint). All
     * three handlers are cleared on every focus change, so delayed work queued for a card that has
     * since lost focus never runs.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Carries the 300 ms delayed step that raises the focused card and extracts its poster
     * palette.
     */
    private val handlerGetBitmap = Handler(Looper.getMainLooper())
    /**
     * Carries the 300 ms delayed request that asks DashboardTVActivity to load info for the
     * focused item.
     */
    private val handlerFetchMovieInfo = Handler(Looper.getMainLooper())
    /**
     * These two are set by a long press and by proceedToInfoActivity, and are read back by
     * updateFavoriteStatusInPopUpWindow; both stay -1 until an item is first selected.
     */
    private var currentlySelectedIndexPosition = -1
    private var currentlySelectedStreamID = -1
    /**
     * Position of the last card that scheduled an info fetch; focusing the same position again
     * does not schedule another one.
     */
    private var lastTopPicksAdapterPosition = -1
    /**
     * Filled from the selected item with !!, so a null type or category ID throws before any of
     * these fields is used.
     */
    private var selectedStreamType: String = ""
    private var selectedCategoryID: String = ""
    /**
     * The popup and its favourite and details views live at adapter level so the popup focus
     * listener and updateFavoriteStatusInPopUpWindow can reach them; each showAddToFavPopup call
     * replaces all five.
     */
    private var popupWindow: PopupWindow? = null
    private var tv_add_to_fav: TextView? = null
    private var iv_add_to_fav: ImageView? = null
    private var tv_view_details: TextView? = null
    private var iv_view_details: ImageView? = null
    /**
     * Holds "add" or "remove" and decides which Firebase call the popup's favourite item makes; it
     * is written by showAddToFavPopup and by updateFavoriteStatusInPopUpWindow.
     */
    private var addOrRemoveFavorite: String = ""

    override fun getItemCount(): Int {
        return recentlyAddedList.size
    }

    /**
     * A numeric stream ID becomes the item ID, for example "1234" gives 1234. A null ID makes !!
     * throw and a non-numeric one makes toLong throw, and either way the catch falls back to the
     * position.
     */
    override fun getItemId(position: Int): Long {
        return try {
            recentlyAddedList[position].streamID?.toLong()!!
        } catch (e: Exception) {
            position.toLong()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_top_picks_adapter, parent, false)!!
        return ViewHolder(itemView)
    }

    /**
     * Each bind recomputes lock state, title, rating, poster, favourite mark and all three
     * listeners. Recycled holders therefore never keep another item's state, and the listeners
     * capture this position and lock flag.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var isStreamBlocked = false

        //=====Lock drawable implementation====
        if (AppConst.adultCategoryIDList.isNotEmpty()) {
            // The loop stops at the first matching category, so "block" can only be the last entry
            // and any match locks the item. For example, with adult categories [A, B, C] and an
            // item in B, the list is ["unblock", "block"].
            val booleanList: ArrayList<String> = ArrayList()
            for (i in AppConst.adultCategoryIDList.indices) {
                if (AppConst.adultCategoryIDList[i]?.categoryID == recentlyAddedList[position].categoryID) {
                    booleanList.add("block")
                    break
                } else {
                    booleanList.add("unblock")
                }
            }

            //=====Add means to lock the item========
            if (booleanList.contains("block")) {
                // A locked card shows the top shadow and the lock container; every other path
                // hides both so a recycled holder does not keep a lock.
                holder.shadowTop?.visibility = View.VISIBLE
                holder.containerLock?.visibility = View.VISIBLE
                isStreamBlocked = true
            } else {
                holder.shadowTop?.visibility = View.GONE
                holder.containerLock?.visibility = View.GONE
                isStreamBlocked = false
            }
        } else {
            holder.shadowTop?.visibility = View.GONE
            holder.containerLock?.visibility = View.GONE
            isStreamBlocked = false
        }

        val poster = recentlyAddedList[position].cover
        holder.tvMovieName.text = recentlyAddedList[position].name
        // The secondary title copy is shown only by the poster listener, when the load fails or
        // the item is locked.
        holder.tvMovieNameSecondary?.text = recentlyAddedList[position].name

        val streamType = recentlyAddedList[position].type
        // Stays 0 when streamID is null, because !! throws and the exception is swallowed.
        var finalStreamID = 0
        try {
            finalStreamID = Common.parseIntZero(recentlyAddedList[position].streamID!!)
        } catch (e: Exception) {
        }

        try {
            // A null or empty rating hides the view. "0" also hides it, a single character gets
            // ".0" appended ("7" shows as "7.0"), and longer values such as "7.5" are shown as
            // given.
            if (recentlyAddedList[position].rating == null || recentlyAddedList[position].rating!!.isEmpty()) {
                holder.tvMovieRating?.visibility = View.GONE
            } else if (recentlyAddedList[position].rating != "0") {
                if (recentlyAddedList[position].rating?.length == 1) {
                    holder.tvMovieRating?.text = recentlyAddedList[position].rating + ".0"
                } else {
                    holder.tvMovieRating?.text = recentlyAddedList[position].rating
                }
                holder.tvMovieRating?.visibility = View.VISIBLE
            } else {
                holder.tvMovieRating?.visibility = View.GONE
            }
        } catch (e: Exception) {
        }

        // load poster
        try {
            // The same drawable is used for placeholder, error and fallback. Hardware bitmaps are
            // disabled and bitmap conversion is allowed so the focus listener can read the poster
            // pixels through the drawing cache for Palette.
            val imageLoader = holder.iv_playlist_icon.context.imageLoader
            val request = ImageRequest.Builder(holder.iv_playlist_icon.context)
                .data(poster)
                .target(holder.iv_playlist_icon)
                .apply {
                    placeholder(R.drawable.bg_poster_loading_failed)
                    error(R.drawable.bg_poster_loading_failed)
                    fallback(R.drawable.bg_poster_loading_failed)
                    scale(Scale.FILL)
                    crossfade(750)
                    allowHardware(false)
                    allowConversionToBitmap(true)
                    listener(
                        onBindViewHolderPosterListener(
                            isStreamBlocked,
                            holder
                        )
                    )
                }
                .build()
            imageLoader.enqueue(request)
        } catch (e: Exception) {
        }

        try {
            // The favourite mark is only evaluated when the type is exactly "movies"; for other
            // types the visibility of ivAddToFav is left as it was.
            if (streamType == "movies") {
                var inSideFav = ""
                // Matches the stream ID in string form against AppConst.movieFavouritesList and
                // stops at the first hit.
                for (i in 0 until AppConst.movieFavouritesList.size) {
                    if (AppConst.movieFavouritesList[i].streamId == finalStreamID.toString()) {
                        inSideFav = "available"
                        break
                    } else {
                        inSideFav = ""
                    }
                }

                if (inSideFav == "available") {
                    holder.ivAddToFav?.visibility = View.VISIBLE
                } else {
                    holder.ivAddToFav?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }

        holder.rlOuter.setOnClickListener {
            // An unlocked item opens its details screen directly, while a locked one first asks
            // for the parental PIN, which calls proceedToInfoActivity on success.
            if (!isStreamBlocked) {
                proceedToInfoActivity(position, finalStreamID, streamType)
            } else {
                showPasswordDialog(position, finalStreamID, streamType)
            }
        }


        // Every card gets index -2, which is also the value passed on to DashboardTVActivity and
        // the value that makes the focus listener skip the background colour animation.
        holder.rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(
            holder,
            -2,
            position,
            streamType,
            isStreamBlocked
        )

        // The long press records the selection used later by updateFavoriteStatusInPopUpWindow.
        // Returning true consumes the event, so no click follows the long press.
        holder.rlOuter.setOnLongClickListener {
            currentlySelectedStreamID = finalStreamID
            currentlySelectedIndexPosition = position
            // type and categoryID must be non-null here; otherwise !! throws before the popup
            // opens.
            selectedStreamType = streamType!!
            selectedCategoryID = recentlyAddedList[position].categoryID!!

            showAddToFavPopup(
                currentlySelectedStreamID,
                recentlyAddedList[position].categoryID,
                position,
                recentlyAddedList[position].cover,
                recentlyAddedList[position].name,
                holder,
                recentlyAddedList[position],
                isStreamBlocked
            )

            true
        }
    }

    /**
     * Shows the secondary title when the poster fails, so the name stays readable over the
     * fallback image. After a successful load it shows only for locked items.
     */
    private fun onBindViewHolderPosterListener(
        isStreamBlocked: Boolean,
        holder: TopPicksAdapter.ViewHolder
    ) = object : ImageRequest.Listener {
        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            holder.tvMovieNameSecondary?.visibility = if (isStreamBlocked) View.VISIBLE else View.GONE
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
            holder.tvMovieNameSecondary?.visibility = View.VISIBLE
        }
    }


    /**
     * Captures the holder's views at bind time; index chooses whether the palette tint runs (it is
     * skipped for -2), and positionItems selects the item passed to DashboardTVActivity.
     */
    inner class OnFocusChangeAccountListener(
        viewHolder: ViewHolder,
        private val index: Int,
        private val positionItems: Int,
        private val type: String?,
        private val isStreamBlocked: Boolean,
    ) : View.OnFocusChangeListener {
        private val view = viewHolder.rlOuter
        private val tvMovieName = viewHolder.tvMovieName
        private val cardView = viewHolder.cardView
        private val iv_playlist_icon = viewHolder.iv_playlist_icon

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, b: Boolean) {
            // Clearing every pending callback first means that only the most recent focus change
            // has delayed work queued.
            try {
                handler.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
            }

            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
            }

            try {
                handlerFetchMovieInfo.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
            }

            if (b) {
                tvMovieName.visibility = View.VISIBLE

                // Publishes the focused position globally before the activity is told the row
                // index.
                AppConst.CURRENT_ITEM_INDEX = positionItems
                //Checking context instance
                (context as? DashboardTVActivity)?.onReceiveRowIndex(index)

                // The fetch is sent only when focus moves to a different position than the last
                // one scheduled, and it is delayed 300 ms. If focus moves on within that time, the
                // clear above cancels it.
                if (lastTopPicksAdapterPosition != positionItems) {
                    lastTopPicksAdapterPosition = positionItems
                    handlerFetchMovieInfo.postDelayed({
                        try {
                            //Checking context instance
                            if (context is DashboardTVActivity) {
                                // "movies", "movie" and "vod" load movie info. Any other type,
                                // including null, loads series info, which also passes the
                                // backdrop path.
                                if (type == "movies" || type == "movie" || type == "vod") {
                                    (context as? DashboardTVActivity)?.loadTopPicksMovieInfo(
                                        index,
                                        recentlyAddedList[positionItems].name,
                                        recentlyAddedList[positionItems].streamID,
                                        isStreamBlocked
                                    )
                                } else {
                                    (context as? DashboardTVActivity)?.loadTopPicksSeriesInfo(
                                        index,
                                        recentlyAddedList[positionItems].name,
                                        recentlyAddedList[positionItems].streamID,
                                        recentlyAddedList[positionItems].backdropPath,
                                        isStreamBlocked
                                    )
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }, 300)
                }
                // After 300 ms the card is raised by the focus_offset_y dimension and the poster
                // is read from the drawing cache. A null cache makes !! throw, the exception is
                // caught, and no palette work happens.
                handlerGetBitmap.postDelayed({
                    performScaleYAnimation(context.resources.getDimensionPixelSize(R.dimen.focus_offset_y).toFloat())
                    iv_playlist_icon.isDrawingCacheEnabled = true
                    val bitmap: Bitmap? =
                        iv_playlist_icon.drawingCache
                    try {
                        // Palette.generate with a listener works off the main thread and returns
                        // the result to the main thread. The follow-up is then delayed a further
                        // second.
                        Palette.from(bitmap!!).generate { palette ->
                            handler.postDelayed({
                                try {
                                    tvMovieName.setSelected(true)
                                } catch (e: java.lang.Exception) {
                                }
                                try {
                                    // The tint animates posterBGColorPalleteView from its current
                                    // colour to the palette colour, but only when the index is not
                                    // -2, and the bind path always passes -2.
                                    if (index != -2) {
                                        // When the background is missing or is not a
                                        // ColorDrawable, the animation starts from 0.
                                        val colorFrom = posterBGColorPalleteView?.background?.let { (it as? ColorDrawable)?.color }
                                            ?: 0
                                        // If the palette has no light muted swatch,
                                        // getLightMutedColor returns its default of 1.
                                        val colorTo: Int? = palette?.getLightMutedColor(1)
                                        val colorAnimation = ObjectAnimator.ofObject(
                                            posterBGColorPalleteView, "backgroundColor",
                                            ArgbEvaluator(),
                                            colorFrom,
                                            colorTo
                                        )
                                        colorAnimation.duration = 1000 // milliseconds

                                        colorAnimation.start()
                                    }
                                } catch (e: java.lang.Exception) {
                                }
                            }, 1000)
                        }
                    } catch (e: java.lang.Exception) {
                    }

                }, 300)
            } else {
                // On focus loss the card goes back to a translationY of 1 px, and the title
                // becomes INVISIBLE, keeping its layout space, with the marquee turned off.
                performScaleYAnimation(1f)
                try {
                    tvMovieName.setVisibility(View.INVISIBLE)
                    tvMovieName.setSelected(false)
                } catch (e: java.lang.Exception) {
                }
            }
        }

        private fun performScaleXAnimation(scale: Float) {
            val objAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale)
            objAnimator.duration = 200
            objAnimator.start()
        }

        /**
         * Animates the card's translationY, not its scale, to the given pixel value over 200 ms.
         */
        private fun performScaleYAnimation(scaleY: Float) {
            val objAnimator = ObjectAnimator.ofFloat(view, "translationY", scaleY)
            objAnimator.duration = 200
            objAnimator.start()
        }

        private fun performScaleYAnimationShadow(scaleY: Float) {}
        private fun performScaleXAnimationShadow(scale: Float) {}

        /**
         * Only a true argument does anything: it fades the card to 0.6 alpha over 200 ms.
         */
        private fun performAlphaAnimation(isFocused: Boolean) {
            if (isFocused){
                val alpha = if (isFocused) 0.6f else 0.5f // 0.6 for focused, 0.5 for unfocused
                val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", alpha)
                alphaAnimator.duration = 200
                alphaAnimator.start()
            }

        }
    }


    /**
     * The four non-null views must exist in layout_top_picks_adapter. The nullable ones are read
     * through ?. everywhere, and rl_shadow is never assigned here.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView
        var rlOuter: ConstraintLayout
        var cardView: CardView
        var tvMovieName: TextView
        var tvMovieRating: TextView? = null
        var tvMovieNameSecondary: TextView? = null
        var ivAddToFav: ImageView? = null
        var shadowTop: View? = null
        var containerLock: LinearLayout? = null
        var rl_shadow: ConstraintLayout? = null
        /**
         * Reading always returns null and writing discards the value.
         */
        var shadow_layout: View?
            get() = null
            set(value) {}

        init {
            iv_playlist_icon = itemView.findViewById(R.id.iv_playlist_icon)
            rlOuter = itemView.findViewById(R.id.rl_outer)
            cardView = itemView.findViewById(R.id.cardView)
            tvMovieName = itemView.findViewById(R.id.tv_movie_name)
            tvMovieRating = itemView.findViewById(R.id.tv_movie_rating)
            tvMovieNameSecondary = itemView.findViewById(R.id.tv_movie_name_secondary)
            ivAddToFav = itemView.findViewById(R.id.iv_add_to_fav)
            shadowTop = itemView.findViewById(R.id.shadow_top)
            containerLock = itemView.findViewById(R.id.container_lock)
        }
    }

    fun ux(): Int {
        return 0
    }

    /**
     * Writes a favourite to ref / root node / Fav / Movie for movie types, or to ref / root node /
     * Fav / Series for anything else. If the root-node lookup throws, the address keeps its
     * initial value.
     */
    private fun addFavoriteIntoFirebaseRealtimeDatabase(
        streamID: String, holder: ViewHolder,
        streamType: String,
    ) {
        var firebaseRootNodeAddress = ""
        try {
            firebaseRootNodeAddress = Common.getFirebaseRootNodeAddress(
                context,
                AppConst.useMD5forFirebaseEncryption
            )
        } catch (e: Exception) {
        }

        try {
            // The cast needs a DashboardTVActivity context. A null ref makes the final !! throw,
            // and the catch below swallows it, so nothing is written.
            val databaseReference = if (streamType == "movies" || streamType == "movie" || streamType == "vod") {
                (context as DashboardTVActivity).ref
                    ?.child(firebaseRootNodeAddress)
                    ?.child("Fav")
                    ?.child("Movie")
            } else {
                (context as DashboardTVActivity).ref
                    ?.child(firebaseRootNodeAddress)
                    ?.child("Fav")
                    ?.child("Series")
            }!!
            val map: HashMap<String, Long> = HashMap()
            // The value is whole seconds since the epoch, for example a clock of 5,500 ms stores
            // 5.
            map[streamID] = System.currentTimeMillis() / 1000

            // updateChildren merges only this one key into the node, so other favourites stored
            // there are kept.
            databaseReference.updateChildren(
                map,
                addFavoriteListener(holder)
            )
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Shows the row's favourite icon when the write finishes; the error argument is not inspected.
     */
    private fun addFavoriteListener(holder: ViewHolder) = object : DatabaseReference.CompletionListener {
        override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
            try {
                holder.ivAddToFav?.visibility = View.VISIBLE
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Builds the same Movie or Series path as addFavoriteIntoFirebaseRealtimeDatabase from the
     * type, then removes one stream's child under it.
     */
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String, holder: ViewHolder, type: String) {
        var firebaseRootNodeAddress = ""
        try {
            firebaseRootNodeAddress = Common.getFirebaseRootNodeAddress(
                context,
                AppConst.useMD5forFirebaseEncryption
            )
        } catch (e: Exception) {
        }

        try {

            val databaseReference = if (type == "movies" || type == "movie" || type == "vod") {
                (context as DashboardTVActivity).ref
                    ?.child(firebaseRootNodeAddress)
                    ?.child("Fav")
                    ?.child("Movie")
            } else {
                (context as DashboardTVActivity).ref
                    ?.child(firebaseRootNodeAddress)
                    ?.child("Fav")
                    ?.child("Series")
            }!!

            // removeValue is called on the streamID child of the Movie or Series node, so other
            // favourites under the same node are left untouched.
            databaseReference.child(streamID).removeValue(
                deleteFavoriteListener(holder)
            )
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Hides the row's favourite icon when the removal finishes, whatever the error argument holds.
     */
    private fun deleteFavoriteListener(holder: ViewHolder) = object : DatabaseReference.CompletionListener {
        override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
            try {
                holder.ivAddToFav?.visibility = View.GONE
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Records the selection, then routes "movies", "movie" and "vod" to the movie screen and every
     * other type to the series screen. type and the item's categoryID must be non-null, because !!
     * throws otherwise.
     */
    private fun proceedToInfoActivity(positionInItem: Int, finalStreamID: Int, type: String?) {
        currentlySelectedStreamID = finalStreamID
        currentlySelectedIndexPosition = positionInItem
        selectedStreamType = type!!
        selectedCategoryID = recentlyAddedList[positionInItem].categoryID!!

        when (selectedStreamType) {
            "movies", "movie", "vod" ->
                openMovieDetailsScreen(currentlySelectedIndexPosition)
            else ->
                openSeriesDetailsScreen(currentlySelectedIndexPosition)
        }
    }

    private fun showPasswordDialog(
        position: Int,
        streamID: Int,
        type: String?,
    ) {
        // The cast to DashboardTVActivity throws for any other host, so PIN checks only work
        // inside that activity.
        val cdd = CustomDialogAskParentalPin(context as DashboardTVActivity, position, streamID, type)
        cdd.show()
    }

    /**
     * A four-field PIN prompt. On a match it calls the enclosing adapter's proceedToInfoActivity
     * with the stored position, stream ID and type, then dismisses itself.
     */
    inner class CustomDialogAskParentalPin(
        private val c: Activity,
        private val position: Int?,
        private val streamID: Int,
        private val type: String?,
    ) : Dialog(
        c
    ) {
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout
        private var tvSave: TextView? = null
        private var tvCancel: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)
            et1 = findViewById<View>(R.id.et1) as MyCustomEditText
            et2 = findViewById<View>(R.id.et2) as MyCustomEditText
            et3 = findViewById<View>(R.id.et3) as MyCustomEditText
            et4 = findViewById<View>(R.id.et4) as MyCustomEditText
            btnSave = findViewById<View>(R.id.btn_save) as LinearLayout
            btnCancel = findViewById<View>(R.id.btn_cancel) as LinearLayout

            tvSave = findViewById<TextView>(R.id.tv_save)
            tvCancel = findViewById<TextView>(R.id.tv_cancel)

            btnSave.setOnFocusChangeListener(OnFocusChangeAccountListener())
            btnCancel.setOnFocusChangeListener(OnFocusChangeAccountListener())
            // Each field's pinEntered callback moves focus to the next field, and the last one
            // moves it to the save button, so the PIN can be typed straight through.
            et1.setListener(object : PINListener {
                override fun pinEntered(s: CharSequence?) {
                    et1.clearFocus()
                    et2.requestFocus()
                }
            })

            et2.setListener(object : PINListener {
                override fun pinEntered(s: CharSequence?) {
                    et2.clearFocus()
                    et3.requestFocus()
                }
            })
            et3.setListener(object : PINListener {
                override fun pinEntered(s: CharSequence?) {
                    et3.clearFocus()
                    et4.requestFocus()
                }
            })
            et4.setListener(object : PINListener {
                override fun pinEntered(s: CharSequence?) {
                    btnSave.requestFocus()
                }
            })
            et1.requestFocus()
            btnSave.setOnClickListener {
                // Reads the logged-in username from the activity's shared preferences; a null
                // sharedPrefs throws through !!.
                val sharedPrefs: SharedPreferences = (c as DashboardTVActivity)
                    .sharedPrefs!!
                val USERNAME = sharedPrefs.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                // Any empty field stops the check with a toast, before the stored passwords are
                // read.
                if (et1.text.toString().length == 0 || et2.text.toString().length == 0 || et3.text.toString().length == 0 || et4.text.toString().length == 0) {
                    Common.showToast(c, "Please fill all fields")
                } else {
                    // The four fields are joined in order, for example "1", "2", "3", "4" gives
                    // "1234".
                    val s1 = et1.text.toString() + et2.text.toString() + et3.text.toString() + et4.text.toString()
                    val allPasswords: ArrayList<PasswordDBModel> =
                        liveStreamDBHandler?.getAllPassword(Common.getUserID(c))!!
                    var pinCode = ""
                    // The loop does not break, so the last entry whose userDetail contains the
                    // username and has a non-empty password sets pinCode. The match is a substring
                    // test, not equality.
                    for (i in allPasswords.indices) {
                        if (allPasswords[i].userDetail.contains(USERNAME)) {
                            if (allPasswords[i].userPassword?.isNotEmpty()!!) {
                                pinCode = allPasswords[i].userPassword!!
                            }
                        }
                    }
                    // Since all four fields are non-empty, s1 is at least four characters and
                    // cannot match when no stored PIN was found.
                    if (s1 == pinCode) {
                        proceedToInfoActivity(position!!, streamID, type)
                        dismiss()
                    } else {
                        Common.showToast(c, "Incorrect Pin")
                    }
                }
            }

            btnCancel.setOnClickListener { dismiss() }
        }

        /**
         * Recolours the save or cancel label, chosen by the view's tag "btn_save" or "btn_cancel".
         * Any other tag, a null view or a missing label returns without changes.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                //=========Change color of texts====

                try {
                    var textView: TextView? = null
                    val color: Int
                    // A focused button gets white text; an unfocused one gets the theme's
                    // blackAndWhiteText colour.
                    if (hasFocus) {
                        if (v != null && v.tag == "btn_save") {
                            textView = tvSave
                            if (textView == null) {
                                return
                            }
                            color = ResourcesCompat.getColor(
                                this@CustomDialogAskParentalPin.context.resources,
                                R.color.white,
                                null
                            )
                        } else {
                            if (v == null || v.tag != "btn_cancel") return
                            textView = tvCancel
                            if (textView == null) {
                                return
                            }
                            color = ResourcesCompat.getColor(
                                this@CustomDialogAskParentalPin.context.resources,
                                R.color.white,
                                null
                            )
                        }
                    } else {
                        color = Common.getColorAccordingToTheme(
                            this@CustomDialogAskParentalPin.context,
                            R.attr.blackAndWhiteText
                        )

                        if (v != null && v.tag == "btn_save") {
                            textView = tvSave
                            if (textView == null) {
                                return
                            }
                        } else {
                            if (v == null || v.tag != "btn_cancel") return
                            textView = tvCancel
                            if (textView == null) {
                                return
                            }
                        }
                    }
                    textView!!.setTextColor(color)
                } catch (e: Exception) {
                }
            }
        }
    }

    // Returns the app's first install time, or 0 if the package is not found.
    fun cit(context: Context): Long {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfoCompat(context.packageName)
            // firstInstallTime is in milliseconds since the epoch.
            packageInfo.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * API 33 and above take the flags wrapped in PackageInfoFlags; older releases use the
     * deprecated int overload.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        else
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)

    // Returns the number of whole days from dateFrom to dateTill, or 0 if parsing fails.
    fun df(format: SimpleDateFormat, dateFrom: String?, dateTill: String?): Long {
        var dataReturned: Long = 0
        try {
            // TimeUnit.convert truncates, so 172,800,000 ms gives 2 days and 86,399,999 ms gives
            // 0. A null argument or a parse failure leaves the result at 0.
            dataReturned = TimeUnit.DAYS.convert(
                format.parse(dateTill!!)?.time!! - format.parse(dateFrom!!)?.time!!, TimeUnit.MILLISECONDS
            )
        } catch (e: java.lang.Exception) {
        }
        return dataReturned
    }

    /**
     * Replaces the contents of the shared list in place, then rebinds every row.
     */
    fun updateDataSet(list: ArrayList<RecentMoviesInfoModel>) {
        recentlyAddedList.clear()
        recentlyAddedList.addAll(list)
        this@TopPicksAdapter.notifyDataSetChanged()
    }

    /**
     * Opens a full-screen popup for one item, with favourite toggling and a details action. It is
     * focusable but not touchable, so D-pad keys reach its items while touch does not.
     */
    private fun showAddToFavPopup(
        streamId: Int,
        categoryId: String?,
        positionInItem: Int,
        cover: String?,
        name: String?,
        holder: ViewHolder,
        recentlyAddedListInfo: RecentMoviesInfoModel,
        isStreamBlocked: Boolean
    ) {
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.show_add_to_fav_popup, null)
        popupWindow = PopupWindow(context).apply {
            contentView = popupView
        }
        popupWindow?.animationStyle = R.style.Animation
        popupWindow?.width = FrameLayout.LayoutParams.MATCH_PARENT
        popupWindow?.height = FrameLayout.LayoutParams.MATCH_PARENT
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true

        //=========Init Views===========
        val cl_watch_now = popupView.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val cl_add_to_fav = popupView.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val cl_view_details = popupView.findViewById<ConstraintLayout>(R.id.cl_view_details)
        val shadow_top = popupView.findViewById<View>(R.id.shadow_top)
        tv_add_to_fav = popupView.findViewById<TextView>(R.id.tv_add_to_fav)
        tv_view_details = popupView.findViewById<TextView>(R.id.tv_view_details)
        iv_add_to_fav = popupView.findViewById<ImageView>(R.id.iv_add_to_fav)
        iv_view_details = popupView.findViewById<ImageView>(R.id.iv_view_details)
        var iv_poster = popupView.findViewById<ImageView>(R.id.iv_poster)
        val tv_movie_name = popupView.findViewById<TextView>(R.id.tv_movie_name)
        val tvMovieNameSecondary = popupView.findViewById<TextView>(R.id.tv_movie_name_secondary)
        // One listener instance serves all three popup items and tells them apart by view ID.
        val onFocusChangeListenerPopup = OnFocusChangeAccountListenerPopup()
        cl_watch_now.onFocusChangeListener = onFocusChangeListenerPopup
        cl_add_to_fav.onFocusChangeListener = onFocusChangeListenerPopup
        cl_view_details.onFocusChangeListener = onFocusChangeListenerPopup

        //=========Set movie name===========
        tv_movie_name.text = name

        var inSideFav: String?
        val posterToLoad = if (isStreamBlocked) {
            shadow_top.visibility = View.VISIBLE
            ""
        } else {
            shadow_top.visibility = View.GONE
            cover!!
        }

        // load poster
        try {
            val imageLoader = iv_poster.context.imageLoader
            val request = ImageRequest.Builder(iv_poster.context)
                .data(posterToLoad)
                .target(iv_poster)
                .apply {
                    placeholder(R.drawable.bg_poster_loading_failed)
                    error(R.drawable.bg_poster_loading_failed)
                    fallback(R.drawable.bg_poster_loading_failed)
                    scale(Scale.FILL)
                    crossfade(750)
                    allowHardware(false)
                    allowConversionToBitmap(true)
                    listener(
                        showAddToFavPopupPosterListener(
                            isStreamBlocked,
                            tvMovieNameSecondary
                        )
                    )
                }
                .build()
            imageLoader.enqueue(request)
        } catch (e: Exception) {
        }

        try {
            // The add or remove label is set from the in-memory favourites list for movie types
            // only. Series start each popup from the add path.
            addOrRemoveFavorite = "add"
            if (recentlyAddedListInfo.type == "movies" || recentlyAddedListInfo.type == "movie" || recentlyAddedListInfo.type == "vod") {
                inSideFav = ""
                for (i in 0 until AppConst.movieFavouritesList.size) {
                    if (AppConst.movieFavouritesList[i].streamId == streamId.toString()) {
                        inSideFav = "available"
                        break
                    } else {
                        inSideFav = ""
                    }
                }

                if (inSideFav == "available") {
                    tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                    addOrRemoveFavorite = "remove"
                } else {
                    tv_add_to_fav?.text = context.getString(R.string.add_fav)
                    addOrRemoveFavorite = "add"
                }
            }
        } catch (e: Exception) {
        }


        // Marks the caller as "top_picks", then removes or adds according to addOrRemoveFavorite.
        // Movies pass their own type and series pass "series", which selects the Series node. The
        // popup closes while the Firebase call is still in flight.
        cl_add_to_fav.setOnClickListener {
            if (recentlyAddedListInfo.type == "movies" || recentlyAddedListInfo.type == "movie" || recentlyAddedListInfo.type == "vod") {
                AppConst.moviesCalledFrom = "top_picks"
                if (addOrRemoveFavorite == "remove")
                    deleteFavoriteFromFirebaseRealtimeDatabase(
                        streamId.toString(),
                        holder,
                        recentlyAddedListInfo.type!!
                    )
                else
                    addFavoriteIntoFirebaseRealtimeDatabase(
                        streamId.toString(),
                        holder,
                        recentlyAddedListInfo.type!!
                    )
            } else {
                AppConst.seriesCalledFrom = "top_picks"
                if (addOrRemoveFavorite == "remove")
                    deleteFavoriteFromFirebaseRealtimeDatabase(
                        streamId.toString(),
                        holder,
                        "series"
                    )
                else
                    addFavoriteIntoFirebaseRealtimeDatabase(
                        streamId.toString(),
                        holder,
                        "series"
                    )
            }


            popupWindow?.dismiss()
        }

        cl_view_details.setOnClickListener {
            // An unlocked item reuses the row's click path through performClick; a locked one
            // opens the PIN dialog directly.
            if (!isStreamBlocked) {
                holder.rlOuter.performClick()
            } else {
                showPasswordDialog(positionInItem, streamId, recentlyAddedListInfo.type)
            }
        }

        // With a null background, the inflated layout alone draws the popup.
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(popupView, Gravity.CENTER, 0, 0)
    }

    /**
     * Same visibility rule as the row listener, applied to the popup's secondary title.
     */
    private fun showAddToFavPopupPosterListener(
        isStreamBlocked: Boolean,
        tvMovieNameSecondary: TextView
    ) = object : ImageRequest.Listener {
        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            tvMovieNameSecondary.visibility = if (isStreamBlocked) View.VISIBLE else View.GONE
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
            tvMovieNameSecondary.visibility = View.VISIBLE
        }
    }

    /**
     * Focus scales the item to 1.15 and blur returns it to 1, over 300 ms. Watch and trailer items
     * only scale, while the favourite and details items also switch their icon and text between
     * white and the theme's blackAndWhiteText colour.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, b: Boolean) {
            var scale = 1f
            if (b) {
                scale = 1.15f
                if (view.id == R.id.cl_watch_now || view.id == R.id.cl_watch_trailer) {
                    //Do nothing
                } else if (view.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav
                        ?.setColorFilter(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN)
                    tv_add_to_fav?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        )
                    )
                } else if (view.id == R.id.cl_view_details) {
                    iv_view_details
                        ?.setColorFilter(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN)
                    tv_view_details?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        )
                    )
                }
            } else {
                val color = Common.getColorAccordingToTheme(
                    context,
                    R.attr.blackAndWhiteText
                )
                if (view.id == R.id.cl_watch_now || view.id == R.id.cl_watch_trailer) {
                    //Do nothing
                } else if (view.id == R.id.cl_add_to_fav) {
                    // The one-argument setColorFilter applies the colour in SRC_ATOP mode, while
                    // the focused branch above uses SRC_IN.
                    iv_add_to_fav?.setColorFilter(color)
                    tv_add_to_fav?.setTextColor(color)
                } else if (view.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(color)
                    tv_view_details?.setTextColor(color)
                }
            }
            performScaleXAnimation(scale, view)
            performScaleYAnimation(scale, view)
        }

        private fun performScaleXAnimation(scale: Float, view: View) {
            val objAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale)
            objAnimator.setDuration(300) //milliseconds
            objAnimator.start()
        }

        private fun performScaleYAnimation(scaleY: Float, view: View) {
            val objAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleY)
            objAnimator.setDuration(300) //milliseconds
            objAnimator.start()
        }
    }

    /**
     * Rechecks the selected item against the local database while the popup is showing, and does
     * nothing otherwise. The type key is "vod" for movie types and "series" for the rest, and the
     * label and addOrRemoveFavorite are updated to match.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            if (popupWindow != null && popupWindow?.isShowing()!!) {
                if (selectedStreamType == "movies" || selectedStreamType == "movie" || selectedStreamType == "vod") {
                    val favouriteList: ArrayList<FavouriteDBModel> =
                        liveStreamDBHandler?.checkFavourite(
                            currentlySelectedStreamID,
                            selectedCategoryID,
                            "vod",
                            Common.getUserID(context)
                        )!!
                    // A non-empty result means the item is already a favourite, so the popup
                    // offers removal.
                    if (favouriteList.size > 0) {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }
                } else {
                    val favouriteList: ArrayList<FavouriteDBModel> =
                        liveStreamDBHandler?.checkFavourite(
                            currentlySelectedStreamID,
                            selectedCategoryID,
                            "series",
                            Common.getUserID(context)
                        )!!
                    if (favouriteList.size > 0) {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Rebinds only the first row whose stream ID equals the given one; duplicate IDs after it are
     * left alone.
     */
    fun notifyItem(streamID: String) {
        if (recentlyAddedList.isNotEmpty()) {
            for (i in recentlyAddedList.indices) {
                if (recentlyAddedList[i].streamID == streamID) {
                    notifyItemChanged(i)
                    break
                }
            }

        }
    }

    /**
     * For each given ID, rebinds the first matching row. With n IDs and m rows this does up to n ×
     * m comparisons.
     */
    fun notifyStreamIDs(streamIDList: ArrayList<String>) {
        if (recentlyAddedList.isNotEmpty()) {
            for (i in streamIDList.indices) {
                for (j in recentlyAddedList.indices) {
                    if (streamIDList[i] == recentlyAddedList[j].streamID) {
                        notifyItemChanged(j)
                        break
                    }
                }
            }

        }
    }

    /**
     * Builds a single LiveStreamsDBModel from the item and publishes it as a one-element
     * Common.vodList. It also sets the AppConst fields that tell the movie screen where it was
     * opened from, then starts MoviesInfoActivity.
     */
    fun openMovieDetailsScreen(position: Int) {
        val liveStreamsDBModel = LiveStreamsDBModel()
        liveStreamsDBModel.name = recentlyAddedList[position].name
        liveStreamsDBModel.streamIcon = recentlyAddedList[position].cover
        liveStreamsDBModel.streamId = recentlyAddedList[position].streamID
        liveStreamsDBModel.streamType = recentlyAddedList[position].type
        liveStreamsDBModel.contaiinerExtension = recentlyAddedList[position].containerExtension
        liveStreamsDBModel.categoryId = recentlyAddedList[position].categoryID
        liveStreamsDBModel.num = recentlyAddedList[position].num.toString()
        liveStreamsDBModel.url = recentlyAddedList[position].url
        // A null or non-numeric duration falls back to 0, for example "5400" gives 5400.
        liveStreamsDBModel.movieDuraton = try{recentlyAddedList[position].duration?.toLong()!!}catch (_: Exception){0}
        liveStreamsDBModel.ratingFromTen = recentlyAddedList[position].rating

        val topPicksMoviesList = ArrayList<LiveStreamsDBModel>()
        topPicksMoviesList.add(liveStreamsDBModel)

        Common.vodList = topPicksMoviesList
        // categoryID must be non-null, because !! throws before the activity starts otherwise.
        AppConst.moviesCategoryIDToNotify = recentlyAddedList[position].categoryID!!
        AppConst.moviesFragmentResumedFrom = "Top_Picks_Adapter"
        AppConst.moviesClickedIndex = position

        // Every extra is sent as a string, including num, the index and the "false" from_favorites
        // flag.
        val intent = Intent(context, MoviesInfoActivity::class.java)
            .putExtra("from_favorites", "false")
            .putExtra("cover", recentlyAddedList[position].cover)
            .putExtra("title", recentlyAddedList[position].name)
            .putExtra("streamID", recentlyAddedList[position].streamID)
            .putExtra("streamType", recentlyAddedList[position].type)
            .putExtra("containerExtension", recentlyAddedList[position].containerExtension)
            .putExtra("categoryID", recentlyAddedList[position].categoryID)
            .putExtra("num", recentlyAddedList[position].num.toString())
            .putExtra("url", recentlyAddedList[position].url)
            .putExtra("indexPosition", position.toString())
            .putExtra("movieRating", recentlyAddedList[position].rating)
        context.startActivity(intent)
    }

    /**
     * Sets the AppConst return markers for series, then passes the item's details to
     * SeriesInfoActivity as extras; categoryID must be non-null for the !! above.
     */
    fun openSeriesDetailsScreen(position: Int) {
        AppConst.seriesCategoryIDToNotify = recentlyAddedList[position].categoryID!!
        AppConst.seriesFragmentResumedFrom = "Top_Picks_Adapter"
        AppConst.seriesClickedIndex = position

        val intent = Intent(context, SeriesInfoActivity::class.java)
            .putExtra("num", recentlyAddedList[position].num.toString())
            .putExtra("name", recentlyAddedList[position].name)
            .putExtra("streamType", recentlyAddedList[position].type)
            .putExtra("seriesID", recentlyAddedList[position].streamID.toString())
            .putExtra("cover", recentlyAddedList[position].cover)
            .putExtra("plot", recentlyAddedList[position].description)
            .putExtra("cast", recentlyAddedList[position].cast)
            .putExtra("director", recentlyAddedList[position].director)
            .putExtra("genre", recentlyAddedList[position].genre)
            .putExtra("releaseDate", recentlyAddedList[position].releaseDate)
            .putExtra("lastModified", recentlyAddedList[position].lastModified)
            .putExtra("rating", recentlyAddedList[position].rating)
            .putExtra("categoryID", recentlyAddedList[position].categoryID)
            .putExtra("youtubeTrailer", recentlyAddedList[position].youtubeTrailer)
            .putExtra("backdrop", recentlyAddedList[position].backdropPath)
            .putExtra("position", recentlyAddedList[position].toString())
        context.startActivity(intent)
    }

}
