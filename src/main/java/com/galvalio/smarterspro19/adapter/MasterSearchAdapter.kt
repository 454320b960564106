/*
 * Shows search results (live channels, movies and series) as poster cards in a RecyclerView and
 * handles what happens when a card is focused, clicked or long-pressed. Binding marks cards in
 * adult categories as locked and shows a favourite icon from the global favourites lists in
 * AppConst. A click opens the player or info screen, going through a four-digit parental PIN
 * dialog first when the card is locked. A long press opens a full-screen popup that adds or
 * removes the favourite in Firebase Realtime Database, or shows the EPG for live items. The
 * popup's views and the selected stream are kept in adapter fields, so
 * updateFavoriteStatusInPopUpWindow can refresh the favourite label while the popup is open.
 * Several paths cast context to DashboardTVActivity, so the adapter must be hosted by that
 * activity.
 */
package com.galvalio.smarterspro19.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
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
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers

import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.APPInPurchaseActivity
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.activity.LiveTVChannelPlayerActivityIJK
import com.galvalio.smarterspro19.activity.MoviesInfoActivity
import com.galvalio.smarterspro19.activity.SeriesInfoActivity
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.model.SearchMoviesSeriesModelClass
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.MyCustomEditText
import com.galvalio.smarterspro19.utils.PINListener

import kotlinx.coroutines.launch

/**
 * Adapter over a caller-owned list of search results. searchList is declared nullable, but
 * getItemCount and the series launch dereference it with !!, so it must be non-null while the
 * RecyclerView is attached. lifecycleScope runs the EPG loading, and liveStreamDBHandler supplies
 * the stored parental passwords for the PIN check.
 */
class MasterSearchAdapter(
    val context: Context,
    private val searchList: ArrayList<SearchMoviesSeriesModelClass>?,
    private val lifecycleScope: LifecycleCoroutineScope,
    val liveStreamDBHandler: LiveStreamDBHandler?
) : RecyclerView.Adapter<MasterSearchAdapter.ViewHolder>() {

    /**
     * Posts the delayed marquee start for a focused card's title. Both handlers run on the main
     * looper and are shared by every row.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posts the delayed lift of a focused card. Every focus change clears both handlers, so moving
     * focus quickly across rows cancels the pending work of the row that was left.
     */
    private val handlerGetBitmap = Handler(Looper.getMainLooper())
    /**
     * The popup's favourite and details views are held in fields rather than locals, so
     * OnFocusChangeAccountListenerPopup and updateFavoriteStatusInPopUpWindow can recolour and
     * relabel them. Each new popup overwrites them.
     */
    private var iv_view_details: ImageView? = null
    private  var iv_add_to_fav: ImageView?=null
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    /**
     * Holds "add" or "remove". It is set whenever the popup label is computed and decides which
     * database call the popup's favourite button makes.
     */
    private var addOrRemoveFavorite: String = ""
    /**
     * Type, stream id and category of the card that was last long-pressed or opened.
     * updateFavoriteStatusInPopUpWindow reads them after the popup is shown.
     */
    private var selectedStreamType: String = ""
    private var selectedStreamID = 0
    private var selectedCategoryID: String = ""
    /**
     * Only the most recent popup of each kind is referenced. Opening a new one replaces the
     * reference without dismissing the old one.
     */
    private var popupWindow: PopupWindow? = null
    private var popupWindowEPG: PopupWindow? = null
    override fun getItemCount(): Int {
        return searchList!!.size
    }

    /**
     * Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MasterSearchAdapter.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.poster_sub,
            parent, false
        )
        return ViewHolder(view)
    }

    /**
     * Looks up each row's views once. The `as` casts throw when an id is missing, so poster_sub
     * must contain every id cast here. shadow_top and container_lock are read without a cast and
     * may be null.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView.findViewById<View>(R.id.iv_playlist_icon) as ImageView
        var iv_channel_icon: ImageView = itemView.findViewById<View>(R.id.iv_channel_icon) as ImageView
        var rlOuter: ConstraintLayout = itemView.findViewById<View>(R.id.rl_outer) as ConstraintLayout
        var cardView: CardView = itemView.findViewById<View>(R.id.cardView) as CardView
        var tvMovieName: TextView = itemView.findViewById<View>(R.id.tv_movie_name) as TextView
        var tvMovieNameSecondary: TextView? =
            itemView.findViewById<View>(R.id.tv_movie_name_secondary) as TextView
        var ivFavorite: ImageView? = itemView.findViewById<View>(R.id.iv_add_to_fav) as ImageView
        var shadowTop: View? = itemView.findViewById<View>(R.id.shadow_top)
        var tvMovieRating: TextView? = itemView.findViewById<View>(R.id.tv_rating) as TextView
        var containerLock: LinearLayout? = itemView.findViewById<LinearLayout>(R.id.container_lock)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holds "available" or "not_available" and is rewritten by the favourite scan further
        // down.
        var addedToFavorite = "not_available"

        // Captured by the image listeners, the click listener and the popup. It is computed once
        // per bind, so it only changes when the row is bound again.
        var isBlocked = false

        /*-------------------CHECK IF ITEM IS BLOCKED OR NOT-----------------*/
        try {
            // Example: with adultCategoryIDList = [A, B] and an item in category B, the first pass
            // adds "unblock", the second adds "block" and breaks, so the card shows the shadow and
            // lock. If anything throws, the catch leaves isBlocked false and keeps whatever
            // visibility the recycled row had.
            if (AppConst.adultCategoryIDList.isNotEmpty()) {
                val ifContentBlockedList = ArrayList<String>()
                for (i in 0 until AppConst.adultCategoryIDList.size) {
                    if (AppConst.adultCategoryIDList[i]?.categoryID == searchList?.get(position)?.categoryID) {
                        ifContentBlockedList.add("block")
                        break
                    } else {
                        ifContentBlockedList.add("unblock")
                    }
                }
                if (ifContentBlockedList.contains("block")) {
                    holder.shadowTop?.setVisibility(View.VISIBLE)
                    holder.containerLock?.setVisibility(View.VISIBLE)
                    isBlocked = true
                } else {
                    holder.shadowTop?.setVisibility(View.GONE)
                    holder.containerLock?.setVisibility(View.GONE)
                    isBlocked = false
                }
            } else {
                holder.shadowTop?.setVisibility(View.GONE)
                holder.containerLock?.setVisibility(View.GONE)
                isBlocked = false
            }
        } catch (_: Exception) {
        }

        // Cover URL, loaded into the channel icon or the poster depending on the type.
        val posterSearch = searchList?.get(position)?.cover

        holder.tvMovieName.text = searchList?.get(position)?.name
        // The secondary title sits over the image area. The image listeners below decide whether
        // it is visible.
        holder.tvMovieNameSecondary?.text = searchList?.get(position)?.name

        // Parse the stream id into a number
        var streamID: Int
        try {
            // Falls back to 0 when streamID is null (the !! throws) or when parsing throws. A 0 id
            // still takes part in the favourite matching below.
            streamID = Common.parseIntZero(searchList?.get(position)?.streamID!!)
        } catch (e: Exception) {
            streamID = 0
        }

        var categoryID: String
        try {
            categoryID = searchList?.get(position)?.categoryID!!
        } catch (e: Exception) {
        }


        // Movie Rating set or hide if no data found
        try {
            // Examples: null, "" or "0" hide the rating badge; "7" is shown as "7.0"; "7.5" is
            // shown unchanged.
            if (searchList?.get(position)?.rating == null || searchList?.get(position)?.rating.equals("")) {
                holder.tvMovieRating?.visibility = View.GONE
            } else {
                if (searchList?.get(position)?.rating == "0") {
                    holder.tvMovieRating?.visibility = View.GONE
                } else {
                    if (searchList?.get(position)?.rating?.length == 1)
                        holder.tvMovieRating?.text =
                            searchList?.get(position)?.rating + ".0"
                    else
                        holder.tvMovieRating?.text = searchList?.get(position)?.rating
                    holder.tvMovieRating?.visibility = View.VISIBLE
                }
            }
        } catch (_: Exception) {
        }

        // If item is a live type
        if (searchList?.get(position)?.type == "live" || searchList?.get(position)?.type == "created_live") {
            // Live items use the channel icon view and hide the poster view. Other types do the
            // opposite.
            holder.iv_playlist_icon.visibility = View.GONE
            holder.iv_channel_icon.visibility = View.VISIBLE
            try {
                // Placeholder, error and fallback all use the same drawable. Hardware bitmaps are
                // disabled and bitmap conversion is allowed for the loaded image.
                holder.iv_channel_icon.load(posterSearch) {
                    placeholder(R.drawable.bg_poster_loading_failed)
                    error(R.drawable.bg_poster_loading_failed)
                    fallback(R.drawable.bg_poster_loading_failed)
                    scale(Scale.FILL)
                    crossfade(750)
                    allowHardware(false)
                    allowConversionToBitmap(true)
                    listener(object : ImageRequest.Listener {
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            // Without an image the card still needs a readable title, so a failed
                            // load shows the secondary name.
                            holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            // After a successful load the secondary name stays visible only on
                            // locked cards.
                            holder.tvMovieNameSecondary?.visibility =
                                if (isBlocked) View.VISIBLE else View.GONE
                        }
                    })
                }
            }catch (_: Exception) {
            }
        } else {
            holder.iv_playlist_icon.visibility = View.VISIBLE
            holder.iv_channel_icon.visibility = View.GONE
            // Any other item shows its poster
            try {
                // Same Coil setup as the live branch, applied to the poster view.
                holder.iv_playlist_icon.load(posterSearch) {
                    placeholder(R.drawable.bg_poster_loading_failed)
                    error(R.drawable.bg_poster_loading_failed)
                    fallback(R.drawable.bg_poster_loading_failed)
                    scale(Scale.FILL)
                    crossfade(750)
                    allowHardware(false)
                    allowConversionToBitmap(true)
                    listener(object : ImageRequest.Listener {
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            holder.tvMovieNameSecondary?.visibility =
                                if (isBlocked) View.VISIBLE else View.GONE
                        }
                    })
                }
            } catch (_: Exception) {
            }
        }

        // Live items are matched by string stream id and series by integer seriesID. Every other
        // type, movies included, is matched against the movie favourites list. With an empty list
        // the loop does not run and the icon stays hidden.
        when (searchList?.get(position)?.type) {
            "live", "created_live" -> {
                try {
                    for (favouritesModel in AppConst.liveFavouritesList) {
                        if (favouritesModel.streamId == streamID.toString()) {
                            addedToFavorite = "available"
                            break
                        }
                        // Reset on each non-matching entry. Only the break keeps "available", so
                        // the result reflects whether any entry matched.
                        addedToFavorite = "not_available"
                    }
                    if (addedToFavorite == "available") {
                        holder.ivFavorite?.visibility = View.VISIBLE
                    } else {
                        holder.ivFavorite?.visibility = View.GONE
                    }
                } catch (_: Exception) {
                }
            }

            "series" -> {
                try {
                    for (favouritesModel in AppConst.seriesFavouritesList) {
                        // seriesID is compared as a number to the parsed streamID. Null ids are
                        // skipped explicitly.
                        if (favouritesModel.seriesID != null && favouritesModel.seriesID == streamID) {
                            addedToFavorite = "available"
                            break
                        }
                        addedToFavorite = "not_available"
                    }
                    if (addedToFavorite == "available") {
                        holder.ivFavorite?.visibility = View.VISIBLE
                    } else {
                        holder.ivFavorite?.visibility = View.GONE
                    }
                } catch (_: Exception) {
                }
            }

            else -> {
                try {
                    for (favouritesModel in AppConst.movieFavouritesList) {
                        if (favouritesModel.streamId == streamID.toString()) {
                            addedToFavorite = "available"
                            break
                        }
                        addedToFavorite = "not_available"
                    }
                    if (addedToFavorite == "available") {
                        holder.ivFavorite?.visibility = View.VISIBLE
                    } else {
                        holder.ivFavorite?.visibility = View.GONE
                    }
                } catch (_: Exception) {
                }
            }
        }

        // Locked cards go through the PIN dialog, which calls proceedToInfoActivity only after a
        // correct PIN.
        holder.rlOuter.setOnClickListener {
            if (!isBlocked)
                proceedToInfoActivity(position, streamID, searchList?.get(position)?.type)
            else
                showPasswordDialog(position, streamID, searchList?.get(position)?.type)
        }


        // Stores the selection for later favourite refreshes, then opens the options popup.
        // Returning true consumes the long press, so no click follows it.
        holder.rlOuter.setOnLongClickListener {
            try {
                selectedStreamType = searchList?.get(position)?.type!!
                selectedCategoryID = searchList?.get(position)?.categoryID!!
                selectedStreamID = Common.parseIntZero(searchList?.get(position)?.streamID!!)
            }catch (_: Exception){
            }
            try {
                // Exceptions from building the popup, such as a null cover on an unlocked card,
                // are swallowed here, and no popup appears.
                showAddToFavPopup(streamID,searchList?.get(position)?.categoryID,
                    position, searchList?.get(position)?.cover, searchList?.get(position)?.name, holder,searchList?.get(position)?.type,
                    isBlocked)
            }catch (_: Exception){

            }
            true
        }

        // A new listener per bind captures this holder's views and position.
        holder.rlOuter.onFocusChangeListener =
            OnFocusChangeAccountListener(holder, position, searchList?.get(position)?.type)
    }

    /**
     * Lifts the focused card and starts its title marquee after delays, and puts it back when
     * focus leaves. The row's views are captured at bind time.
     */
    inner class OnFocusChangeAccountListener(
        viewHolder: ViewHolder,
        private val itemIndex: Int?,
        private val streamType: String?
    ) : View.OnFocusChangeListener {

        private val view: View = viewHolder.rlOuter

        private val tvMovieName = viewHolder.tvMovieName
        private val cardView = viewHolder.cardView
        private val iv_playlist_icon = viewHolder.iv_playlist_icon

        /**
         * Animates the row's translationY, not its scale, to the given value over 200 ms.
         */
        private fun performScaleYAnimation(scaleY: Float) {
            val translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", scaleY)
            translationYAnimator.duration = 200

            translationYAnimator.start()
        }

        private fun performScaleYAnimationAndAlpha(
            scaleY: Float,
            viewup: TextView,
            isBlocked: Boolean
        ) {
            val translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", scaleY)
            val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            viewup.visibility = View.VISIBLE
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(translationYAnimator, alphaAnimator)
            animatorSet.duration = 200
            animatorSet.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            try {
                handler.removeCallbacksAndMessages(null)
            } catch (_: Exception) {
            }
            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (_: Exception) {
            }

            if (hasFocus) {
                // Records the focused index globally. A null itemIndex throws here.
                AppConst.CURRENT_ITEM_INDEX = itemIndex!!
                // Example timeline: focus arrives at t=0, the row lifts by focus_offset_y at 300
                // ms, and the title marquee starts at 1300 ms because a TextView only scrolls its
                // marquee while selected. Leaving the row before then cancels both steps.
                handlerGetBitmap.postDelayed({
                    performScaleYAnimation(context.resources.getDimensionPixelSize(R.dimen.focus_offset_y).toFloat())
                    try {
                        handler.postDelayed({
                            try {
                                tvMovieName.isSelected = true
                            }catch (_: Exception){

                            }
                        }, 1000)
                    }catch (_: Exception){

                    }
                }, 300)
            } else {
                // Animates translationY to 1F and stops the marquee immediately, with no delay.
                performScaleYAnimation(1F)

                try {
                    tvMovieName.isSelected = false
                }catch (_: Exception){
                }
            }
        }
    }

    /**
     * Focus styling for the popup's buttons. A focused button scales to 1.15 on both axes over 300
     * ms; when it loses focus it goes back to 1. The favourite and details buttons also swap their
     * icon tint and text colour between white and the theme's text colour.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        private fun performScaleXAnimation(scaleY: Float, view: View) {
            val translationYAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleY)
            translationYAnimator.duration = 300

            translationYAnimator.start()
        }

        private fun performScaleYAnimation(scaleY: Float, view: View) {
            val translationYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleY)
            translationYAnimator.duration = 300

            translationYAnimator.start()
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            val scale: Float
            if (hasFocus) {
                // Watch buttons get the scaling but no colour change.
                if (v.id == R.id.cl_watch_now || v.id == R.id.cl_watch_trailer) {
                    // The watch buttons keep their colours
                } else if (v.id == R.id.cl_add_to_fav) {
                    // SRC_IN replaces the icon's colours with solid white while keeping its shape.
                    iv_add_to_fav?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources, R.color.white, null
                        ),
                        PorterDuff.Mode.SRC_IN
                    )
                    tv_add_to_fav?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                } else if (v.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources, R.color.white, null
                        ),
                        PorterDuff.Mode.SRC_IN
                    )
                    tv_view_details?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                }
                scale = 1.15F
            } else {
                // The theme attribute is resolved on every focus loss, so the colour follows the
                // current theme.
                val textColor =
                    Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)

                if (v.id == R.id.cl_watch_now || v.id == R.id.cl_watch_trailer) {
                    // The watch buttons keep their colours
                } else if (v.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(textColor)
                    tv_add_to_fav?.setTextColor(textColor)
                } else if (v.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(textColor)
                    tv_view_details?.setTextColor(textColor)
                }

                scale = 1F
            }
            performScaleXAnimation(scale, v)
            performScaleYAnimation(scale, v)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showAddToFavPopup(
        streamID: Int,
        categoryID: String?,
        position: Int,
        posterSearch: String?,
        movieName: String?,
        holder: ViewHolder,
        type: String?,
        isBlocked: Boolean
    ) {

        val viewPopup =
            LayoutInflater.from(context).inflate(R.layout.show_add_to_fav_popup, null)
        // A fresh PopupWindow is created on every long press, and popupWindow always points to the
        // latest one.
        popupWindow = PopupWindow(context)
        popupWindow!!.contentView = viewPopup
        popupWindow?.animationStyle = R.style.Animation
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Not touchable but focusable, so key events from a remote reach the popup's buttons while
        // touches do not.
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true

        val iv_lock_icon = viewPopup.findViewById<ImageView>(R.id.iv_lock_icon)

        val shadowTop = viewPopup.findViewById<View>(R.id.shadow_top)
        val cl_watch_now = viewPopup.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val cl_watch_trailer = viewPopup.findViewById<ConstraintLayout>(R.id.cl_watch_trailer)
        val cl_add_to_fav = viewPopup.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val cl_view_details = viewPopup.findViewById<ConstraintLayout>(R.id.cl_view_details)
        // Stored in adapter fields so the focus listener and updateFavoriteStatusInPopUpWindow act
        // on this popup.
        tv_add_to_fav = viewPopup.findViewById<TextView>(R.id.tv_add_to_fav)
        tv_view_details = viewPopup.findViewById<TextView>(R.id.tv_view_details)
        iv_add_to_fav = viewPopup.findViewById<ImageView>(R.id.iv_add_to_fav)
        iv_view_details = viewPopup.findViewById<ImageView>(R.id.iv_view_details)
        val iv_poster: ImageView = viewPopup.findViewById(R.id.iv_poster)
        val tv_movie_name: TextView = viewPopup.findViewById(R.id.tv_movie_name)
        val tv_movie_name_secondary: TextView = viewPopup.findViewById(R.id.tv_movie_name_secondary)

        // One listener instance serves all four buttons and tells them apart by view id.
        val focusListenerPopUps = OnFocusChangeAccountListenerPopup()
        cl_watch_now.onFocusChangeListener = focusListenerPopUps
        cl_watch_trailer.onFocusChangeListener = focusListenerPopUps
        cl_add_to_fav.onFocusChangeListener = focusListenerPopUps
        cl_view_details.onFocusChangeListener = focusListenerPopUps

        try {
            // For live items the details button opens the EPG instead of the info screen, so it is
            // relabelled.
            if (type == "live" || type == "created_live") {
                tv_view_details?.text =
                    context.getString(R.string.view_full_epg)
            }
        } catch (_: Exception) {
        }

        tv_movie_name.text = movieName

        // Locked items keep the poster URL unset and show the shadow. Unlocked items require a
        // non-null cover and hide the lock icon.
        var posterUrl = ""
        if (isBlocked) {
            shadowTop.visibility = View.VISIBLE
        } else {
            posterUrl = posterSearch!!
            iv_lock_icon?.visibility = View.GONE
        }

        try {
            // Loads the poster with the same Coil setup as the card. The secondary name covers a
            // failed load, or stays visible for a locked item.
            iv_poster.load(posterUrl) {
                placeholder(R.drawable.bg_poster_loading_failed)
                error(R.drawable.bg_poster_loading_failed)
                fallback(R.drawable.bg_poster_loading_failed)
                scale(Scale.FILL)
                crossfade(750)
                allowHardware(false)
                allowConversionToBitmap(true)
                listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        tv_movie_name_secondary.visibility = View.VISIBLE
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        tv_movie_name_secondary.visibility =
                            if (isBlocked) View.VISIBLE else View.GONE
                    }
                })
            }
        } catch (_: Exception) {
        }


        var addedToFavorite = "not_available"
        // Unlike onBindViewHolder, movie types are named explicitly here and every other type
        // falls to the series list. The type strings here must stay in step with the click handler
        // below, which uses the same grouping.
        when (type) {
            "live", "created_live" -> {
                for (favouritesModel in AppConst.liveFavouritesList) {
                    if (favouritesModel.streamId == streamID.toString()) {
                        addedToFavorite = "available"
                        break
                    }
                    addedToFavorite = "not_available"
                }
                if (addedToFavorite == "available") {
                    tv_add_to_fav?.text =
                        context.getString(R.string.remove_fav)
                    addOrRemoveFavorite = "remove"
                } else {
                    tv_add_to_fav?.text = context.getString(R.string.add_fav)
                    addOrRemoveFavorite = "add"
                }
            }

            "movies", "movie", "vod" -> {
                for (favouritesModel in AppConst.movieFavouritesList) {
                    if (favouritesModel.streamId == streamID.toString()) {
                        addedToFavorite = "available"
                        break
                    }
                    addedToFavorite = "not_available"
                }
                if (addedToFavorite == "available") {
                    tv_add_to_fav?.text =
                        context.getString(R.string.remove_fav)
                    addOrRemoveFavorite = "remove"
                } else {
                    tv_add_to_fav?.text = context.getString(R.string.add_fav)
                    addOrRemoveFavorite = "add"
                }
            }

            else -> {
                for (favouritesModel in AppConst.seriesFavouritesList) {
                    if (favouritesModel.seriesID != null && favouritesModel.seriesID == streamID) {
                        addedToFavorite = "available"
                        break
                    }
                    addedToFavorite = "not_available"
                }
                if (addedToFavorite == "available") {
                    tv_add_to_fav?.text =
                        context.getString(R.string.remove_fav)
                    addOrRemoveFavorite = "remove"
                } else {
                    tv_add_to_fav?.text = context.getString(R.string.add_fav)
                    addOrRemoveFavorite = "add"
                }
            }
        }

        // Acts on addOrRemoveFavorite as computed when the popup opened, or as refreshed later.
        // Any type that is not a movie or live type is written under the series node. The popup is
        // dismissed right away, while the database callback later updates the card's icon through
        // holder.
        cl_add_to_fav.setOnClickListener {

            if (type == "movies" || type == "vod" || type == "movie") {
                if (addOrRemoveFavorite == "remove")
                    deleteFavoriteFromFirebaseRealtimeDatabase(
                        streamID.toString(), holder, type
                    )
                else
                    addFavoriteIntoFirebaseRealtimeDatabase(
                        streamID.toString(), holder, type
                    )
            } else if (type == "live" || type == "created_live") {
                if (addOrRemoveFavorite == "remove")
                    deleteFavoriteFromFirebaseRealtimeDatabase(
                        streamID.toString(), holder, type
                    )
                else
                    addFavoriteIntoFirebaseRealtimeDatabase(
                        streamID.toString(), holder, type
                    )
            } else {
                if (addOrRemoveFavorite == "remove")
                    deleteFavoriteFromFirebaseRealtimeDatabase(
                        streamID.toString(), holder, "series"
                    )
                else
                    addFavoriteIntoFirebaseRealtimeDatabase(
                        streamID.toString(), holder, "series"
                    )
            }
            popupWindow?.dismiss()
        }

        // Live items open the EPG popup for this channel. Other items reuse the card's click path
        // or the PIN dialog, and this popup is not dismissed.
        cl_view_details.setOnClickListener {
            if (type == "live" || type == "created_live") {
                val epgChannelIdForEpgView = searchList?.get(position)?.epgChannelID
                showFullEPGDialog(movieName, epgChannelIdForEpgView)
            } else {
                if (!isBlocked) {
                    // performClick runs the row's click listener, so opening behaves exactly as a
                    // tap on the card.
                    holder.rlOuter.performClick()
                } else {
                    showPasswordDialog(position, streamID, type)
                }
            }

        }

        // The background drawable is null, and the popup is centred over the screen with a zero
        // offset.
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(viewPopup, Gravity.CENTER, 0, 0)
    }

    @SuppressLint("SetTextI18n")
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(
        streamID: String, holder: ViewHolder, type: String
    ) {

        try {
            var root = ""

            try {
                root = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
                println(root)
            } catch (_: Exception) {
            }

            val favRef: DatabaseReference? = when (type) {
                "live", "created_live" -> {
                    (context as DashboardTVActivity).ref?.child(root)?.child("Fav")?.child("LiveTv")
                        ?.child(streamID)
                }

                "vod", "movies", "movie" -> {
                    (context as DashboardTVActivity).ref?.child(root)?.child("Fav")?.child("Movie")
                        ?.child(streamID)
                }

                else -> {
                    // For series type
                    (context as DashboardTVActivity).ref?.child(root)?.child("Fav")?.child("Series")
                        ?.child(streamID)
                }
            }

            // The icon is hidden only when the removal succeeded. The global favourites lists are
            // not changed here.
            favRef!!.removeValue(object : DatabaseReference.CompletionListener {
                override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                    if (error == null) {
                        holder.ivFavorite?.visibility = View.GONE
                    }
                }
            })
        } catch (e: Exception) {
            println(e)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addFavoriteIntoFirebaseRealtimeDatabase(
        streamID: String, holder: ViewHolder, type: String
    ) {

        try {
            var root = ""

            try {
                root = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
                println(root)
            } catch (_: Exception) {
            }

            val favRef: DatabaseReference? = when (type) {
                "live", "created_live" -> {
                    (context as DashboardTVActivity).ref?.child(root)?.child("Fav")?.child("LiveTv")
                }

                "vod", "movies", "movie" -> {
                    (context as DashboardTVActivity).ref?.child(root)?.child("Fav")?.child("Movie")
                }

                else -> {
                    // For series type
                    (context as DashboardTVActivity).ref?.child(root)?.child("Fav")?.child("Series")
                }
            }

            val updateMap = HashMap<String, Any>()
            updateMap[streamID] = System.currentTimeMillis() / 1000

            // updateChildren merges only the given key, so other favourites under the node stay as
            // they are. The icon is shown only when the write succeeded. Failures are swallowed
            // silently.
            favRef!!.updateChildren(
                updateMap, object : DatabaseReference.CompletionListener {
                    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                        if (error == null) {
                            holder.ivFavorite?.visibility = View.VISIBLE
                        }
                    }
                })
        } catch (_: Exception) {
        }

    }


    /**
     * Opens the right screen for the item at position. Live items open the channel player, gated
     * behind a billing check when AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff is set. Movie types
     * open MoviesInfoActivity. Every other type opens SeriesInfoActivity. The type is read from
     * the list again, so the type argument does not take part in routing.
     */
    private fun proceedToInfoActivity(position: Int, streamID: Int, type: String?) {
        try {
            selectedStreamType = searchList?.get(position)?.type!!
            selectedCategoryID = searchList?.get(position)?.categoryID!!
            selectedStreamID = Common.parseIntZero(searchList?.get(position)?.streamID!!)
        }catch (_: Exception){
        }
        if (searchList?.get(position)?.type == "live" || searchList?.get(position)?.type == "created_live") {
            // While this flag is set, the host must be DashboardTVActivity (otherwise nothing
            // opens) and the billing preference decides between the purchase screen and the
            // player.
            if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff){
                if (context !is DashboardTVActivity)
                    return
                // A null result from getBillingP throws here; it is not caught.
                val isBillingActive = Common.getBillingP(context.billingSharedPreference)!!
                if (!isBillingActive) {
                    context.startActivity(
                        Intent(
                            context, APPInPurchaseActivity::class.java
                        )
                    )
                } else {
                    // All extras are strings. num.toString() yields "null" when num is null, and
                    // indexPosition is the adapter position as text.
                    context.startActivity(
                        Intent(
                            context, LiveTVChannelPlayerActivityIJK::class.java
                        ).putExtra(
                            "channel_icon", searchList?.get(position)?.cover
                        ).putExtra(
                            "channel_name", searchList?.get(position)?.name
                        ).putExtra(
                            "streamID", searchList?.get(position)?.streamID
                        ).putExtra(
                            "categoryID", searchList?.get(position)?.categoryID
                        ).putExtra(
                            "num", searchList?.get(position)?.num.toString()
                        ).putExtra(
                            "url", searchList?.get(position)?.url
                        ).putExtra(
                            "indexPosition", position.toString()
                        )
                    )
                }
            }else{
                context.startActivity(
                    Intent(
                        context, LiveTVChannelPlayerActivityIJK::class.java
                    ).putExtra(
                        "channel_icon", searchList?.get(position)?.cover
                    ).putExtra(
                        "channel_name", searchList?.get(position)?.name
                    ).putExtra(
                        "streamID", searchList?.get(position)?.streamID
                    ).putExtra(
                        "categoryID", searchList?.get(position)?.categoryID
                    ).putExtra(
                        "num", searchList?.get(position)?.num.toString()
                    ).putExtra(
                        "url", searchList?.get(position)?.url
                    ).putExtra(
                        "indexPosition", position.toString()
                    )
                )
            }

        } else if (searchList?.get(position)?.type == "movies" || searchList?.get(position)?.type == "movie" || searchList?.get(position)?.type == "vod") {
            // The player reads the selected movie from this single item list
            val streamDbModel = LiveStreamsDBModel()
            streamDbModel.name = searchList?.get(position)?.name
            streamDbModel.streamIcon = searchList?.get(position)?.cover
            streamDbModel.streamId = searchList?.get(position)?.streamID
            streamDbModel.streamType = searchList?.get(position)?.type
            streamDbModel.contaiinerExtension = searchList?.get(position)?.containerExtension
            streamDbModel.categoryId = searchList?.get(position)?.categoryID
            streamDbModel.num = searchList?.get(position)?.num.toString()
            streamDbModel.url = searchList?.get(position)?.url
            streamDbModel.ratingFromTen = searchList?.get(position)?.rating

            var vodDuration: Long
            try {
                // A missing duration (the !! throws) or one that is not numeric becomes 0.
                vodDuration = searchList?.get(position)?.duration!!.toLong()
            } catch (e: Exception) {
                vodDuration = 0
            }
            streamDbModel.movieDuraton = vodDuration

            val streamDbModelArrayList: ArrayList<LiveStreamsDBModel> = ArrayList()
            streamDbModelArrayList.add(streamDbModel)

            // Replaces the shared Common.vodList with this one-item list.
            Common.vodList = streamDbModelArrayList

            // These globals are set before the category check below, so they are already updated
            // even when that check returns early.
            AppConst.moviesFragmentResumedFrom = "search"
            AppConst.moviesClickedIndex = position
            // If the item has no category id, the movie screen is not opened.
            AppConst.moviesCategoryIDToNotify = searchList?.get(position)?.categoryID ?: return

            context.startActivity(
                Intent(
                    context, MoviesInfoActivity::class.java
                ).putExtra(
                    "cover", searchList?.get(position)?.cover
                ).putExtra(
                    "title", searchList?.get(position)?.name
                ).putExtra(
                    "streamID", searchList?.get(position)?.streamID
                ).putExtra(
                    "streamType", searchList?.get(position)?.type
                ).putExtra(
                    "containerExtension", searchList?.get(position)?.containerExtension
                ).putExtra(
                    "categoryID", searchList?.get(position)?.categoryID
                ).putExtra(
                    "num", searchList?.get(position)?.num.toString()
                ).putExtra(
                    "url", searchList?.get(position)?.url
                ).putExtra(
                    "indexPosition", position.toString()
                ).putExtra(
                    "movieRating", searchList?.get(position)?.rating
                )
            )
        } else {
            // For series type
            AppConst.seriesFragmentResumedFrom = "search"
            // Set before the category check, like the movie globals.
            AppConst.seriesClickedIndex = position
            // If the item has no category id, the series screen is not opened.
            AppConst.seriesCategoryIDToNotify = searchList?.get(position)?.categoryID ?: return
            // The "position" extra carries the model object's toString() rather than the index,
            // and it throws if searchList is null.
            context.startActivity(
                Intent(
                    context, SeriesInfoActivity::class.java
                ).putExtra(
                    "num", searchList?.get(position)?.num
                ).putExtra(
                    "name", searchList?.get(position)?.name
                ).putExtra(
                    "streamType", searchList?.get(position)?.type
                ).putExtra(
                    "seriesID", searchList?.get(position)?.streamID.toString()
                ).putExtra(
                    "cover", searchList?.get(position)?.cover
                ).putExtra(
                    "plot", searchList?.get(position)?.description
                ).putExtra(
                    "cast", searchList?.get(position)?.cast
                ).putExtra(
                    "director", searchList?.get(position)?.director
                ).putExtra(
                    "genre", searchList?.get(position)?.genre
                ).putExtra(
                    "releaseDate", searchList?.get(position)?.releaseDate
                ).putExtra(
                    "lastModified", searchList?.get(position)?.lastModified
                ).putExtra(
                    "rating", searchList?.get(position)?.rating
                ).putExtra(
                    "categoryID", searchList?.get(position)?.categoryID
                ).putExtra(
                    "youtubeTrailer", searchList?.get(position)?.youtubeTrailer
                ).putExtra(
                    "backdrop", searchList?.get(position)?.backdropPath
                ).putExtra(
                    "position", searchList!![position].toString()
                )
            )
        }


    }

    /**
     * Requires the context to be a DashboardTVActivity; any other host throws ClassCastException
     * here.
     */
    private fun showPasswordDialog(
        position: Int, streamID: Int, type: String?
    ) {
        CustomDialogAskParentalPin(context as DashboardTVActivity, position, streamID, type).show()
    }

    /**
     * Four single-character PIN fields. On save, the concatenated PIN is compared with the
     * parental password stored for the logged-in profile. A match opens the item through
     * proceedToInfoActivity and then closes the dialog; a mismatch shows a toast and keeps the
     * dialog open.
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

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)
            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)

            tvSave = findViewById<TextView>(R.id.tv_save)
            tvCancel = findViewById<TextView>(R.id.tv_cancel)

            // Each button gets its own instance of the dialog's inner focus listener, which tells
            // them apart by view tag.
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            // Each pin field hands the focus on to the next one
            et1.setListener(object : PINListener {
                override fun pinEntered(s: CharSequence?) {
                    et2.requestFocus()
                }
            })
            et2.setListener(object : PINListener {
                override fun pinEntered(s: CharSequence?) {
                    et3.requestFocus()
                }
            })
            et3.setListener(object : PINListener {
                override fun pinEntered(s: CharSequence?) {
                    et4.requestFocus()
                }
            })
            et4.setListener(object : PINListener {
                override fun pinEntered(s: CharSequence?) {
                    btnSave.requestFocus()
                }
            })

            // The dialog opens with the first digit field focused.
            et1.requestFocus()

            btnSave.setOnClickListener {
                // The profile name comes from the host's shared preferences. A null sharedPrefs or
                // missing value throws through the !!.
                val profileNameFromSp = (c as DashboardTVActivity).sharedPrefs?.getString(
                    AppConst.LOGIN_PREF_USERNAME, ""
                )!!

                if (et1.text.toString().isEmpty() || et2.text.toString()
                        .isEmpty() || et3.text.toString().isEmpty() || et4.text.toString()
                        .isEmpty()
                ) {
                    Common.showToast(c, "Please fill all fields")
                } else {
                    // Example: fields 1, 2, 3 and 4 give "1234".
                    var enteredPin = "${et1.text}" + "${et2.text}" + "${et3.text}" + "${et4.text}"
                    // Passwords are looked up per user id. A null handler or a null result throws
                    // through the !!.
                    val allPassword =
                        liveStreamDBHandler?.getAllPassword(Common.getUserID(c))!!
                    var parentalPassword = ""

                    // The loop does not break, so when several rows match the profile, the last
                    // one with a non-empty password wins.
                    for (pass in allPassword) {
                        if (pass.userDetail.equals(profileNameFromSp)) {
                            if (pass.userPassword?.isNotEmpty()!!) {
                                parentalPassword = pass.userPassword!!
                            }
                        }
                    }

                    // Passes streamID and type through unchanged, and the position stored when the
                    // dialog was created.
                    if (enteredPin == parentalPassword) {
                        this@MasterSearchAdapter.proceedToInfoActivity(
                            this@CustomDialogAskParentalPin.position!!,
                            streamID,
                            type
                        )
                        this.dismiss()
                    } else {
                        Common.showToast(c, "Incorrect Pin")
                    }
                }
            }

            btnCancel.setOnClickListener {
                this.dismiss()
            }
        }

        /**
         * Turns the focused button's label white and restores the theme text colour when focus
         * leaves. It identifies the button by view tag, so the layout must tag the buttons
         * "btn_save" and "btn_cancel"; any other view, or a missing label, returns without
         * changes.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    val textColor: Int
                    val textView: TextView
                    if (hasFocus) {
                        if (v?.tag == "btn_save") {
                            textView = tvSave ?: return
                            textColor =
                                ResourcesCompat.getColor(context.resources, R.color.white, null)
                        } else if (v?.tag == "btn_cancel") {
                            textView = tvCancel ?: return
                            textColor =
                                ResourcesCompat.getColor(context.resources, R.color.white, null)
                        } else {
                            return
                        }
                    } else {
                        textColor = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        textView = if (v?.tag == "btn_save") {
                            tvSave ?: return
                        } else if (v?.tag == "btn_cancel") {
                            tvCancel ?: return
                        } else {
                            return
                        }
                    }
                    textView.setTextColor(textColor)
                } catch (_: Exception) {
                }
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun clearDataSet() {
        searchList?.clear()
        notifyDataSetChanged()
    }
    @SuppressLint("NotifyDataSetChanged")
    fun notifyItemAtIndex(moviesStreamIDsToNotify: ArrayList<String>) {
        if (!searchList.isNullOrEmpty()) {
            for (i in 0 until moviesStreamIDsToNotify.size) {
                for (j in 0 until searchList.size) {
                    if (moviesStreamIDsToNotify[i] == searchList[j]?.streamID) {
                        notifyItemChanged(j)
                        break
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showFullEPGDialog(channelName: String?, epgChannelID: String?) {

        val viewPopup =
            LayoutInflater.from(context).inflate(R.layout.dialog_full_view_epg_tv, null)
        popupWindowEPG = PopupWindow(context)
        popupWindowEPG!!.contentView = viewPopup
        popupWindowEPG?.animationStyle = R.style.Animation
        popupWindowEPG?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindowEPG?.height = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindowEPG?.isTouchable = false
        popupWindowEPG?.isFocusable = true

        val layoutEmptyEpg = viewPopup.findViewById<TextView>(R.id.empty_epg)
        val progressBar = viewPopup.findViewById<ProgressBar>(R.id.progress_bar)
        val tableLayout = viewPopup.findViewById<View>(R.id.table_layout)
        val channel_name = viewPopup.findViewById<TextView>(R.id.channel_name)
        channel_name.text = channelName

        progressBar.visibility = View.VISIBLE
        layoutEmptyEpg.visibility = View.GONE

        // The loader runs on the main thread inside the lifecycle scope, so it is cancelled when
        // that lifecycle ends. The host must be DashboardTVActivity for the cast.
        lifecycleScope.launch(
            Dispatchers.Main
        ) {

            ShowFullEpgCoroutine(
                progressBar,
                context as DashboardTVActivity,
                tableLayout,
                layoutEmptyEpg,
                epgChannelID
            ).showFullEPG()
        }

        // Same presentation as the options popup: null background, centred, full screen and
        // focusable.
        popupWindowEPG?.setBackgroundDrawable(null)
        popupWindowEPG?.showAtLocation(viewPopup, Gravity.CENTER, 0, 0)
    }

    /**
     * Relabels the open popup's favourite button from the current global favourites lists, using
     * the stream stored at the last long press or open. It does nothing unless a popup is showing.
     * Movie types are checked against the movie list; any other type, including live, is checked
     * against the series list. It also updates addOrRemoveFavorite, so the next button press
     * follows the new label.
     */
    fun updateFavoriteStatusInPopUpWindow(){
        try {
        if (popupWindow != null && popupWindow!!.isShowing){


            var addedToFavorite = "not_available"
                if (selectedStreamType == "movies" || selectedStreamType == "movie" || selectedStreamType == "vod") {
                    try {
                        for (favouritesModel in AppConst.movieFavouritesList) {
                            // Movie favourites store string ids, so the stored integer id is
                            // converted before comparing.
                            if (favouritesModel.streamId == selectedStreamID.toString()) {
                                addedToFavorite = "available"
                                break
                            }
                            addedToFavorite = "not_available"
                        }
                        if (addedToFavorite == "available") {
                            tv_add_to_fav?.text =
                                context.getString(R.string.remove_fav)
                            addOrRemoveFavorite = "remove"
                        } else {
                            tv_add_to_fav?.text = context.getString(R.string.add_fav)
                            addOrRemoveFavorite = "add"
                        }
                    } catch (_: Exception) {
                    }
                }
                else {
                    try {
                        for (favouritesModel in AppConst.seriesFavouritesList) {
                            // Series favourites store integer ids, compared directly with the
                            // stored id.
                            if (favouritesModel.seriesID != null && favouritesModel.seriesID == selectedStreamID) {
                                addedToFavorite = "available"
                                break
                            }
                            addedToFavorite = "not_available"
                        }
                        if (addedToFavorite == "available") {
                            tv_add_to_fav?.text =
                                context.getString(R.string.remove_fav)
                            addOrRemoveFavorite = "remove"
                        } else {
                            tv_add_to_fav?.text = context.getString(R.string.add_fav)
                            addOrRemoveFavorite = "add"
                        }
                    } catch (_: Exception) {
                    }
                }

        }
        }catch (_: Exception){

        }
    }
}
