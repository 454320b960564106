/*
 * Shows a list of related movies as poster cards in a RecyclerView and marks as locked any entry
 * whose category appears in AppConst.adultCategoryIDList. Clicking an unlocked card writes the
 * selection into AppConst and Common.vodList, then starts MoviesInfoActivity. Clicking a locked
 * card first opens a four-field PIN dialog, which checks the entry against the stored password of
 * the logged-in user. A long press opens a full-screen popup with the poster and a favourite
 * toggle that calls back into MoviesInfoActivity. The popup's label and icon fields are shared
 * mutable state: each popup overwrites them, and the popup focus listener reads them.
 */
package com.galvalio.smarterspro19.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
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
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.MoviesInfoActivity
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.MyCustomEditText
import java.util.ArrayList

/**
 * Every method indexes relatedMoviesList by adapter position, so the list must not change without
 * a matching notify call. Only the PIN dialog's save button reads liveStreamDBHandler and
 * loginSharedPrefs.
 */
class RelatedMoviesAdapter(
    private val context: Context,
    private val relatedMoviesList: ArrayList<LiveStreamsDBModel>,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val liveStreamDBHandler: LiveStreamDBHandler?,
    private val currentMovieStreamID: Int,
    private val loginSharedPrefs: SharedPreferences?
) : RecyclerView.Adapter<RelatedMoviesAdapter.ViewHolder>() {

    /**
     * These three are set by proceedToMovieInfoActivity. If an entry's field is null, the !!
     * throws inside that method's try, so the failing assignment and every one after it keep their
     * old values.
     */
    private var selectedStreamType: String = ""
    private var selectedCategoryID: String = ""
    private var selectedStreamID: Int = 0

    /**
     * Holds the most recently opened popup. Each long press replaces it, and the favourite row's
     * click dismisses it.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Posts the delayed marquee start for a focused card. Every card focus change clears its
     * queue, so a callback left from an earlier focus cannot fire late.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * showAddToFavPopup rebinds these to the views of the newest popup, and
     * OnFocusChangeAccountListenerPopup recolours them. While a popup is open they therefore
     * always point at that popup's rows.
     */
    private var tv_watch_now: TextView? = null
    private var tv_watch_trailer: TextView? = null
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    private var iv_watch_now: ImageView? = null
    private var iv_watch_trailer: ImageView? = null
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null

    /**
     * Posts the 200 ms delayed lift animation of a focused card. Like handler, it is cleared on
     * every focus change, for all cards together.
     */
    private val handlerGetBitmap: Handler = Handler(Looper.getMainLooper())

    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holders are recycled, so every visibility set here has a matching reset in the other branch.
     * Otherwise a lock overlay, rating or badge from a previous entry would stay on the reused
     * card.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val logoUrl = relatedMoviesList[position].streamIcon

        var isStreamBlocked = false

        // Scans the adult categories until one matches this entry. tempList gains "block" only on
        // a match, so the lock test is simply whether a match happened. Example: categories [A, B]
        // and entry category B give ["unblock", "block"], so the card is locked. With category C
        // the list is all "unblock" and the card stays unlocked.
        if (AppConst.adultCategoryIDList.isNotEmpty()) {
            val tempList = ArrayList<String>()
            for (j in 0 until AppConst.adultCategoryIDList.size) {
                if (AppConst.adultCategoryIDList[j]?.categoryID == relatedMoviesList[position].categoryId) {
                    tempList.add("block")
                    break
                } else {
                    tempList.add("unblock")
                }
            }

            if (tempList.contains("block")) {
                isStreamBlocked = true
                holder.shadowTop?.visibility = View.VISIBLE
                holder.containerLock?.visibility = View.VISIBLE
            } else {
                isStreamBlocked = false
                holder.shadowTop?.visibility = View.GONE
                holder.containerLock?.visibility = View.GONE
            }
        } else {
            // With no adult categories at all, no card is ever locked.
            holder.shadowTop?.visibility = View.GONE
            holder.containerLock?.visibility = View.GONE
        }

        holder.tvMovieName.text = relatedMoviesList[position].name
        holder.tvMovieNameSecondary?.text = relatedMoviesList[position].name

        // The !! throws if streamId is null, which aborts the whole bind. The parsed Int is used
        // for the favourite match and is passed to the long-press popup.
        val streamId = Common.parseIntZero(relatedMoviesList[position].streamId!!)

        try {
            // A null, empty or "0" rating hides the badge with INVISIBLE, so it keeps its layout
            // space. A one-character rating gets a ".0" suffix: "7" shows as "7.0", while "7.5"
            // and "10" show unchanged.
            val ratingFromTen = relatedMoviesList[position].ratingFromTen
            if (ratingFromTen != null && !ratingFromTen.equals("", false)) {
                if (ratingFromTen != "0") {
                    if (ratingFromTen.length == 1) {
                        holder.tvMovieRating?.text = "$ratingFromTen.0"
                    } else {
                        holder.tvMovieRating?.text = ratingFromTen
                    }
                    holder.tvMovieRating?.visibility = View.VISIBLE
                } else {
                    holder.tvMovieRating?.visibility = View.INVISIBLE
                }
            } else {
                holder.tvMovieRating?.visibility = View.INVISIBLE
            }
        } catch (ignored: Exception) {
        }

        // Load the poster; the secondary title is shown only when the image fails to load
        try {
            // The placeholder, error and fallback images are the same drawable, so loading,
            // failure and null data look alike. Hardware bitmaps are turned off so that conversion
            // to a bitmap is allowed.
            val imageView = holder.iv_playlist_icon
            val loader = Coil.imageLoader(imageView.context)

            val requestBuilder =
                ImageRequest.Builder(imageView.context)
                    .data(logoUrl)
                    .target(imageView)
            requestBuilder.placeholder(R.drawable.bg_poster_loading_failed)
            requestBuilder.error(R.drawable.bg_poster_loading_failed)
            requestBuilder.fallback(R.drawable.bg_poster_loading_failed)
            requestBuilder.scale(Scale.FILL)
            requestBuilder.crossfade(750)
            requestBuilder.allowHardware(false)
            requestBuilder.allowConversionToBitmap(true)
            // The listener captures isStreamBlocked as it was at bind time. For a locked card, the
            // secondary title is left exactly as the lock branch set it.
            requestBuilder.listener(object : ImageRequest.Listener {
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    super.onError(request, result)
                    try {
                        if (!isStreamBlocked) {
                            holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                        }
                    } catch (ignored: Exception) {
                    }
                }

                override fun onSuccess(
                    request: ImageRequest,
                    result: SuccessResult
                ) {
                    super.onSuccess(request, result)
                    try {
                        if (!isStreamBlocked) {
                            holder.tvMovieNameSecondary?.visibility = View.GONE
                        }
                    } catch (ignored: Exception) {
                    }
                }
            })
            loader.enqueue(requestBuilder.build())
        } catch (ignored: Exception) {
        }

        try {
            var availableTextTemp = ""
            // The streamId is compared as a string. An empty favourites list leaves
            // availableTextTemp as "", so the badge stays hidden. Any exception also leaves the
            // badge as the previous bind set it.
            for (model in AppConst.movieFavouritesList) {
                if (model.streamId == streamId.toString()) {
                    availableTextTemp = "available"
                    break
                } else {
                    availableTextTemp = "not_available"
                }
            }

            if (availableTextTemp == "available") {
                holder.ivFavorite?.visibility = View.VISIBLE
            } else {
                holder.ivFavorite?.visibility = View.GONE
            }
        } catch (ignored: Exception) {
        }

        // Both the lock state and the position are captured when the card is bound, not when it is
        // clicked.
        holder.rlOuter.setOnClickListener {
            if (!isStreamBlocked) {
                proceedToMovieInfoActivity(position)
            } else {
                showPasswordDialog(position)
            }
        }

        // Returning true consumes the long press so that no click follows. A null categoryId,
        // streamIcon or name throws at its !!, and the listener then returns false.
        holder.rlOuter.setOnLongClickListener {
            try {
                showAddToFavPopup(
                    streamId,
                    relatedMoviesList[position].categoryId!!,
                    position,
                    relatedMoviesList[position].streamIcon!!,
                    relatedMoviesList[position].name!!,
                    holder, isStreamBlocked
                )
                return@setOnLongClickListener true
            } catch (ignored: Exception) {
            }
            return@setOnLongClickListener false
        }

        // Each bind installs a fresh focus listener tied to this holder's views.
        val view = holder.rlOuter
        view.setOnFocusChangeListener(OnFocusChangeAccountListener(holder))

    }

    /**
     * Copies the chosen entry into shared state before starting MoviesInfoActivity.
     */
    private fun proceedToMovieInfoActivity(position: Int) {
        try {
            selectedStreamType = relatedMoviesList[position].streamType!!
            selectedCategoryID = relatedMoviesList[position].categoryId!!
            selectedStreamID = Common.parseIntZero(relatedMoviesList[position].streamId!!)
        } catch (ignored: Exception) {
        }

        // These globals are written before startActivity, so they are already set when the new
        // screen is created. The !! on categoryId is outside any try, so a null category throws
        // here.
        AppConst.moviesFragmentResumedFrom = ""
        AppConst.moviesClickedIndex = position
        AppConst.moviesCategoryIDToNotify = relatedMoviesList[position].categoryId!!
        // Assigns this adapter's list reference itself to Common.vodList.
        Common.vodList = relatedMoviesList

        // indexPosition is the adapter position, which matches the entry's index in the list now
        // held in Common.vodList.
        val intent =
            Intent(context, MoviesInfoActivity::class.java)
                .putExtra("cover", relatedMoviesList[position].streamIcon)
                .putExtra("title", relatedMoviesList[position].name)
                .putExtra("streamID", relatedMoviesList[position].streamId)
                .putExtra("streamType", relatedMoviesList[position].streamType)
                .putExtra(
                    "containerExtension",
                    relatedMoviesList[position].contaiinerExtension
                )
                .putExtra("categoryID", relatedMoviesList[position].categoryId)
                .putExtra("num", relatedMoviesList[position].num)
                .putExtra("url", relatedMoviesList[position].url)
                .putExtra("indexPosition", position)
                .putExtra(
                    "movieRating",
                    relatedMoviesList[position].ratingFromTen
                )

        context.startActivity(intent)
    }

    override fun getItemCount(): Int = relatedMoviesList.size

    /**
     * Builds a new popup on every call, fills it from the entry's data, and sets up the favourite
     * and details actions.
     */
    private fun showAddToFavPopup(
        streamId: Int,
        categoryId: String,
        position: Int,
        streamIcon: String,
        name: String,
        holder: ViewHolder,
        isStreamBlocked: Boolean
    ) {

        // Inflated with a null parent because the PopupWindow owns the content view.
        val popUpView: View =
            LayoutInflater.from(context).inflate(R.layout.show_add_to_fav_popup, null)
        popupWindow = PopupWindow(context).apply {
            contentView = popUpView
        }
        popupWindow?.animationStyle = R.style.Animation
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The popup takes key focus, so D-pad keys move between its rows, but it does not receive
        // touch events.
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true

// init popup view items
        val cl_watch_now = popUpView.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val cl_watch_trailer = popUpView.findViewById<ConstraintLayout>(R.id.cl_watch_trailer)
        val cl_add_to_fav = popUpView.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val cl_view_details = popUpView.findViewById<ConstraintLayout>(R.id.cl_view_details)
        val shadow_top = popUpView.findViewById<View>(R.id.shadow_top)
        val iv_poster = popUpView.findViewById<ImageView>(R.id.iv_poster)
        val tv_movie_name = popUpView.findViewById<TextView>(R.id.tv_movie_name)
        val tv_movie_name_secondary = popUpView.findViewById<TextView>(R.id.tv_movie_name_secondary)

        // Rebinding these fields lets the popup focus listener recolour this popup's rows rather
        // than those of an earlier popup.
        tv_watch_now = popUpView.findViewById(R.id.tv_watch_now)
        tv_watch_trailer = popUpView.findViewById(R.id.tv_watch_trailer)
        tv_add_to_fav = popUpView.findViewById(R.id.tv_add_to_fav)
        tv_view_details = popUpView.findViewById(R.id.tv_view_details)

        iv_watch_now = popUpView.findViewById(R.id.iv_watch_now)
        iv_watch_trailer = popUpView.findViewById(R.id.iv_watch_trailer)
        iv_add_to_fav = popUpView.findViewById(R.id.iv_add_to_fav)
        iv_view_details = popUpView.findViewById(R.id.iv_view_details)

        // Each row gets its own listener instance, and the listener picks its colours by row id.
        cl_watch_now.onFocusChangeListener = OnFocusChangeAccountListenerPopup()
        cl_watch_trailer.onFocusChangeListener = OnFocusChangeAccountListenerPopup()
        cl_add_to_fav.onFocusChangeListener = OnFocusChangeAccountListenerPopup()
        cl_view_details.onFocusChangeListener = OnFocusChangeAccountListenerPopup()

        tv_movie_name.text = name

        // For locked streams the poster URL is replaced, and the top shadow is shown over the
        // popup.
        var imageURL = streamIcon

        // Blocked streams show no poster
        if (isStreamBlocked) {
            imageURL = ""
            shadow_top.visibility = View.VISIBLE
        } else {
            shadow_top.visibility = View.GONE
        }

        // Load the poster; the secondary title is shown only when the image fails to load
        try {
            val imageView = iv_poster
            val loader = Coil.imageLoader(imageView.context)

            val requestBuilder =
                ImageRequest.Builder(imageView.context)
                    .data(imageURL)
                    .target(imageView)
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
                            holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                        }
                    } catch (ignored: Exception) {
                    }
                }

                override fun onSuccess(
                    request: ImageRequest,
                    result: SuccessResult
                ) {
                    super.onSuccess(request, result)
                    try {
                        if (!isStreamBlocked) {
                            holder.tvMovieNameSecondary?.visibility = View.GONE
                        }
                    } catch (ignored: Exception) {
                    }
                }
            })
            loader.enqueue(requestBuilder.build())
        } catch (ignored: Exception) {
        }


        // After the lookup this becomes "remove" if the stream is a favourite and "add" otherwise,
        // and the click listener below reads that value. If the lookup throws, it stays "" and is
        // treated like "add".
        var availableTextTemp = ""

        try {
            for (model in AppConst.movieFavouritesList) {
                if (model.streamId == streamId.toString()) {
                    availableTextTemp = "available"
                    break
                }
            }

            if (availableTextTemp == "available") {
                tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                availableTextTemp = "remove"
            } else {
                tv_add_to_fav?.text = context.getString(R.string.add_fav)
                availableTextTemp = "add"
            }
        } catch (ignored: Exception) {
        }

        // Nothing happens here unless the context is a MoviesInfoActivity. Both branches first
        // call addRemoveFavoriteButtonClicked and then the matching delete or add method on that
        // activity. The popup is dismissed in every case.
        cl_add_to_fav.setOnClickListener {
            AppConst.moviesCalledFrom = ""
            if (context is MoviesInfoActivity) {
                if (availableTextTemp == "remove") {
                    context.addRemoveFavoriteButtonClicked(streamId.toString())
                    context.deleteFavoriteFromFirebaseRealtimeDatabase(streamId.toString())
                } else {
                    context.addRemoveFavoriteButtonClicked(streamId.toString())
                    context.addFavoriteIntoFirebaseRealtimeDatabase(streamId.toString())
                }
            }
            popupWindow?.dismiss()
        }

        // Reuses the card's own click through performClick, so unlocked entries take the normal
        // path. Locked entries open the PIN dialog. The popup itself stays open either way.
        cl_view_details.setOnClickListener {
            if (!isStreamBlocked) {
                holder.rlOuter.performClick()
            } else {
                showPasswordDialog(position)
            }
        }

        // With a null background the popup draws only its own layout, centred with no offset.
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(popUpView, Gravity.CENTER, 0, 0)
    }

    /**
     * Focused rows turn white and grow to 1.15 times their size; unfocused rows return to the
     * popup text colour and to size 1.0. Both animations run for 300 ms.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        private fun performScaleXAnimation(scale: Float, view: View) {
            val scaleXAnimator = ObjectAnimator.ofFloat(
                view,
                "scaleX",
                scale
            )
            scaleXAnimator.duration = 300
            scaleXAnimator.start()
        }

        private fun performScaleYAnimation(scale: Float, view: View) {
            val scaleYAnimator = ObjectAnimator.ofFloat(
                view,
                "scaleY",
                scale
            )
            scaleYAnimator.duration = 300
            scaleYAnimator.start()
        }

        /**
         * The row is identified by its view id. A view with any other id only gets the scale
         * animation.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {

            val scale: Float

            if (hasFocus) {
                if (v.id == R.id.cl_watch_now) {
                    iv_watch_now?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_watch_now?.setTextColor(context.resources.getColor(R.color.white))
                } else if (v.id == R.id.cl_watch_trailer) {
                    iv_watch_trailer?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_watch_trailer?.setTextColor(context.resources.getColor(R.color.white))
                } else if (v.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_add_to_fav?.setTextColor(context.resources.getColor(R.color.white))
                } else if (v.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_view_details?.setTextColor(context.resources.getColor(R.color.white))
                }

                scale = 1.15f
            } else {
                if (v.id == R.id.cl_watch_now) {
                    iv_watch_now?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color_add_to_fav_popup,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_watch_now?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                } else if (v.id == R.id.cl_watch_trailer) {
                    iv_watch_trailer?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color_add_to_fav_popup,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_watch_trailer?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                } else if (v.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color_add_to_fav_popup,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_add_to_fav?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                } else if (v.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color_add_to_fav_popup,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_view_details?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                }

                scale = 1.0f
            }

            performScaleXAnimation(scale, v)
            performScaleYAnimation(scale, v)
        }
    }

    /**
     * The context must be a MoviesInfoActivity; the cast throws for any other context.
     */
    private fun showPasswordDialog(position: Int) {
        val cdd = CustomDialogAskParentalPin(context as MoviesInfoActivity, position)
        cdd.show()
    }

    /**
     * A dialog with four single-character fields and Save and Cancel buttons. A correct entry
     * opens the movie at position.
     */
    inner class CustomDialogAskParentalPin(
        private val c: Activity,
        private val position: Int?
    ) :
        Dialog(c) {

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
            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)

            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            // The first backPressed after a callback moves focus on to et2 when et1 holds one
            // character. A second backPressed without a callback in between dismisses the dialog.
            // Example: two presses give backPress 0→1 with the flag set, and then the else branch
            // resets both values and dismisses.
            et1.setListener(object : MyCustomEditText.MyEditTextListener {
                var backPress = 0
                var shouldCloseDialog = false
                override fun backPressed() {
                    if (backPress <= 0 && !shouldCloseDialog) {
                        backPress++
                        shouldCloseDialog = true
                        if (et1.text.toString().length == 1) {
                            et2.requestFocus()
                        }
                    } else {
                        backPress = 0
                        shouldCloseDialog = false
                        dismiss()
                    }
                }

                // The callback resets the two-step counter, so the next backPressed counts as a
                // first press again.
                override fun callback() {
                    backPress = 0
                    shouldCloseDialog = false
                }
            })

            // Same two-step logic as et1; a first press moves focus to et3.
            et2.setListener(object : MyCustomEditText.MyEditTextListener {
                var backPress = 0
                var shouldCloseDialog = false
                override fun backPressed() {
                    if (backPress <= 0 && !shouldCloseDialog) {
                        backPress++
                        shouldCloseDialog = true
                        if (et2.text.toString().length == 1) {
                            et3.requestFocus()
                        }
                    } else {
                        backPress = 0
                        shouldCloseDialog = false
                        dismiss()
                    }
                }

                override fun callback() {
                    backPress = 0
                    shouldCloseDialog = false
                }

            })

            // Same two-step logic; a first press moves focus to et4.
            et3.setListener(object : MyCustomEditText.MyEditTextListener {
                var backPress = 0
                var shouldCloseDialog = false
                override fun backPressed() {
                    if (backPress <= 0 && !shouldCloseDialog) {
                        backPress++
                        shouldCloseDialog = true
                        if (et3.text.toString().length == 1) {
                            et4.requestFocus()
                        }
                    } else {
                        backPress = 0
                        shouldCloseDialog = false
                        dismiss()
                    }
                }

                override fun callback() {
                    backPress = 0
                    shouldCloseDialog = false
                }

            })

            // The last field moves focus to the Save button instead of another field.
            et4.setListener(object : MyCustomEditText.MyEditTextListener {
                var backPress = 0
                var shouldCloseDialog = false
                override fun backPressed() {
                    if (backPress <= 0 && !shouldCloseDialog) {
                        backPress++
                        shouldCloseDialog = true
                        if (et4.text.toString().length == 1) {
                            btnSave.requestFocus()
                        }
                    } else {
                        backPress = 0
                        shouldCloseDialog = false
                        dismiss()
                    }
                }

                override fun callback() {
                    backPress = 0
                    shouldCloseDialog = false
                }

            })

            // Focus starts on the first field so the digits can be entered in order.
            et1.requestFocus()

            // The !! throws if loginSharedPrefs is null. The username defaults to "" when it is
            // not stored.
            btnSave.setOnClickListener {
                val loggedInUsername =
                    loginSharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!

                val finalPassword: String
                val toastMsg: String

                // If any field is empty, the dialog shows a toast and stays open.
                if (et1.text.toString().isEmpty() ||
                    et2.text.toString().isEmpty() ||
                    et3.text.toString().isEmpty() ||
                    et4.text.toString().isEmpty()
                ) {
                    toastMsg = "Please fill all fields"
                    finalPassword = ""
                } else {
                    // The four fields are joined in order: "1", "2", "3", "4" become "1234".
                    finalPassword = "${et1.text}${et2.text}${et3.text}${et4.text}"
                    // The !! throws if the database handler is null. The loop keeps the last
                    // non-empty password whose userDetail equals the username. The !! at the
                    // isNotEmpty check throws if a matching entry has a null password.
                    val passwordList = liveStreamDBHandler?.getAllPassword(Common.getUserID(c))!!
                    var userPassword = ""
                    for (i in 0 until passwordList.size) {
                        if (passwordList[i].userDetail.equals(loggedInUsername)) {
                            if (passwordList[i].userPassword?.isNotEmpty()!!) {
                                userPassword = passwordList[i].userPassword!!
                            }
                        }
                    }

                    // If no entry matches, userPassword stays "", which never equals the joined
                    // four-character input. That gives "Incorrect Pin". On a match, the dialog
                    // opens the movie, dismisses itself and returns before the toast.
                    toastMsg = if (finalPassword == userPassword) {
                        proceedToMovieInfoActivity(position!!)
                        dismiss()
                        return@setOnClickListener
                    } else {
                        "Incorrect Pin"
                    }
                }
                Common.showToast(c, toastMsg)
            }

            btnCancel.setOnClickListener { dismiss() }
        }

        /**
         * Buttons are told apart by their view tag ("btn_save" or "btn_cancel"), not by id. The
         * layout must set those tags, or no colour changes. Focused text is white; unfocused text
         * takes the theme's blackAndWhiteText colour. Any exception, including a null view in the
         * unfocused branch, is swallowed.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    val color: Int

                    if (hasFocus) {
                        if (v?.tag == "btn_save") {
                            color =
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                            tvSave?.setTextColor(color)
                        } else if (v?.tag == "btn_cancel") {
                            color =
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                            tvCancel?.setTextColor(color)
                        }
                    } else {
                        if (v!!.tag == "btn_save") {
                            color = Common.getColorAccordingToTheme(
                                context,
                                R.attr.blackAndWhiteText
                            )
                            tvSave?.setTextColor(color)
                        } else if (v.tag == "btn_cancel") {
                            color = Common.getColorAccordingToTheme(
                                context,
                                R.attr.blackAndWhiteText
                            )
                            tvCancel?.setTextColor(color)
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        }

    }

    /**
     * Lifts a focused card and shows its title with a delayed marquee. Losing focus reverses this
     * at once.
     */
    inner class OnFocusChangeAccountListener(viewHolder: ViewHolder) : View.OnFocusChangeListener {

        private val view: View
        private val tvMovieName: TextView

        init {
            view = viewHolder.rlOuter
            tvMovieName = viewHolder.tvMovieName
        }

        /**
         * Despite the name, this animates translationY over 200 ms.
         */
        private fun performScaleYAnimation(scale: Float) {
            val scaleYAnimator = ObjectAnimator.ofFloat(view, "translationY", scale)
            scaleYAnimator.duration = 200L
            scaleYAnimator.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            try {
                // handler and handlerGetBitmap are shared by the whole adapter. Clearing them on
                // any focus change cancels the pending lift and marquee of every card, not just
                // this one.
                handler.removeCallbacksAndMessages(null)
            } catch (ignored: Exception) {
            }
            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (ignored: Exception) {
            }

            // Focus shows the title at once. After 200 ms the card rises by focus_offset_y pixels,
            // and 1000 ms after that the title is selected to start its marquee, about 1.2 s in
            // total. Losing focus first cancels both steps.
            if (hasFocus) {
                tvMovieName.visibility = View.VISIBLE
                handlerGetBitmap.postDelayed({
                    performScaleYAnimation(context.resources.getDimensionPixelSize(R.dimen.focus_offset_y).toFloat())
                    handler.postDelayed({
                        try {
                            tvMovieName.isSelected = true
                        } catch (ignored: Exception) {
                        }
                    }, 1000)
                }, 200L)
            } else {
                try {
                    tvMovieName.isSelected = false
                } catch (ignored: Exception) {
                }
                // Unfocusing resets the marquee, animates translationY to 1.0f and hides the title
                // again.
                performScaleYAnimation(1.0f)
                tvMovieName.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Every view lookup happens once, when the holder is created. The nullable fields are accessed
     * with ?., so a view missing from the layout is skipped rather than thrown on. shadow_layout
     * always reads null and ignores writes.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var shadow_layout: View?
            get() = null
            set(value) {}
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var tvMovieName: TextView = itemView.findViewById(R.id.tv_movie_name)
        var tvMovieRating: TextView? = itemView.findViewById(R.id.tv_rating)
        var tvMovieNameSecondary: TextView? = itemView.findViewById(R.id.tv_movie_name_secondary)
        var ivFavorite: ImageView? = itemView.findViewById(R.id.iv_add_to_fav)
        var rl_shadow: ConstraintLayout? = null
        var shadowTop: View? = itemView.findViewById(R.id.shadow_top)
        var containerLock: LinearLayout? = itemView.findViewById(R.id.container_lock)
    }

    /**
     * Rebinds only the first row whose streamId equals streamID, comparing as strings. If nothing
     * matches, nothing is notified.
     */
    fun notifySingleStreamID(streamID: String){
        for (i in 0 until relatedMoviesList.size){
            if (relatedMoviesList[i].streamId == streamID){
                notifyItemChanged(i)
                break
            }
        }
    }

}
