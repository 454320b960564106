/*
 * Shows a horizontal row of movie posters for a TV-style dashboard, one card per
 * LiveStreamsDBModel. Each bind works out whether the item's category is in
 * AppConst.adultCategoryIDList, loads the poster with Coil, and sets the title, rating and
 * favourite badge. A click opens MoviesInfoActivity, or for a locked item first asks for a
 * four-digit parental PIN. A long-click opens a full-screen PopupWindow whose add/remove choice
 * writes to or deletes from the Firebase node rootNode/Fav/Movie. Focus lifts the card, and when
 * focus is held it tints the shared posterBGColorPalleteView with a colour taken from the poster;
 * the popup's views and the last selected stream are adapter-wide state used by the popup
 * listeners and updateFavoriteStatusInPopUpWindow.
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
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.activity.MoviesInfoActivity
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.model.AdultBlockContentModel
import com.galvalio.smarterspro19.model.FavouriteDBModel
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.MyCustomEditText
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import androidx.core.content.res.ResourcesCompat
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale

/**
 * moviesList is declared nullable, but getItemCount dereferences it with !!, so the adapter needs
 * a non-null list. posterBGColorPalleteView is a view outside the row whose background colour the
 * focus listener animates. rowIndex is reported to DashboardTVActivity on focus; 0 enables the row
 * refresh after a favourite is deleted, and -2 turns off the background tint. firebaseDBReference
 * may be null, and then the favourite writes do nothing.
 */
class MoviePosterAdapter(
        private val context: Context,
        private val moviesList: ArrayList<LiveStreamsDBModel>?,
        private val posterBGColorPalleteView: View,
        private val rowIndex: Int,
        private val liveStreamDBHandler: LiveStreamDBHandler?,
        private val lifecycleScope: LifecycleCoroutineScope,
        private val firebaseDBReference: DatabaseReference?,
        private val rootNode: String
) :
        RecyclerView.Adapter<MoviePosterAdapter.ViewHolder>() {

    /**
     * Drives the second, 1000 ms stage of the focus effect (marquee and background tint). It is
     * shared by every item, so any focus change clears it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Drives the first, 300 ms stage of the focus effect (lift and bitmap grab). Like handler, it
     * is cleared on every focus change, so only the item that keeps focus long enough runs its
     * delayed work.
     */
    private val handlerGetBitmap: Handler = Handler(Looper.getMainLooper())
    /**
     * These four views belong to whichever popup showAddToFavPopup inflated last. They are
     * reassigned on each long-click, and the popup focus listener and
     * updateFavoriteStatusInPopUpWindow read them.
     */
    private var iv_view_details: ImageView? = null
    private var iv_add_to_fav: ImageView? = null
    private var tv_view_details: TextView? = null
    private var tv_add_to_fav: TextView? = null
    /**
     * Holds "add" or "remove" and is read when the add-to-fav button is clicked, not when the
     * popup is built. Any value other than "remove", including the initial empty one, leads to an
     * add.
     */
    private var addOrRemoveFavorite: String = ""
    /**
     * The stream type, id and category of the last long-clicked or opened item.
     * updateFavoriteStatusInPopUpWindow uses them to decide which favourite store to query.
     */
    private var selectedStreamType = ""
    private var selectedStreamID = 0
    private var selectedCategoryID = ""
    /**
     * Only the most recent popup is held here; each long-click replaces the reference with a new
     * window.
     */
    private var popupWindow: PopupWindow? = null



        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            val streamIcon: String?
            val streamID: Int
            // Every listener created below captures this flag, so click, long-click and the Coil
            // callbacks all act on the lock state computed for this bind.
            var isStreamBlocked = false

            // Example: with adult category IDs ["5", "12"] and an item in category "12", the first
            // pass adds "unblock", the second adds "block" and stops, so the card is locked. An
            // empty adult list always unlocks. Every branch sets both overlays, because recycled
            // holders would otherwise keep the overlay of an earlier item.
            if (AppConst.adultCategoryIDList.isNotEmpty()) {

                val adultList = ArrayList<String>()

                for (i in 0 until AppConst.adultCategoryIDList.size) {
                    if ((AppConst.adultCategoryIDList[i] as AdultBlockContentModel?)?.categoryID == moviesList?.get(
                                    position
                            )?.categoryId
                    ) {
                        adultList.add("block")
                        break
                    } else {
                        adultList.add("unblock")
                    }
                }

                if (adultList.contains("block")) {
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

            streamIcon = moviesList?.get(position)?.streamIcon
            // The !! sits outside any try, so an item with a null streamId makes the bind throw.
            // The Int result is used for the favourite lookup and is passed to the popup.
            streamID = Common.parseIntZero(moviesList?.get(position)?.streamId!!)

            holder.tvMovieName.text = moviesList?.get(position)?.name
            // Both titles get the name; the Coil listener below decides whether the secondary one
            // is visible.
            holder.tvMovieNameSecondary?.text = moviesList?.get(position)?.name


            try {
                val rating = moviesList?.get(position)?.ratingFromTen

                // Example: a rating of "7" is shown as "7.0", "7.5" and "10" are shown unchanged,
                // and null, "" or "0" hides the rating view.
                if (rating != null && rating.isNotEmpty() && rating != "0") {

                    if (rating.length == 1) {
                        holder.tvRating.text = "${moviesList?.get(position)?.ratingFromTen}.0"
                    } else {
                        holder.tvRating.text = rating
                    }

                    holder.tvRating.visibility = View.VISIBLE
                } else {
                    holder.tvRating.visibility = View.GONE
                }
            } catch (ignore: Exception) {
            }

            try {
                // The placeholder, error and fallback images are the same drawable, so loading,
                // failure and a missing URL all look alike. allowHardware(false) keeps the decoded
                // bitmap out of hardware memory, which software drawing needs, such as the
                // drawing-cache read that feeds Palette on focus. The crossfade lasts 750 ms.
                val posterView = holder.iv_playlist_icon
                val imageLoader = coil.Coil.imageLoader(posterView.context)
                val requestBuilder = ImageRequest.Builder(posterView.context).data(streamIcon).target(posterView)
                requestBuilder.placeholder(R.drawable.bg_poster_loading_failed)
                requestBuilder.error(R.drawable.bg_poster_loading_failed)
                requestBuilder.fallback(R.drawable.bg_poster_loading_failed)
                requestBuilder.scale(Scale.FILL)
                requestBuilder.crossfade(750)
                requestBuilder.allowHardware(false)
                requestBuilder.allowConversionToBitmap(true)
                // The secondary title is only shown when the poster cannot be loaded
                requestBuilder.listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        super.onError(request, result)
                        try {

                            // For a locked card the secondary title's visibility is left as it
                            // was; only unlocked cards toggle it.
                            if (!isStreamBlocked) {
                                holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                            }

                        } catch (exception: Exception) {

                        }
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        super.onSuccess(request, result)
                        try {
                            if (!isStreamBlocked) {
                                holder.tvMovieNameSecondary?.visibility = View.GONE
                            }
                        } catch (exception: Exception) {

                        }
                    }
                })
                imageLoader.enqueue(requestBuilder.build())
            } catch (e: Exception) {
            }

            //favorite icon
            try {
                // The badge is only evaluated inside DashboardTVActivity; in other contexts its
                // visibility stays as the layout or the recycled holder left it. The lookup is a
                // linear scan of AppConst.movieFavouritesList that compares string IDs and stops
                // at the first match.
                if (context is DashboardTVActivity) {
                    var favouriteIsAvailable = ""
                    for (element in AppConst.movieFavouritesList) {
                        if (element.streamId == streamID.toString()) {
                            favouriteIsAvailable = "available"
                            break
                        }
                    }

                    if (favouriteIsAvailable == "available") {
                        holder.ivFavorite?.visibility = View.VISIBLE
                    } else {
                        holder.ivFavorite?.visibility = View.GONE
                    }

                }
            } catch (e: Exception) {
            }

            // Stores the selection for updateFavoriteStatusInPopUpWindow before the popup opens.
            // If streamType is null, the first !! throws and none of the three fields changes.
            // Returning true consumes the long press, so no click follows it.
            holder.rlOuter.setOnLongClickListener {
                try {
                    selectedStreamType = moviesList!![position].streamType!!
                    selectedCategoryID = moviesList[position].categoryId!!
                    selectedStreamID = Common.parseIntZero(moviesList[position].streamId!!)
                } catch (ignore: Exception) {

                }

                try {
                    // Any exception while building the popup is swallowed here, so a bad item
                    // simply shows no popup.
                    showAddToFavPopup(
                            streamID,
                            moviesList?.get(position)?.categoryId,
                            position,
                            moviesList?.get(position)?.streamIcon,
                            moviesList?.get(position)?.name,
                            holder,
                            isStreamBlocked
                    )
                } catch (e: Exception) {
                }

                return@setOnLongClickListener true
            }


            // Unlocked items open the details screen directly; locked ones go through the PIN
            // dialog, which calls the same method on success.
            holder.rlOuter.setOnClickListener {

                if (!isStreamBlocked) {
                    proceedToMovieInfoActivity(position)
                } else {
                    showPasswordDialog(position)
                }

            }

            // Each bind installs a new listener bound to this holder, this adapter's rowIndex and
            // the current position.
            holder.rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(
                    holder, rowIndex, position
            )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with the parent for layout params but not attached; RecyclerView attaches the
        // view itself.
        val view = LayoutInflater.from(context).inflate(
                R.layout.poster_sub, parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return moviesList!!.size
    }

    /**
     * Rebinds only the first item whose streamId equals the argument. A null or empty list, or an
     * ID that is not in the list, does nothing.
     */
    fun notifyItemPosition(streamID: String) {
        if (moviesList != null && !moviesList.isEmpty()) {
            for (index in moviesList.indices) {
                if (moviesList[index].streamId == streamID) {
                    notifyItemChanged(index)
                    break

                }
            }
        }
    }

    /**
     * For each ID, the first matching item is rebound. A duplicated ID is notified twice, and a
     * null moviesList throws on the !!.
     */
    fun notifyStreamIDs(streamIDList: ArrayList<String>) {
        for (i in 0 until streamIDList.size) {
            for (j in 0 until moviesList!!.size) {
                if (streamIDList[i] == moviesList[j].streamId) {
                    notifyItemChanged(j)
                    break
                }
            }
        }
    }

    private fun addFavoriteIntoFirebaseRealtimeDatabase(streamId: String, holder: ViewHolder) {
        try {
            // Writes to rootNode/Fav/Movie/<streamId>. updateChildren merges this one key into the
            // node instead of replacing the node, so other favourites are kept.
            firebaseDBReference?.child(rootNode)?.child("Fav")?.child("Movie")?.apply {

                val viewsMap: HashMap<String, Long> = HashMap()

                // The value is the current time in whole seconds: 12_345 ms gives 12.
                viewsMap[streamId] = (System.currentTimeMillis() / 1000)

                updateChildren(viewsMap, object : DatabaseReference.CompletionListener {
                    // The badge is shown whenever this callback runs; databaseError is not read.
                    override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference) {
                        holder.ivFavorite?.visibility = View.VISIBLE
                    }
                })
            }
        } catch (ignore: Exception) {

        }

    }

    private fun deleteFavoriteFromFirebaseRealtimeDatabase(streamId: String, holder: ViewHolder, position: Int, categoryId: String?) {
        try {
            // Removes only the child for this streamId under rootNode/Fav/Movie.
            firebaseDBReference?.child(rootNode)?.child("Fav")?.child("Movie")?.child(streamId)?.apply {
                removeValue(object : DatabaseReference.CompletionListener {
                    override fun onComplete(
                            error: DatabaseError?,
                            ref: DatabaseReference
                    ) {

                        // Only row 0 asks DashboardTVActivity to refresh the movies row for the
                        // category. A null categoryId throws inside the try and is swallowed, and
                        // the badge below is still hidden.
                        if (context is DashboardTVActivity) {
                            if (rowIndex == 0) {
                                try {
                                    if (!moviesList.isNullOrEmpty()) {
                                        (context as DashboardTVActivity).notifyMoviesRowWithCategoryID(categoryId!!)
                                    } else {
                                        (context as DashboardTVActivity).notifyMoviesRowWithCategoryID(categoryId!!)
                                    }
                                } catch (exception: Exception) {

                                }
                            }

                        }

                        holder.ivFavorite?.visibility = View.GONE

                    }
                })
            }
        } catch (e: Exception) {
            println(e)
        }
    }

    private fun proceedToMovieInfoActivity(position: Int) {

        try {
            // Each !! that fails leaves the remaining selection fields unchanged, because the
            // catch skips the rest of the block.
            selectedStreamType = moviesList?.get(position)?.streamType!!
            selectedCategoryID = moviesList?.get(position)?.categoryId!!
            selectedStreamID = Common.parseIntZero(moviesList?.get(position)?.streamId!!)
        } catch (ignore: Exception) {
        }

        try {

            // The clicked index, category and whole list are stored in AppConst and Common before
            // launch, so they are in place by the time MoviesInfoActivity starts. A null
            // categoryId throws on the next line and the activity is not started at all.
            AppConst.moviesFragmentResumedFrom = ""
            AppConst.moviesClickedIndex = position
            AppConst.moviesCategoryIDToNotify = moviesList?.get(position)?.categoryId!!
            Common.vodList = moviesList

            val intentMoviesInfo = Intent(context, MoviesInfoActivity::class.java)
            intentMoviesInfo.putExtra("cover", moviesList?.get(position)?.streamIcon)
            intentMoviesInfo.putExtra("title", moviesList?.get(position)?.name)
            intentMoviesInfo.putExtra(
                "streamID", moviesList?.get(position)?.streamId
            )
            intentMoviesInfo.putExtra(
                "streamType", moviesList?.get(position)?.streamType
            )
            intentMoviesInfo.putExtra(
                "containerExtension", moviesList?.get(position)?.contaiinerExtension
            )
            intentMoviesInfo.putExtra(
                "categoryID", moviesList?.get(position)?.categoryId
            )
            intentMoviesInfo.putExtra("num", moviesList?.get(position)?.num)
            intentMoviesInfo.putExtra("url", moviesList?.get(position)?.url)
            // indexPosition is sent as a String, for example "3", not as an Int extra.
            intentMoviesInfo.putExtra("indexPosition", position.toString())
            intentMoviesInfo.putExtra("movieRating", moviesList?.get(position)?.ratingFromTen)
            context.startActivity(intentMoviesInfo)
        } catch (e: Exception) {
        }
    }



    /**
     * Builds a new full-screen popup each call, points the adapter's popup view fields at it,
     * loads the poster (none for locked items), sets the add/remove label, wires the buttons and
     * shows it centred.
     */
    private fun showAddToFavPopup(
            streamId: Int,
            categoryId: String?,
            position: Int,
            streamIcon: String?,
            name: String?,
            holder: ViewHolder,
            isStreamBlocked: Boolean
    ) {

        var favouriteIsAvailable = ""

        val popupSubView: View =
                LayoutInflater.from(context).inflate(R.layout.show_add_to_fav_popup, null)
        popupWindow = PopupWindow(context)
        popupWindow!!.contentView = popupSubView
        popupWindow!!.animationStyle = R.style.Animation

        popupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow!!.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Not touchable but focusable: the window takes key focus for D-pad navigation and does
        // not receive touch events.
        popupWindow!!.isTouchable = false
        popupWindow!!.isFocusable = true

        val clWatchNow: ConstraintLayout =
                popupSubView.findViewById(R.id.cl_watch_now)
        val clWatchTrailer: ConstraintLayout =
                popupSubView.findViewById(R.id.cl_watch_trailer)
        val clAddToFav: ConstraintLayout =
                popupSubView.findViewById(R.id.cl_add_to_fav)
        val clViewDetails: ConstraintLayout =
                popupSubView.findViewById(R.id.cl_view_details)
        val shadowTop: View = popupSubView.findViewById(R.id.shadow_top)

        tv_add_to_fav = popupSubView.findViewById(R.id.tv_add_to_fav)
        tv_view_details = popupSubView.findViewById(R.id.tv_view_details)
        iv_add_to_fav = popupSubView.findViewById(R.id.iv_add_to_fav)
        iv_view_details = popupSubView.findViewById(R.id.iv_view_details)
        val ivPoster: ImageView = popupSubView.findViewById(R.id.iv_poster)
        val tvMovieName: TextView = popupSubView.findViewById(R.id.tv_movie_name)
        val tvMovieNameSecondary: TextView =
                popupSubView.findViewById(R.id.tv_movie_name_secondary)

        // A single listener instance serves all four buttons and branches on the view id.
        val popupFocusListener = OnFocusChangeAccountListenerPopup()
        clWatchNow.onFocusChangeListener = popupFocusListener
        clWatchTrailer.onFocusChangeListener = popupFocusListener
        clAddToFav.onFocusChangeListener = popupFocusListener
        clViewDetails.onFocusChangeListener = popupFocusListener

        tvMovieName.text = name

        val posterIcon: String
        // A locked item gets the dimming shadow and no poster URL instead of the stream icon. For
        // an unlocked item with a null icon the !! throws; the long-click handler swallows it, so
        // the popup is never shown, although the adapter's view fields already point at the new
        // views.
        if (isStreamBlocked) {
            shadowTop.visibility = View.VISIBLE
            posterIcon = ""
        } else {
            posterIcon = streamIcon!!
            shadowTop.visibility = View.GONE

        }

        try {
            val imageLoader = coil.Coil.imageLoader(ivPoster.context)
            val requestBuilder = ImageRequest.Builder(ivPoster.context).data(posterIcon).target(ivPoster)
            requestBuilder.placeholder(R.drawable.bg_poster_loading_failed)
            requestBuilder.error(R.drawable.bg_poster_loading_failed)
            requestBuilder.fallback(R.drawable.bg_poster_loading_failed)
            requestBuilder.scale(Scale.FILL)
            requestBuilder.crossfade(750)
            requestBuilder.allowHardware(false)
            requestBuilder.allowConversionToBitmap(true)
            requestBuilder.listener(object : ImageRequest.Listener {
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    super.onError(request, result)
                    try {
                        if (!isStreamBlocked) {
                            tvMovieNameSecondary.visibility = View.VISIBLE
                        }
                    } catch (exception: Exception) {

                    }
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    super.onSuccess(request, result)
                    try {
                        if (!isStreamBlocked) {
                            tvMovieNameSecondary.visibility = View.GONE
                        }
                    } catch (exception: Exception) {

                    }
                }
            })
            imageLoader.enqueue(requestBuilder.build())
        } catch (e: Exception) {
        }

        // Outside DashboardTVActivity the label keeps its layout text and addOrRemoveFavorite
        // keeps whatever the previous popup set.
        try {
            if (context is DashboardTVActivity) {

                for (element in AppConst.movieFavouritesList) {
                    if (element.streamId == streamId.toString()) {
                        favouriteIsAvailable = "available"
                        break
                    }
                }

                if (favouriteIsAvailable == "available") {
                    tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                    addOrRemoveFavorite = "remove"
                } else {
                    tv_add_to_fav?.text = context.getString(R.string.add_fav)
                    addOrRemoveFavorite = "add"
                }

            }

        } catch (e: Exception) {
        }

        // Reads addOrRemoveFavorite at click time, so a refresh from
        // updateFavoriteStatusInPopUpWindow changes which call is made. The popup is dismissed at
        // once, before Firebase completes; the captured holder is updated later in the completion
        // callback.
        clAddToFav.setOnClickListener {
            AppConst.moviesCalledFrom = ""


            val isRemove = addOrRemoveFavorite == "remove"
            val streamId = streamId.toString()

            if (isRemove) {
                deleteFavoriteFromFirebaseRealtimeDatabase(streamId, holder, position, categoryId)
            } else {
                addFavoriteIntoFirebaseRealtimeDatabase(streamId, holder)
            }

            popupWindow?.dismiss()
        }


        // performClick routes through the row's own click listener, so the details screen opens
        // exactly as on a normal click. The popup is not dismissed here.
        clViewDetails.setOnClickListener {

            if (!isStreamBlocked) {
                holder.rlOuter.performClick()
            } else {
                showPasswordDialog(position)
            }

        }


        popupWindow!!.setBackgroundDrawable(null)
        popupWindow!!.showAtLocation(
                popupSubView,
                Gravity.CENTER,
                0,
                0,
        )

    }

    /**
     * The holder's views are cached when the listener is built; positionItems and index are fixed
     * at bind time.
     */
    inner class OnFocusChangeAccountListener(
            viewHolder: ViewHolder, private val index: Int, private val positionItems: Int
    ) : View.OnFocusChangeListener {
        private val view = viewHolder.rlOuter
        private val tvMovieName = viewHolder.tvMovieName
        private val cardView = viewHolder.cardView
        private val iv_playlist_icon = viewHolder.iv_playlist_icon

        /**
         * Despite its name, this animates translationY to an absolute pixel value over 200 ms. On
         * focus it moves to focus_offset_y pixels, and on blur to 1 px.
         */
        private fun performScaleYAnimation(scale: Float) {
            val anim: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", scale)
            anim.duration = 200
            anim.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {

            // Example: focus moves from A to B within 300 ms. A's loss clears both handlers, then
            // B's gain clears them again and posts B's work, so only B runs the effect.
            try {
                handler.removeCallbacksAndMessages(null)
            } catch (ignore: Exception) {

            }

            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (ignore: Exception) {

            }

            if (hasFocus) {
                // The focused position and row are published before any delay, so they update at
                // once even if the visual effect is cancelled.
                AppConst.CURRENT_ITEM_INDEX = positionItems
                if (context is DashboardTVActivity) {
                    (context as DashboardTVActivity).onReceiveRowIndex(index)
                }


                val runnable = Runnable {

                    performScaleYAnimation(
                        context.resources.getDimensionPixelSize(R.dimen.focus_offset_y).toFloat()
                    )


                    iv_playlist_icon.setDrawingCacheEnabled(true);
                    // The drawing cache can be null; then bitmap!! throws, the catch skips the
                    // colour step, and the lift animation has already run. Palette.generate works
                    // asynchronously and delivers its result on the main thread.
                    val bitmap: Bitmap? = iv_playlist_icon.getDrawingCache();
                    try {
                        // Fade the row background towards a colour taken from the focused poster
                        Palette.from(bitmap!!).generate { palette ->

                            this@MoviePosterAdapter.handler.postDelayed({
                                try {
                                    tvMovieName.isSelected = true
                                } catch (exception: Exception) {

                                }

                                try {
                                    // A rowIndex of -2 skips the background tint but keeps the
                                    // marquee step.
                                    if (index != -2) {
                                        val background = posterBGColorPalleteView.background
                                        // The animation starts from the current colour when the
                                        // background is a ColorDrawable, otherwise from 0. The
                                        // target is the palette's light muted colour, with 1
                                        // returned when that swatch is missing. The colour is
                                        // interpolated through ArgbEvaluator over 1000 ms.
                                        val currentShadowBGColor =
                                            if (background is ColorDrawable) background.color else 0
                                        val newShadowBGColor = palette?.getLightMutedColor(1)
                                        val anim = ObjectAnimator.ofObject(
                                            posterBGColorPalleteView,
                                            "backgroundColor",
                                            ArgbEvaluator(),
                                            currentShadowBGColor,
                                            newShadowBGColor,
                                        )
                                        anim.duration = 1000
                                        anim.start()
                                    }
                                } catch (e: Exception) {

                                }


                            }, 1000)
                        }
                    } catch (e: Exception) {

                    }


                }

                handlerGetBitmap.postDelayed(runnable, 300)

            } else {

                performScaleYAnimation(1f)

                try {
                    tvMovieName.isSelected = false
                } catch (exception: Exception) {

                }
            }
        }

    }

    /**
     * Scales the popup button vertically over 300 ms to an absolute factor.
     */
    private fun performScaleYAnimationPopup(scale: Float, view: View) {
        val anim: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale)
        anim.duration = 300
        anim.start()

    }

    /**
     * The horizontal counterpart, always started together with the vertical one so the button
     * scales evenly.
     */
    private fun performScaleXAnimationPopup(scale: Float, view: View) {
        val anim: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale)
        anim.duration = 300
        anim.start()

    }

    /**
     * Every popup button grows to 1.15x on focus and returns to 1x on blur. Only add-to-fav and
     * view-details also change colour: their icon and text turn white on focus and take the
     * theme's blackAndWhiteText colour on blur. It colours the adapter's fields, which belong to
     * the latest popup.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            var scale = 0f


            if (hasFocus) {
                if (v.id != R.id.cl_watch_now && v.id != R.id.cl_watch_trailer) {
                    if (v.id == R.id.cl_add_to_fav) {
                        iv_add_to_fav?.setColorFilter(
                                ResourcesCompat.getColor(
                                        context.resources,
                                        R.color.white,
                                        null
                                ), PorterDuff.Mode.SRC_IN
                        )
                        tv_add_to_fav?.setTextColor(
                                ResourcesCompat.getColor(
                                        context.resources, R.color.white, null
                                )
                        )
                    } else if (v.id == R.id.cl_view_details) {
                        iv_view_details?.setColorFilter(
                                ResourcesCompat.getColor(
                                        context.resources,
                                        R.color.white,
                                        null
                                ), PorterDuff.Mode.SRC_IN
                        )
                        tv_view_details?.setTextColor(
                                ResourcesCompat.getColor(
                                        context.resources, R.color.white, null
                                )
                        )
                    }
                }
                scale = 1.15f


            } else {
                val defaultColor: Int = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)

                if (v.id != R.id.cl_watch_now && v.id != R.id.cl_watch_trailer) {
                    if (v.id == R.id.cl_add_to_fav) {
                        iv_add_to_fav?.setColorFilter(defaultColor)
                        tv_add_to_fav?.setTextColor(defaultColor)
                    } else if (v.id == R.id.cl_view_details) {
                        iv_view_details?.setColorFilter(defaultColor)
                        tv_view_details?.setTextColor(defaultColor)
                    }

                }
                scale = 1f

            }

            performScaleXAnimationPopup(scale, v)
            performScaleYAnimationPopup(scale, v)


        }


    }

    /**
     * findViewById returns null for an id the layout lacks. The non-null properties would throw at
     * construction in that case, while the nullable ones are always used with ?.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView =
                itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var cardView: CardView =
                itemView.findViewById(R.id.cardView)
        var tvMovieName: TextView =
                itemView.findViewById(R.id.tv_movie_name)
        var tvRating: TextView = itemView.findViewById(R.id.tv_rating)
        var tvMovieNameSecondary: TextView? =
                itemView.findViewById(R.id.tv_movie_name_secondary)
        var ivFavorite: ImageView? =
                itemView.findViewById(R.id.iv_add_to_fav)
        var shadowTop: View? = itemView.findViewById(R.id.shadow_top)
        var containerLock: LinearLayout? = itemView.findViewById(R.id.container_lock)

    }

    /**
     * c must be a DashboardTVActivity, because the save handler casts it to read sharedPrefs.
     * position is the list index opened after a correct PIN.
     */
    inner class CustomDialogAskParentalPin(private val c: Activity, private val position: Int?) :
            Dialog(c) {

        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnCancel: LinearLayout
        lateinit var btnSave: LinearLayout
        private var tvCancel: TextView? = null
        private var tvSave: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)

            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)

            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)

            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            // Each field keeps its own back-press state. The first back press arms it and moves
            // focus on when the field holds one character; the next back press closes the dialog.
            // callback() disarms it, so a back press that follows a callback only arms the field
            // again.
            et1.setListener(object : MyCustomEditText.MyEditTextListener {

                var backPress = 0
                var shouldCloseDialog = false
                override fun backPressed() {

                    if (backPress > 0 || shouldCloseDialog) {
                        backPress = 0
                        shouldCloseDialog = false
                        this@CustomDialogAskParentalPin.dismiss()
                    } else {
                        backPress++
                        shouldCloseDialog = true
                        if (et1.text.toString().length == 1) et2.requestFocus()
                    }

                }

                override fun callback() {
                    backPress = 0
                    shouldCloseDialog = false
                }

            })

            et2.setListener(object : MyCustomEditText.MyEditTextListener {

                var backPress = 0
                var shouldCloseDialog = false

                override fun backPressed() {

                    if (backPress > 0 || shouldCloseDialog) {
                        backPress = 0
                        shouldCloseDialog = false
                        this@CustomDialogAskParentalPin.dismiss()
                    } else {
                        backPress++
                        shouldCloseDialog = true
                        if (et2.text.toString().length == 1) et3.requestFocus()
                    }

                }

                override fun callback() {
                    backPress = 0
                    shouldCloseDialog = false
                }

            })

            et3.setListener(object : MyCustomEditText.MyEditTextListener {

                var backPress = 0
                var shouldCloseDialog = false

                override fun backPressed() {

                    if (backPress > 0 || shouldCloseDialog) {
                        backPress = 0
                        shouldCloseDialog = false
                        this@CustomDialogAskParentalPin.dismiss()
                    } else {
                        backPress++
                        shouldCloseDialog = true
                        if (et3.text.toString().length == 1) et4.requestFocus()
                    }

                }

                override fun callback() {
                    backPress = 0
                    shouldCloseDialog = false
                }

            })

            et4.setListener(object : MyCustomEditText.MyEditTextListener {

                var backPress = 0
                var shouldCloseDialog = false

                override fun backPressed() {

                    if (backPress > 0 || shouldCloseDialog) {
                        backPress = 0
                        shouldCloseDialog = false
                        this@CustomDialogAskParentalPin.dismiss()
                    } else {
                        backPress++
                        shouldCloseDialog = true
                        // The last field sends focus to the save button instead of another field.
                        if (et4.text.toString().length == 1) btnSave.requestFocus()
                    }

                }

                override fun callback() {
                    backPress = 0
                    shouldCloseDialog = false
                }
            })

            // Focus starts on the first digit so D-pad entry begins at the left.
            et1.requestFocus()

            // An empty field blocks the check with a toast. Otherwise the four fields are joined:
            // "1", "2", "3", "4" becomes "1234". Each stored entry for the current user ID whose
            // userDetail contains the logged-in username and has a non-empty password overwrites
            // userPassword, so the last matching entry wins. On a match the details screen opens
            // and the dialog closes.
            btnSave.setOnClickListener {
                val sharedPreferences = (c as DashboardTVActivity).sharedPrefs
                val sharedPrefsUsername = sharedPreferences?.getString(
                        AppConst.LOGIN_PREF_USERNAME, ""
                )!!

                if (et1.text.toString().isEmpty() || et2.text.toString().isEmpty() || et3.text.toString()
                                .isEmpty() || et4.text.toString().isEmpty()
                ) {
                    Common.showToast(c, "Please fill all fields")
                } else {
                    val password = et1.text.toString() + et2.text.toString() + et3.text.toString() + et4.text.toString()
                    var userPassword = ""

                    val passwordList = liveStreamDBHandler?.getAllPassword(Common.getUserID(c))!!

                    for (e in passwordList) {
                        val result = e.userDetail!!.contains(sharedPrefsUsername)

                        if (result) {
                            val userP = e.userPassword
                            val hasPassword = userP?.isNotEmpty()!!
                            if (hasPassword) {
                                userPassword = e.userPassword!!
                            }
                        }
                    }

                    if (password == userPassword) {
                        proceedToMovieInfoActivity(position!!)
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
         * Inside the dialog this inner class shadows the adapter's class of the same name, so the
         * no-argument constructor calls in onCreate resolve here. The label to recolour is chosen
         * from the focused view's tag, and views with any other tag are ignored.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    val textView: TextView?
                    val tag = v?.tag

                    if (tag == "btn_save") {
                        textView = tvSave
                    } else if (tag == "btn_cancel") {
                        textView = tvCancel
                    } else {
                        textView = null
                    }

                    if (textView == null) return

                    val dialogContext = this@CustomDialogAskParentalPin.context
                    val color = if (hasFocus) ResourcesCompat.getColor(
                            dialogContext.resources,
                            R.color.white,
                            null
                    ) else Common.getColorAccordingToTheme(dialogContext, R.attr.blackAndWhiteText)
                    textView.setTextColor(color)

                } catch (e: Exception) {
                }
            }
        }


    }

    /**
     * The cast requires the adapter's context to be a DashboardTVActivity; any other context makes
     * it throw.
     */
    private fun showPasswordDialog(position: Int) {

        val cdd = CustomDialogAskParentalPin(context as DashboardTVActivity, position)
        cdd.show()

    }

    /**
     * Does nothing unless the popup is showing. The types "movies", "movie" and "vod" are checked
     * against AppConst.movieFavouritesList; any other type queries
     * liveStreamDBHandler.checkFavourite as "series". An empty favourites list leaves the flag
     * empty, which gives the add label. A null query result throws on !! and is swallowed, so the
     * label stays as it was.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            if (popupWindow != null && popupWindow?.isShowing!!) {

                if (selectedStreamType == "movies" || selectedStreamType == "movie" || selectedStreamType == "vod") {
                    var favouriteIsAvailable = ""
                    for (element in AppConst.movieFavouritesList) {
                        if (element.streamId == selectedStreamID.toString()) {
                            favouriteIsAvailable = "available"
                            break
                        } else {
                            favouriteIsAvailable = "not_available"
                        }
                    }

                    if (favouriteIsAvailable == "available") {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }
                } else {

                    val favouriteAvailableList: ArrayList<FavouriteDBModel>? =
                            liveStreamDBHandler?.checkFavourite(
                                    selectedStreamID, selectedCategoryID, "series", Common.getUserID(
                                    context
                            )
                            )

                    if (favouriteAvailableList?.size!! > 0) {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }
                }

            }

        } catch (e: java.lang.Exception) {
        }
    }
}
