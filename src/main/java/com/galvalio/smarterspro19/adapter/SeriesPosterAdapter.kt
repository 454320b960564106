/*
 * Shows a row of series posters, and handles focus, click and long press on each poster.
 * onBindViewHolder works out whether an item is locked by an adult category, loads its poster with
 * Coil, and wires the listeners. A plain click opens SeriesInfoActivity, either directly or after
 * a four-digit PIN dialog. A long press opens a full-screen popup whose favourite action writes to
 * or deletes from Firebase Realtime Database. When a poster gains focus, the item is lifted, the
 * dashboard is told the row index, and after two delays a shared background view is tinted with a
 * colour taken from the poster. All rows share the adapter's selected-item fields, current popup
 * views and two main-thread handlers, and several paths read or write globals in AppConst.
 */
package com.galvalio.smarterspro19.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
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
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.activity.SeriesInfoActivity
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.model.SeriesDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.MyCustomEditText

/**
 * rowIndex is handed to the dashboard and to each item's focus listener. posterBGColorPalleteView
 * is the view whose background colour is animated on focus. rootNode is the first child under
 * firebaseDBReference where favourites live. seriesList must be non-null, because getItemCount
 * dereferences it with !!.
 */
class SeriesPosterAdapter(
    private val context: Context,
    private val seriesList: ArrayList<SeriesDBModel>?,
    private val posterBGColorPalleteView: View,
    val rowIndex: Int,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val liveStreamDBHandler: LiveStreamDBHandler?,
    private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String
)
    : RecyclerView.Adapter<SeriesPosterAdapter.ViewHolder>() {
    /**
     * These three are copied from the item last long-pressed or opened.
     * updateFavoriteStatusInPopUpWindow queries the local favourites table with them, so they must
     * be set before it runs.
     */
    private var selectedStreamType: String = ""
    private var selectedCategoryID: String = ""
    private var selectedStreamID: Int = 0
    /**
     * Only the most recently opened popup is kept here. Each long press replaces it.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * These views belong to the current popup. OnFocusChangeAccountListenerPopup recolours them
     * and updateFavoriteStatusInPopUpWindow relabels them.
     */
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    /**
     * Set to "add" or "remove" while the popup is prepared. Any other value, including the initial
     * empty one, makes the popup's favourite action take the add branch.
     */
    private var addOrRemoveFavorite = ""
    /**
     * Both handlers are shared by every row. Each focus change clears all their pending callbacks,
     * so only the most recently focused poster's delayed work can still run.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs the 300 ms delayed lift and poster sampling. The inner 1000 ms colour step goes through
     * handler instead.
     */
    private val handlerGetBitmap = Handler(Looper.getMainLooper())

    /**
     * Holds the views of one poster_sub item. The last three are nullable, so every use of them
     * goes through a safe call.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var tvMovieName: TextView = itemView.findViewById(R.id.tv_movie_name)
        var tvRating: TextView = itemView.findViewById(R.id.tv_rating)
        // Shown only when the poster fails to load, so the title stays readable on the placeholder
        // drawable.
        var tvMovieNameSecondary: TextView? = itemView.findViewById<View>(R.id.tv_movie_name_secondary) as TextView

        var ivFavorite: ImageView? = itemView.findViewById(R.id.iv_add_to_fav)
        var shadowTop: View? = itemView.findViewById(R.id.shadow_top)
        var containerLock: LinearLayout? = itemView.findViewById(R.id.container_lock)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false)
        return ViewHolder(view)
    }

    /**
     * Computes the lock state, fills the title and rating, starts the poster load, shows the
     * favourite icon and attaches listeners. Each listener captures position and isStreamBlocked
     * as they were at bind time.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Captured by the load callbacks and click listeners below, so each bound item keeps the
        // lock state computed for it here.
        var isStreamBlocked = false

        // Series in an adult category are shown locked
        if (AppConst.adultCategoryIDList.isNotEmpty()) {
            // Adds one marker per category checked and stops at the first match. The item is
            // blocked exactly when some adult category ID equals its categoryId. Example: adult
            // IDs "3", "7" with categoryId "7" give ["unblock", "block"], so the item is blocked.
            val list = ArrayList<String?>()
            for (i in 0 until AppConst.adultCategoryIDList.size) {
                if (AppConst.adultCategoryIDList[i]?.categoryID == seriesList?.get(position)?.categoryId) {
                    list.add("block")
                    break
                } else {
                    list.add("unblock")
                }
            }

            if (list.contains("block")) {
                holder.shadowTop?.visibility = View.VISIBLE
                holder.containerLock?.visibility = View.VISIBLE
                isStreamBlocked = true
            } else {
                holder.shadowTop?.visibility = View.GONE
                holder.containerLock?.visibility = View.GONE
                isStreamBlocked = false
            }
        } else {
            // With no adult categories every item is unlocked. The lock views are still reset
            // because a recycled holder may carry them over from a blocked item.
            holder.shadowTop?.visibility = View.GONE
            holder.containerLock?.visibility = View.GONE
            isStreamBlocked = false
        }

        val cover: String? = seriesList?.get(position)?.cover
        holder.tvMovieName.text = seriesList?.get(position)?.name
        holder.tvMovieNameSecondary?.text = seriesList?.get(position)?.name

        // Every item needs a non-null seriesID. A null one throws here, outside any try, and
        // aborts the bind.
        val streamID: Int = seriesList?.get(position)?.seriesID!!

        // A null, empty or "0" rating hides the label; any other value is shown.
        try {
            val rating = seriesList[position]?.rating
            if (rating != null) {
                if (rating.equals("")) {
                    holder.tvRating.visibility = View.GONE
                } else {
                    if (rating == "0") {
                        holder.tvRating.visibility = View.GONE
                    } else {
                        // A one-character rating gets ".0" appended, so "7" is shown as "7.0",
                        // while "8.5" is shown unchanged.
                        if (rating.length == 1){
                            holder.tvRating.text = "$rating.0"
                        } else {
                            holder.tvRating.text = rating
                        }
                        holder.tvRating.visibility = View.VISIBLE
                    }
                }
            } else {
                holder.tvRating.visibility = View.GONE
            }
        } catch (e: Exception) {
        }

        try {
            // The same drawable serves as placeholder, error and fallback image. Coil uses the
            // fallback when cover is null.
            holder.iv_playlist_icon.load(cover){
                placeholder(R.drawable.bg_poster_loading_failed)
                error(R.drawable.bg_poster_loading_failed)
                fallback(R.drawable.bg_poster_loading_failed)
                scale(Scale.FILL)
                crossfade(750)
                // A hardware bitmap cannot be drawn into the software drawing cache that the focus
                // listener reads for Palette, so the poster is decoded in software.
                allowHardware(false)
                allowConversionToBitmap(true)
                listener(object : ImageRequest.Listener{
                    // On a failed load the secondary title appears over the placeholder. For
                    // blocked items its visibility is left as it was.
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        super.onError(request, result)
                        try {
                            if (!isStreamBlocked) {
                                holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        super.onSuccess(request, result)
                        try {
                            if (!isStreamBlocked) {
                                holder.tvMovieNameSecondary?.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                        }
                    }
                })
            }
        } catch (e: Exception) {
        }

        // The favourite marker is only updated inside DashboardTVActivity, by looking for this
        // seriesID in AppConst.seriesFavouritesList. Elsewhere the icon keeps whatever visibility
        // the holder already had.
        try {
            if (context is DashboardTVActivity) {
                val list = ArrayList<String?>()
                for (i in 0 until AppConst.seriesFavouritesList.size) {
                    if (AppConst.seriesFavouritesList[i].seriesID == streamID) {
                        list.add("available")
                        break
                    } else {
                        list.add("not_available")
                    }
                }

                if (list.contains("available")) {
                    holder.ivFavorite?.visibility = View.VISIBLE
                } else {
                    holder.ivFavorite?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }

        // A blocked item asks for the parental PIN first. The PIN dialog then opens the same info
        // screen on success.
        holder.rlOuter.setOnClickListener {
            if (!isStreamBlocked) {
                proceedToSeriesInfoActivity(position = position)
            } else {
                showPasswordDialog(position = position)
            }
        }

        holder.rlOuter.setOnLongClickListener {
            try {
                // Recorded for updateFavoriteStatusInPopUpWindow. A null field throws and is
                // swallowed, leaving the previous selection in place.
                selectedStreamType = seriesList[position]?.streamType!!
                selectedCategoryID = seriesList[position]?.categoryId!!
                selectedStreamID = seriesList[position]?.seriesID!!
            } catch (e: Exception) {
            }

            try {
                showAddToFavPopup(
                    streamID,
                    seriesList[position]?.categoryId,
                    position,
                    seriesList[position]?.cover,
                    seriesList[position]?.name,
                    holder,
                    isStreamBlocked
                )
            } catch (e: Exception) {
            }
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }

        // A fresh listener is created on every bind so it refers to this holder's views and this
        // position.
        holder.rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(holder, rowIndex, position)

    }

    /**
     * Merges one child keyed by the stream ID under rootNode/Fav/Series, whose value is the
     * current Unix time in seconds. The holder's favourite icon is shown when Firebase reports
     * completion. A null firebaseDBReference makes the !! throw, the exception is caught, and
     * nothing is written.
     */
    private fun addFavoriteIntoFirebaseRealtimeDatabase(
        streamID: String,
        holder: ViewHolder
    ) {
        try {
            val seriesFavRef = firebaseDBReference?.child(rootNode)?.child("Fav")?.child("Series")!!
            val map: MutableMap<String, Long> = HashMap()
            // Milliseconds are divided down to whole seconds, e.g. 1234567890123 ms becomes
            // 1234567890.
            map[streamID] = System.currentTimeMillis() / 1000

            // updateChildren only sets the given key, so other favourites under the same node are
            // kept.
            seriesFavRef.updateChildren(map, object : DatabaseReference.CompletionListener {
                override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                    holder.ivFavorite?.visibility = View.VISIBLE
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Removes rootNode/Fav/Series/<streamID> from Firebase. On completion it may ask the dashboard
     * to refresh a series row, then hides the holder's favourite icon. position is accepted but
     * not read here.
     */
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(
        streamID: String,
        holder: ViewHolder,
        position: Int,
        categoryID: String?
    ) {
        try {
            val favoriteRef = firebaseDBReference?.child(rootNode)?.child("Fav")?.child("Series")?.child(streamID)!!
            favoriteRef.removeValue(object : DatabaseReference.CompletionListener {
                override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                    // Only inside the dashboard and only for the adapter at row 0 is
                    // notifySeriesRowWithCategoryID called. A null categoryID throws and is
                    // swallowed, but the icon is still hidden afterwards.
                    if (context is DashboardTVActivity) {
                        if (rowIndex == 0) {
                            try {
                                if (!seriesList.isNullOrEmpty()) {
                                    context.notifySeriesRowWithCategoryID(categoryID!!)
                                } else {
                                    context.notifySeriesRowWithCategoryID(categoryID!!)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    holder.ivFavorite?.visibility = View.GONE
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Records the selection, sets the AppConst values for the info screen, and starts
     * SeriesInfoActivity with the item's fields as string extras.
     */
    private fun proceedToSeriesInfoActivity(position: Int) {
        try {
            selectedStreamType = seriesList?.get(position)?.streamType!!
            selectedCategoryID = seriesList?.get(position)?.categoryId!!
            selectedStreamID = seriesList?.get(position)?.seriesID!!
        } catch (e: Exception) {
        }

        try {
            // These globals are written before the activity starts, so the info screen and later
            // resume logic can see which item and category were opened.
            AppConst.seriesFragmentResumedFrom = ""
            AppConst.seriesClickedIndex = position
            // A null categoryId throws here, inside the try, so startActivity is skipped and
            // nothing opens.
            AppConst.seriesCategoryIDToNotify = seriesList?.get(position)?.categoryId!!
            context.startActivity(
                Intent(
                    context,
                    SeriesInfoActivity::class.java
                )
                    .putExtra("num", seriesList?.get(position)?.num)
                    .putExtra("name", seriesList?.get(position)?.name)
                    .putExtra("streamType", seriesList?.get(position)?.streamType)
                    .putExtra("seriesID", seriesList?.get(position)?.seriesID.toString())
                    .putExtra("cover", seriesList?.get(position)?.cover)
                    .putExtra("plot", seriesList?.get(position)?.plot)
                    .putExtra("cast", seriesList?.get(position)?.cast)
                    .putExtra("director", seriesList?.get(position)?.director)
                    .putExtra("genre", seriesList?.get(position)?.genre)
                    .putExtra("releaseDate", seriesList?.get(position)?.releaseDate)
                    .putExtra("lastModified", seriesList?.get(position)?.last_modified)
                    .putExtra("rating", seriesList?.get(position)?.rating)
                    .putExtra("categoryID", seriesList?.get(position)?.categoryId)
                    .putExtra("youtubeTrailer", seriesList?.get(position)?.youTubeTrailer)
                    .putExtra("backdrop", seriesList?.get(position)?.backdrop)
                    .putExtra("position", seriesList?.get(position).toString())
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a new full-screen popup for one item, with its title, its poster (hidden when
     * blocked), an add/remove favourite action and a view-details action. It also stores the popup
     * and its label and icon views in adapter fields. Other code, such as the shared focus
     * listener and updateFavoriteStatusInPopUpWindow, works on those fields.
     */
    private fun showAddToFavPopup(
        streamID: Int,
        categoryId: String?,
        position: Int,
        imageURL: String?,
        movieName: String?,
        holder: ViewHolder,
        isStreamBlocked: Boolean
    ) {

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.show_add_to_fav_popup, null)

        // Replaces any earlier popup reference. A popup that is still showing stays on screen but
        // is no longer reachable from this adapter.
        popupWindow = PopupWindow(context)
        popupWindow?.setContentView(view)
        popupWindow?.setAnimationStyle(R.style.Animation)
        popupWindow?.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow?.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow?.isTouchable = false
        // Being focusable lets the popup take focus and key events, so its buttons can be
        // navigated while it is open.
        popupWindow?.isFocusable = true

        val cl_watch_now = view.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val cl_watch_trailer = view.findViewById<ConstraintLayout>(R.id.cl_watch_trailer)
        val cl_add_to_fav = view.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val cl_view_details = view.findViewById<ConstraintLayout>(R.id.cl_view_details)
        val shadowTopOverlay = view.findViewById<View>(R.id.shadow_top)
        // Assigned to adapter fields rather than locals, so the popup focus listener and
        // updateFavoriteStatusInPopUpWindow act on this popup's views.
        tv_add_to_fav = view.findViewById(R.id.tv_add_to_fav)
        tv_view_details = view.findViewById(R.id.tv_view_details)
        iv_add_to_fav = view.findViewById(R.id.iv_add_to_fav)
        iv_view_details = view.findViewById(R.id.iv_view_details)
        val iv_poster: ImageView = view.findViewById(R.id.iv_poster)
        val tv_movie_name_primary: TextView = view.findViewById(R.id.tv_movie_name)
        val tv_movie_name_secondary: TextView = view.findViewById(R.id.tv_movie_name_secondary)

        // One listener instance serves all four buttons and tells them apart by view ID.
        val onFocusChangeAccountListenerPopup = OnFocusChangeAccountListenerPopup()
        cl_watch_now.onFocusChangeListener = onFocusChangeAccountListenerPopup
        cl_watch_trailer.onFocusChangeListener = onFocusChangeAccountListenerPopup
        cl_add_to_fav.onFocusChangeListener = onFocusChangeAccountListenerPopup
        cl_view_details.onFocusChangeListener = onFocusChangeAccountListenerPopup

        tv_movie_name_primary.text = movieName

        // A blocked stream never shows its poster
        val cover = if (isStreamBlocked) {
            shadowTopOverlay.visibility = View.VISIBLE
            ""
        } else {
            shadowTopOverlay.visibility = View.GONE
            imageURL
        }
        try {
            iv_poster.load(cover){
                placeholder(R.drawable.bg_poster_loading_failed)
                error(R.drawable.bg_poster_loading_failed)
                fallback(R.drawable.bg_poster_loading_failed)
                scale(Scale.FILL)
                crossfade(750)
                allowHardware(false)
                allowConversionToBitmap(true)
                listener(object : ImageRequest.Listener{
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        super.onError(request, result)
                        try {
                            if (!isStreamBlocked) {
                                tv_movie_name_secondary.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        super.onSuccess(request, result)
                        try {
                            if (!isStreamBlocked) {
                                tv_movie_name_secondary.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                        }
                    }
                })
            }
        } catch (e: Exception) {
        }

        // The label and the stored action come from AppConst.seriesFavouritesList. Example: if
        // seriesID 42 is in that list, the label reads remove_fav and a click deletes it. Outside
        // the dashboard, addOrRemoveFavorite keeps its previous value.
        if (context is DashboardTVActivity) {
            val list = ArrayList<String?>()
            for (i in 0 until AppConst.seriesFavouritesList.size) {
                if (AppConst.seriesFavouritesList[i].seriesID == streamID) {
                    list.add("available")
                    break
                } else {
                    list.add("not_available")
                }
            }

            if (list.contains("available")) {
                tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                addOrRemoveFavorite = "remove"
            } else {
                tv_add_to_fav?.text = context.getString(R.string.add_fav)
                addOrRemoveFavorite = "add"
            }
        }

        cl_add_to_fav.setOnClickListener {

            // AppConst.seriesCalledFrom is cleared before every add or remove.
            AppConst.seriesCalledFrom = ""

            if (addOrRemoveFavorite == "remove") {
                deleteFavoriteFromFirebaseRealtimeDatabase(streamID.toString(), holder, position, categoryId)
            } else {
                addFavoriteIntoFirebaseRealtimeDatabase(streamID.toString(), holder)
            }

            // The popup closes straight away. The Firebase completion callback updates the
            // holder's icon later.
            popupWindow?.dismiss()
        }

        // For an unlocked item, performClick runs the holder's click listener, which opens
        // SeriesInfoActivity. The popup is not dismissed here.
        cl_view_details.setOnClickListener {
            if (!isStreamBlocked) {
                holder.rlOuter.performClick()
            } else {
                showPasswordDialog(position = position)
            }
        }

        popupWindow?.setBackgroundDrawable(null)
        // The popup is shown centred, with no background drawable.
        popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    /**
     * Requires the adapter's context to be a DashboardTVActivity; the cast throws otherwise.
     */
    private fun showPasswordDialog(position: Int) {
        CustomDialogAskParentalPin(context as DashboardTVActivity, position).show()
    }

    /**
     * A four-field PIN dialog. On a match it opens the info screen for position and closes itself.
     * position must be non-null by the time Save succeeds, because it is unwrapped with !!.
     */
    inner class CustomDialogAskParentalPin(private val c: Activity, private val position: Int?) : Dialog(c) {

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

            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)

            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)

            // A new focus listener per button. Each one recolours the button's label according to
            // the view tag.
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            // The same pattern repeats for all four fields. The first backPressed arms the
            // listener and moves focus on if this field holds one character, and the next one
            // dismisses the dialog. callback() disarms it again.
            et1.setListener(object : MyCustomEditText.MyEditTextListener {
                var backPress = 0
                var shouldCloseDialog = false
                override fun backPressed() {
                    if (backPress > 0 || shouldCloseDialog) {
                        backPress = 0
                        shouldCloseDialog = false
                        dismiss()
                    } else {
                        backPress++
                        shouldCloseDialog = true
                        if (et1.text.toString().length == 1) {
                            et2.requestFocus()
                        }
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
                        dismiss()
                    } else {
                        backPress++
                        shouldCloseDialog = true
                        if (et2.text.toString().length == 1) {
                            et3.requestFocus()
                        }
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
                        dismiss()
                    } else {
                        backPress++
                        shouldCloseDialog = true
                        if (et3.text.toString().length == 1) {
                            et4.requestFocus()
                        }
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
                        dismiss()
                    } else {
                        backPress++
                        shouldCloseDialog = true
                        if (et4.text.toString().length == 1) {
                            btnSave.requestFocus()
                        }
                    }
                }

                override fun callback() {
                    backPress = 0
                    shouldCloseDialog = false
                }
            })
            // Focus starts on the first PIN field.
            et1.requestFocus()

            btnSave.setOnClickListener {
                // The username comes from the dashboard's shared preferences, defaulting to an
                // empty string. If sharedPrefs is null, the !! throws inside the click handler.
                val username = (c as DashboardTVActivity).sharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME,"")!!
                val enteredPin: String
                val message: String
                if (et1.text.toString().isEmpty() || et2.text.toString().isEmpty() || et3.text.toString()
                        .isEmpty() || et4.text.toString().isEmpty()
                ) {
                    message = "Please fill all fields"
                } else {
                    // Concatenates the four fields in order, e.g. "1", "2", "3", "4" gives "1234".
                    enteredPin = "${et1.text}${et2.text}${et3.text}${et4.text}"
                    val password = liveStreamDBHandler?.getAllPassword(Common.getUserID(c))
                    var userPassword: String = ""
                    // The stored PIN of the logged-in user
                    for (i in password!!){
                        // Entries are matched by userDetail against the saved username, and only a
                        // non-empty password is taken. If several entries match, the last one
                        // wins.
                        val userDetail = i.userDetail
                        if (userDetail.equals(username)){
                            if (i.userPassword?.isNotEmpty()!!){
                                userPassword = i.userPassword!!
                            }
                        }
                    }
                    // On a match the info screen opens and the dialog closes. The early return
                    // skips the toast.
                    if (enteredPin == userPassword) {
                        proceedToSeriesInfoActivity(position = position!!)
                        dismiss()
                        return@setOnClickListener
                    }
                    message = "Incorrect Pin"
                }
                Common.showToast(c, message)
            }

            btnCancel.setOnClickListener {
                dismiss()
            }

        }

        /**
         * Tells Save and Cancel apart only by their tags, which must equal "btn_save" and
         * "btn_cancel". The label turns white on focus and goes back to the theme's
         * blackAndWhiteText colour on blur.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (view!=null) {
                            if (view.tag == "btn_save") {
                                tvSave?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                            } else if (view.tag == "btn_cancel") {
                                tvCancel?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                            }
                        }
                    } else {
                        if (view!=null) {
                            if (view.tag == "btn_save") {
                                tvSave?.setTextColor(Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText))
                            } else if (view.tag == "btn_cancel") {
                                tvCancel?.setTextColor(Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText))
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Throws if seriesList is null, so the adapter is only usable with a non-null list.
        return seriesList!!.size
    }

    /**
     * Scales a focused popup button to 1.15 over 300 ms and back to 1 on blur. For the favourite
     * and details buttons it also turns the icon tint and label white on focus and back to the
     * theme colour on blur. The watch buttons are only scaled.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {

        private fun performScaleXAnimation(value: Float, view: View) {
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", value)
            scaleX.setDuration(300).start()
        }

        private fun performScaleYAnimation(value: Float, view: View) {
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", value)
            scaleY.setDuration(300).start()
        }

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            val value: Float
            if (hasFocus) {

                if (view.id == R.id.cl_watch_now || view.id == R.id.cl_watch_trailer) {

                } else if (view.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                    tv_add_to_fav?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                } else if (view.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                    tv_view_details?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                }

                value = 1.15f
            } else {
                val color1 = Common.getColorAccordingToTheme(context,R.attr.blackAndWhiteText)

                if (view.id == R.id.cl_watch_now || view.id == R.id.cl_watch_trailer) {


                } else if (view.id == R.id.cl_add_to_fav) {

                    iv_add_to_fav?.setColorFilter(color1)
                    tv_add_to_fav?.setTextColor(color1)
                } else if (view.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(color1)
                    tv_view_details?.setTextColor(color1)

                }
                value = 1f
            }
            performScaleXAnimation(value, view)
            performScaleYAnimation(value, view)
        }
    }


    /**
     * Handles focus for one poster item. It uses the views of the holder it was built with, the
     * row index and the item's position.
     */
    inner class OnFocusChangeAccountListener internal constructor(viewHolder: ViewHolder, private val index: Int, private val positionItems: Int): View.OnFocusChangeListener{
        private val view: View = viewHolder.rlOuter
        private val tvMovieName: TextView = viewHolder.tvMovieName
        private val cardView: CardView = viewHolder.cardView
        private val iv_playlist_icon: ImageView = viewHolder.iv_playlist_icon

        private fun performScaleXAnimation(value: Float) {
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", value)
            scaleX.setDuration(200).start()
        }

        /**
         * Animates the item's translationY over 200 ms. value is a pixel offset, not a scale
         * factor.
         */
        private fun performScaleYAnimation(value: Float) {
            val translationY = ObjectAnimator.ofFloat(view, "translationY", value)
            translationY.setDuration(200).start()

        }

        private fun performScaleYAnimationShadow(value: Float) {
        }

        private fun performScaleXAnimationShadow(value: Float) {
        }

        private fun performAlphaAnimation(hasFocus: Boolean) {
            if (hasFocus) {
                val value = if (hasFocus) 0.6f else 0.5f
                val alpha = ObjectAnimator.ofFloat(view, "alpha", value)
                alpha.setDuration(200).start()
            }
        }

        /**
         * Clears the shared handlers first. If focus moves on within 300 ms, the earlier item's
         * lift and colour change never run.
         */
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean){

            try {
                handler.removeCallbacksAndMessages(null)
            }catch (e: Exception){
            }

            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            }catch (e: Exception){
            }

            if (hasFocus) {
                // Stores the focused position globally, and the row index is reported to the
                // dashboard, before any delayed work starts.
                AppConst.CURRENT_ITEM_INDEX = positionItems
                if (context is DashboardTVActivity) {
                    context.onReceiveRowIndex(index)
                }

                // After 300 ms the item is lifted by focus_offset_y, and the poster is rendered
                // into the drawing cache for colour sampling.
                handlerGetBitmap.postDelayed({
                    performScaleYAnimation(context.resources.getDimensionPixelSize(R.dimen.focus_offset_y).toFloat())

                    iv_playlist_icon.isDrawingCacheEnabled = true
                    val hw = iv_playlist_icon.drawingCache

                    // Tint the row background with a colour taken from the focused poster
                    try {
                        // Palette works asynchronously. Its callback schedules the visible change
                        // a further 1000 ms later, so the tint starts roughly 1.3 s after focus
                        // plus the palette time.
                        Palette.from(hw).generate {
                            // 1 is returned when the poster has no light-muted swatch.
                            val selectedColor = it?.getLightMutedColor(1)
                            handler.postDelayed({
                                try {
                                    // Selecting the title text view lets a marquee start
                                    // scrolling, if the layout has one.
                                    tvMovieName.isSelected = true
                                } catch (e: Exception) {
                                }

                                try {
                                    // A row index of -2 leaves the background colour untouched.
                                    if (index == -2){

                                    }else{
                                        // The animation starts from the current ColorDrawable
                                        // colour, or from 0 (transparent) for any other
                                        // background. It then blends to the sampled colour over
                                        // 1000 ms.
                                        val colorFrom = if (posterBGColorPalleteView.background is ColorDrawable){
                                            (posterBGColorPalleteView.background as ColorDrawable).color
                                        } else{
                                            0
                                        }
                                        val colorTo = selectedColor
                                        val colorAnimation = ObjectAnimator.ofObject(
                                            posterBGColorPalleteView,
                                            "backgroundColor",
                                            ArgbEvaluator(),
                                            colorFrom,
                                            colorTo
                                        )
                                        colorAnimation.setDuration(1000)
                                        colorAnimation.start()
                                    }
                                } catch (e: Exception) {
                                }
                            }, 1000)
                        }
                    } catch (e: Exception) {
                    }

                }, 300)
            } else {
                    // On blur the lift is undone by animating translationY to 1.0, and the title
                    // marquee is stopped.
                    performScaleYAnimation(1.0f)

                try {
                    tvMovieName.isSelected = false
                } catch (e: Exception) {
                }
            }
        }

    }

    /**
     * Parses streamID with Common.parseIntZero and refreshes the first row whose seriesID equals
     * the result. A null or empty list does nothing.
     */
    fun notifyItemPosition(streamID: String) {
        if (seriesList.isNullOrEmpty()){
            return
        }
        val sz = seriesList.size
        for (i in 0 until sz) {
            val model = seriesList[i]
            model?.let {
                val seriesID = model.seriesID
                val streamIDInt = Common.parseIntZero(streamID)
                if (seriesID == streamIDInt) {
                    this@SeriesPosterAdapter.notifyItemChanged(i)
                    break
                }
            }

        }
    }
    /**
     * For each ID, refreshes the first row whose seriesID, as a string, equals it. Example: with
     * ["12", "40"] and seriesID 40 at index 3, item 3 is redrawn. seriesList must be non-null.
     */
    fun notifyStreamIDs(streamIDList: ArrayList<String>){
        for (i in 0 until streamIDList.size){
            for (j in 0 until seriesList?.size!!){
                if (streamIDList[i] == seriesList[j]?.seriesID.toString()){
                    notifyItemChanged(j)
                    break
                }
            }
        }
    }

    /**
     * Re-reads the favourite state of the selected item from the local database and relabels the
     * popup, but only while a popup is showing. Any exception, such as a null handler result,
     * leaves the label unchanged.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            if (popupWindow != null) {
                if (popupWindow!!.isShowing) {

                    // "movies", "movie" and "vod" are all queried as "vod". Every other stream
                    // type is queried as "series".
                    val typeToScan = if (selectedStreamType == "movies" || selectedStreamType == "movie" || selectedStreamType == "vod") {
                        "vod"
                    } else {
                        "series"
                    }

                    val list = liveStreamDBHandler?.checkFavourite(
                        selectedStreamID, selectedCategoryID, typeToScan, Common.getUserID(context)
                    )

                    // Any matching row means the item is already a favourite, so the next click on
                    // the popup's favourite action removes it.
                    if (list?.size!! > 0) {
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
}
