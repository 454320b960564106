/*
 * Shows the live TV category list in a RecyclerView. It binds each category's name and count and
 * highlights the selected row. When the host is DashboardTVActivity, it locks adult categories
 * behind a parental PIN. Rows are read from filteredData, which starts as the shared
 * Common.liveCategoriesList; ItemFilter swaps in a name-filtered list, and loadAllCategories
 * restores the full one. A click either loads the category through the activity right away or
 * first opens CustomDialogAskParentalPin, which calls loadCategory after a correct PIN. The
 * activity also calls the favourites and recent helpers to refresh the counters of the rows at
 * positions 1 and 2.
 */
package com.galvalio.smarterspro19.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.model.LiveStreamCategoryIdDBModel
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.MyCustomEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Much of the behaviour depends on context being a DashboardTVActivity: the lock icons, clicks,
 * focus index tracking and the no-category messages. selected_cat_id is the ID of the highlighted
 * category and is reassigned by loadCategory. lifecycleScope is used only by the two
 * count-fetching helpers.
 */
class PlayerLiveAllDataLeftSideCategoriesAdapter(
    val context: Context?,
    private var selected_cat_id: String?,
    private val listViewType: String?,
    private val from_radio: String?,
    val liveStreamDBHandler: LiveStreamDBHandler?,
    private val lifecycleScope: CoroutineScope?
) : RecyclerView.Adapter<PlayerLiveAllDataLeftSideCategoriesAdapter.ViewHolder>(), Filterable {

    /**
     * One filter instance is created and returned by every getFilter call, so repeated filtering
     * reuses the same ItemFilter.
     */
    private val mFilter = ItemFilter()
    /**
     * The handler is bound to the main looper, so the delayed marquee runnables touch views on the
     * UI thread. It is shared by all rows, so removeCallbacksAndMessages(null) cancels a pending
     * start from any row.
     */
    private var handlerCategoryNameScroller: Handler? = Handler(Looper.getMainLooper())


    /**
     * This holds the same list reference as Common.liveCategoriesList at construction. The filter
     * always searches this full list, never the current filtered one.
     */
    private var allLiveCategories: ArrayList<LiveStreamCategoryIdDBModel>? = Common.liveCategoriesList

    /**
     * This is the filtered data.
     */
    private var filteredData: ArrayList<LiveStreamCategoryIdDBModel>? = Common.liveCategoriesList


    /**
     * This method is called when the view holder view is created.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlayerLiveAllDataLeftSideCategoriesAdapter.ViewHolder {
        var mView: View? = null
        when (listViewType) {
            "player" -> {
                mView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.live_categories_adapter, parent, false)
            }

            else -> {
                mView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.live_categories_adapter, parent, false)
            }
        }
        // Both view types inflate the category row layout, which holds every view the ViewHolder
        // looks up.
        return ViewHolder(mView)
    }

    /**
     * This method returns the total number of items in the list of filtered data.
     */
    override fun getItemCount(): Int {
        // Counts the filtered list, not the full one, and returns 0 when filteredData is null.
        return filteredData?.size ?: 0

    }

    /**
     * This method gets called when we want to assign data to the views in the given view holder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // get the data for the given position from the list of filtered data.

        var shouldLockCategory = "false"


        // Outside DashboardTVActivity this block is skipped: shouldLockCategory stays "false" and
        // the lock icon keeps whatever visibility the recycled holder had.
        if (context is DashboardTVActivity) {
            if (AppConst.adultCategoryIDList.isNotEmpty()) {

                // The loop adds one marker per adult ID it compares and stops at the first match,
                // so "block" appears only if some adult ID equals this row's ID. Example: adult
                // IDs [A, B, C] with row ID B gives ["unblock", "block"], and the row is locked.
                val blockList = ArrayList<String>()

                for (i in 0 until AppConst.adultCategoryIDList.size) {

                    if (AppConst.adultCategoryIDList[i]?.categoryID == filteredData?.get(position)?.liveStreamCategoryID) {

                        blockList.add("block")
                        break

                    } else {
                        blockList.add("unblock")
                    }
                }

                if (blockList.contains("block")) {
                    shouldLockCategory = "true"
                    // Both outcomes set visibility explicitly because ViewHolders are recycled,
                    // and a row could otherwise keep another row's lock icon.
                    holder.lockIcon?.visibility = View.VISIBLE
                } else {
                    shouldLockCategory = "false"
                    holder.lockIcon?.visibility = View.GONE
                }
            } else {
                shouldLockCategory = "false"
                holder.lockIcon?.visibility = View.GONE
            }
        }

        // Any exception while binding is swallowed, so a row can be left partly bound (for
        // example, with no click or focus listener).
        try {
            // Assign the category name for the given position to the category name text view.
            if (!filteredData?.get(position)?.liveStreamCategoryName.isNullOrEmpty()) {
                holder.tv_cat_name?.text = filteredData?.get(position)?.liveStreamCategoryName

            }
            // The rows with IDs "-1" and "-6" show the sizes of AppConst.liveFavouritesList and
            // AppConst.liveRecentList instead of their stored liveStreamCounter.
            if (filteredData?.get(position)?.liveStreamCategoryID == "-1") {

                holder.tv_cat_count?.text = AppConst.liveFavouritesList.size.toString()

            } else if (filteredData?.get(position)?.liveStreamCategoryID == "-6") {
                holder.tv_cat_count?.text = AppConst.liveRecentList.size.toString()

            } else {

                // Assign the stream counter for the given position to the category count text view
                val catCount = filteredData?.get(position)?.liveStreamCounter.toString()
                if (catCount.isNotEmpty()) {
                    if (filteredData?.get(position)?.liveStreamCategoryID != "-6" || filteredData?.get(position)?.liveStreamCategoryID != "-1") {
                        holder.tv_cat_count?.text = catCount
                    }

                }
            }

            // The listener captures shouldLockCategory and position as they were at bind time.
            // Clicking the category the activity already has selected does nothing, whether or not
            // it is locked.
            holder.containerLiveCategory?.setOnClickListener { v ->

                if (shouldLockCategory == "true") {

                    if (context is DashboardTVActivity) {


                        if (context.selectedLiveCategoryID != filteredData?.get(position)?.liveStreamCategoryID) {

                            showPasswordDialog(holder, position)

                        }

                    }
                } else {
                    if (context is DashboardTVActivity) {


                        if (context.selectedLiveCategoryID != filteredData?.get(position)?.liveStreamCategoryID) {
                            loadCategory(holder, position)
                        }
                    }

                }


            }
            // The row whose ID matches selected_cat_id gets the selected background and white
            // text. Its ID is also copied into the activity's selectedCategoryID. Every other row
            // is reset to the normal background and the theme text colour, which also matters for
            // recycled holders.
            if (selected_cat_id == filteredData?.get(position)?.liveStreamCategoryID) {
                if (context is DashboardTVActivity) {

                    context.selectedCategoryID = selected_cat_id!!

                }
                holder.containerLiveCategory?.setBackgroundResource(R.drawable.selector_live_selected_item)
                holder.tv_cat_name?.setTextColor(
                    ResourcesCompat.getColor(
                        context?.resources!!,
                        R.color.white,
                        null
                    )
                )
                holder.tv_cat_count?.setTextColor(
                    ResourcesCompat.getColor(
                        context?.resources!!,
                        R.color.white,
                        null
                    )
                )
            } else {
                val getColor =
                    Common.getColorAccordingToTheme(context!!, R.attr.blackAndWhiteText)
                holder.containerLiveCategory?.setBackgroundResource(R.drawable.selector_categories_items)
                holder.tv_cat_name?.setTextColor(getColor)
                holder.tv_cat_count?.setTextColor(getColor)
            }

            // A new listener is attached on each bind, holding this holder and the bound position,
            // so the focus index reported to the activity follows the current binding.
            holder.containerLiveCategory?.onFocusChangeListener =
                OnFocusChangeAccountListener(holder, position)

        } catch (e: java.lang.Exception) {

        }

    }

    /**
     * This method handles what happen when the view gains or loses focus.
     */
    inner class OnFocusChangeAccountListener(
        private val holder: ViewHolder?,
        private val position: Int
    ) : View.OnFocusChangeListener {
        /**
         * On focus gain the name is selected only after 1500 ms, which starts a TextView marquee.
         * On focus loss the selection is cleared right away. Rows passed over quickly therefore
         * never start scrolling.
         */
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {

            if (hasFocus) {


                // This is set on every focus gain, whichever category gains focus.
                AppConst.shouldReleaseLiveFragmentPlayer = true

                if (context is DashboardTVActivity) {
                    context.currentlyFocusedCategoryIndex = position
                }

                try {
                    // Removing all pending callbacks first means only the row focused last can
                    // have its delayed selection run.
                    if (handlerCategoryNameScroller != null) {
                        handlerCategoryNameScroller!!.removeCallbacksAndMessages(null)
                    }
                } catch (e: java.lang.Exception) {

                }
                try {
                    // force the category name to scroll view to end when category gets focused
                    handlerCategoryNameScroller?.postDelayed(
                        {
                            holder?.tv_cat_name?.isSelected = true
                        }, 1500
                    )
                } catch (e: java.lang.Exception) {

                }

            } else {
                // Clearing the selection and cancelling the pending post together make sure a row
                // that loses focus within 1500 ms never begins scrolling.
                holder?.tv_cat_name?.isSelected = false

                try {
                    if (handlerCategoryNameScroller != null) {
                        handlerCategoryNameScroller!!.removeCallbacksAndMessages(null)
                    }
                } catch (e: java.lang.Exception) {

                }


            }
        }


    }

    /**
     * The coroutine starts on Main, runs the database query on IO, and comes back to Main to write
     * the view. count starts at -1, and both -1 and 0 display "0"; a result of 5 displays "5".
     */
    private fun fetchFavoritesCountFromDB(holder: ViewHolder) {


        lifecycleScope?.launch(Dispatchers.Main) {

            var count = -1

            withContext(Dispatchers.IO) {

                // The query takes the type "live" and the user ID that Common.getUserID resolves
                // from the context.
                count =
                    liveStreamDBHandler?.getFavouriteCount(
                        "live",
                        Common.getUserID(context!!)
                    )!!

            }

            if (count == 0 || count == -1) {
                val tag = holder.tv_cat_count?.text?.toString()
                // The text is reassigned only when it is not already "0", which avoids a redundant
                // setText.
                if (tag != "0") {
                    holder.tv_cat_count?.text = "0"
                }

                holder.tv_cat_count?.visibility = View.VISIBLE
            } else {
                holder.tv_cat_count?.text = count.toString()

                holder.tv_cat_count?.visibility = View.VISIBLE
            }

        }


    }

    /**
     * This follows the same Main to IO to Main pattern as the favourites helper. A failed query is
     * swallowed and leaves count at -1, which displays as "0".
     */
    private fun fetchRecentlyWatchedCountFromDB(holder: ViewHolder) {
        lifecycleScope?.launch(Dispatchers.Main) {

            var count = -1

            withContext(Dispatchers.IO) {
                try {
                    // The recently watched count is read without a type or user argument, unlike
                    // the favourites query.
                    count = liveStreamDBHandler?.liveRecentlyWatchedCount()!!
                } catch (e: Exception) {

                }

            }

            if (count == 0 || count == -1) {
                val tag = holder.tv_cat_count?.text?.toString()
                if (tag != "0") {
                    holder.tv_cat_count?.text = "0"
                }
                holder.tv_cat_count?.visibility = View.VISIBLE
            } else {
                holder.tv_cat_count?.text = count.toString()
                holder.tv_cat_count?.visibility = View.VISIBLE
            }

        }
    }


    /**
     * Nothing happens unless the activity reports isChannelsRecycelerviewLoadedCompletely as
     * "true", so clicks made while channels are still loading are ignored. Otherwise the clicked
     * row is styled as selected at once and the activity loads that category. notifyDataSetChanged
     * then rebinds every row, so the old selection loses its highlight through onBindViewHolder.
     */
    private fun loadCategory(holder: ViewHolder, position: Int) {
        if (context is DashboardTVActivity) {
            if (context.isChannelsRecycelerviewLoadedCompletely == "true") {

                // This must be updated before notifyDataSetChanged, because onBindViewHolder
                // decides the highlight by comparing each row with selected_cat_id.
                selected_cat_id = filteredData?.get(position)?.liveStreamCategoryID
                holder.containerLiveCategory?.setBackgroundResource(R.drawable.selector_live_selected_item)
                holder.tv_cat_name?.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.white,
                        null
                    )
                )
                holder.tv_cat_count?.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.white,
                        null
                    )
                )

                (context as DashboardTVActivity).loadLiveCategoryData(filteredData?.get(position)?.liveStreamCategoryID!!)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The dialog keeps the holder and position so that a correct PIN can call loadCategory for the
     * same row.
     */
    private fun showPasswordDialog(holder: ViewHolder, position: Int) {


        if (context is DashboardTVActivity) {


            val cdd =
                CustomDialogAskParentalPin(
                    context as Activity,
                    position,
                    holder
                )
            cdd.show()
        }


    }


    /**
     * This method gets the item id for the given position.
     */
    override fun getItemId(position: Int): Long {
        // The category ID is parsed as a Long, so "-1" gives -1. A null or non-numeric ID makes
        // the parse throw, and the method returns 0.
        return try {
            filteredData?.get(position)?.liveStreamCategoryID!!.toLong()
        } catch (e: java.lang.Exception) {
            0
        }
    }

    /**
     * This method returns filter object.
     */
    override fun getFilter(): Filter {
        return mFilter
    }

    /**
     * Each of the four views is found once per holder. Each lookup is asserted with !!, so a
     * layout missing any of these IDs throws when the holder is created.
     */
    class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        // set up the view holder to hold a view for each item in the list of filtered data.

        // Get a reference to the category name text view.
        var tv_cat_name: TextView? =
            itemView?.findViewById<TextView>(R.id.tv_category_name)!!
        var tv_cat_count: TextView? =
            itemView?.findViewById<TextView>(R.id.tv_category_count)!!
        var containerLiveCategory: ConstraintLayout? =
            itemView?.findViewById<ConstraintLayout>(R.id.cl_live_category)!!
        var lockIcon: ImageView? =
            itemView?.findViewById<ImageView>(R.id.iv_lock_icon)!!
    }

    /**
     * This restores the unfiltered list, as a reset after a search, and redraws every row.
     */
    fun loadAllCategories() {
        try {
            filteredData = allLiveCategories
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * This is the ItemFilter class. It filters the categories by their names using the given constraint.
     */
    inner class ItemFilter : Filter() {
        /**
         * android.widget.Filter runs this on a worker thread. The constraint is lowercased with
         * Locale.ROOT and compared with each lowercased category name. Example: "Sport" becomes
         * "sport", which matches "UK SPORTS" because its lowercase form is "uk sports".
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {

            // Put the categories whose names contain the constraint into the filter results.

            val filterString: String = constraint.toString().lowercase(Locale.ROOT)
            val results = FilterResults()

            // Create a new list for filtered data.
            val categoriesCount = allLiveCategories?.size!!
            // The list is presized to the full category count, which is the largest number of
            // matches possible.
            val filteredList = ArrayList<LiveStreamCategoryIdDBModel>(categoriesCount)

            // Get the matching categories.
            var obj: LiveStreamCategoryIdDBModel

            for (i in 0 until categoriesCount) {
                // get the object
                obj = allLiveCategories!![i]
                if (obj.liveStreamCategoryName?.lowercase(Locale.ROOT)!!
                        .contains(filterString) || obj.liveStreamCategoryName?.contains(
                        filterString
                    )!!
                ) {
                    filteredList.add(obj)
                }

            }
            // add the list of filtered data to the filtered result.
            results.values = filteredList
            // Both the values and the count are set, and publishResults reads only values.
            results.count = filteredList.size

            return results

        }

        /**
         * This method is called when performFiltering returns.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {

            // Assign the filtered list to the class level list which is associated with the recyclerView.
            try {
                // Filter calls this on the UI thread. The current rows are replaced by the
                // matching list, and an empty result tells the activity to show its no-category
                // state, while any other result hides it.
                filteredData = results.values as ArrayList<LiveStreamCategoryIdDBModel>?
                notifyDataSetChanged()

                if (filteredData != null && filteredData?.size == 0) {
                    if (context is DashboardTVActivity) {
                        context.noCategoryFound()
                    }
                } else {

                    if (context is DashboardTVActivity) {
                        context.hideNoCategoryFound()
                    }
                }

            } catch (e: Exception) {
            }
        }
    }

    /**
     * The favourites row is expected at index 1 of the current list. Its counter is set only if
     * that row's ID is "-1", but position 1 is redrawn in either case. With fewer than two rows,
     * get(1) throws and the update is silently skipped. On rebind, a "-1" row displays the size of
     * AppConst.liveFavouritesList.
     */
    fun addFavoritesInAdapter(favoriteList: ArrayList<LiveStreamsDBModel>) {

        try {
            if (!filteredData.isNullOrEmpty()) {
                if (filteredData?.get(1)?.liveStreamCategoryID == "-1") {
                    filteredData?.get(1)?.liveStreamCounter = favoriteList.size
                }
                notifyItemChanged(1)
            }
        } catch (e: Exception) {

        }


    }

    /**
     * This mirrors addFavoritesInAdapter for the recent row at index 2 with ID "-6". A list with
     * fewer than three rows throws, and the exception is swallowed.
     */
    fun addRecentInAdapter(recentList: ArrayList<LiveStreamsDBModel>) {
        try {
            if (!filteredData.isNullOrEmpty()) {
                if (filteredData?.get(2)?.liveStreamCategoryID == "-6") {
                    filteredData?.get(2)?.liveStreamCounter = recentList.size

                }
                notifyItemChanged(2)
            }
        } catch (e: Exception) {

        }

    }

    /**
     * This zeroes the favourites counter at index 1 under the same index and ID checks as
     * addFavoritesInAdapter.
     */
    fun allFavoritesRemoved() {
        try {
            if (!filteredData.isNullOrEmpty()) {
                if (filteredData?.get(1)?.liveStreamCategoryID == "-1") {
                    filteredData?.get(1)?.liveStreamCounter = 0

                }
                notifyItemChanged(1)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * This zeroes the recent counter at index 2 under the same index and ID checks as
     * addRecentInAdapter.
     */
    fun allRecentChannelsRemoved() {
        try {
            if (!filteredData.isNullOrEmpty()) {
                if (filteredData?.get(2)?.liveStreamCategoryID == "-6") {
                    filteredData?.get(2)?.liveStreamCounter = 0
                }
                notifyItemChanged(2)
            }
        } catch (e: Exception) {

        }
    }


    /**
     * The PIN is typed into four single-character fields. Save compares the joined digits with the
     * password stored for the logged-in user; a match loads the row's category and closes the
     * dialog, and otherwise a toast is shown.
     */
    inner class CustomDialogAskParentalPin(
        private val c: Activity,
        private val position: Int,
        private val holder: ViewHolder
    ) : Dialog(c) {
        /**
         * These are assigned in onCreate and must not be read before the dialog has been shown.
         */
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


            // Both buttons share one listener class, which tells them apart by view tag.
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()

            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            // Each field's listener keeps its own back-press state. The first back press arms the
            // close and moves focus to the next field if this one holds one character. A second
            // back press dismisses the dialog. callback clears the armed state, so the next back
            // press only arms again.
            et1.setListener(object : MyCustomEditText.MyEditTextListener {
                override fun callback() {

                    backPress = 0
                    shouldCloseDialog = false
                }

                var shouldCloseDialog = false
                var backPress = 0

                override fun backPressed() {
                    if (backPress > 0 || shouldCloseDialog) {
                        backPress = 0
                        shouldCloseDialog = false
                        this@CustomDialogAskParentalPin.dismiss()
                    } else {
                        backPress++
                        shouldCloseDialog = true
                        if (et1.text.toString().length == 1) {
                            et2.requestFocus()
                        }

                    }
                }

            })


            // This follows the same back-press pattern as the first field and moves focus on to
            // the third field.
            et2.setListener(object : MyCustomEditText.MyEditTextListener {
                override fun callback() {

                    backPress = 0
                    shouldCloseDialog = false
                }

                var shouldCloseDialog = false
                var backPress = 0

                override fun backPressed() {
                    if (backPress > 0 || shouldCloseDialog) {
                        backPress = 0
                        shouldCloseDialog = false
                        this@CustomDialogAskParentalPin.dismiss()
                    } else {
                        backPress++
                        shouldCloseDialog = true
                        if (et2.text.toString().length == 1) {
                            et3.requestFocus()
                        }

                    }
                }

            })

            // This follows the same pattern and moves focus on to the fourth field.
            et3.setListener(object : MyCustomEditText.MyEditTextListener {
                override fun callback() {

                    backPress = 0
                    shouldCloseDialog = false
                }

                var shouldCloseDialog = false
                var backPress = 0

                override fun backPressed() {
                    if (backPress > 0 || shouldCloseDialog) {
                        backPress = 0
                        shouldCloseDialog = false
                        this@CustomDialogAskParentalPin.dismiss()
                    } else {
                        backPress++
                        shouldCloseDialog = true
                        if (et3.text.toString().length == 1) {
                            et4.requestFocus()
                        }

                    }
                }

            })
            // The last field hands focus to the save button, so a D-pad user can confirm right
            // after the fourth digit.
            et4.setListener(object : MyCustomEditText.MyEditTextListener {
                override fun callback() {

                    backPress = 0
                    shouldCloseDialog = false
                }

                var shouldCloseDialog = false
                var backPress = 0

                override fun backPressed() {
                    if (backPress > 0 || shouldCloseDialog) {
                        backPress = 0
                        shouldCloseDialog = false
                        this@CustomDialogAskParentalPin.dismiss()

                    } else {
                        backPress++
                        shouldCloseDialog = true
                        if (et4.text.toString().length == 1) {
                            btnSave.requestFocus()
                        }
                    }
                }

            })

            // Focus starts on the first digit, so entry begins there without navigation.
            et1.requestFocus()
            // passSt holds either the entered PIN or the message to show, and the toast at the end
            // shows whichever one is left. Only a correct PIN returns early, which skips the
            // toast.
            btnSave.setOnClickListener {

                var savedPass = ""
                val sharedPrefs =
                    (c as DashboardTVActivity).sharedPrefs
                // The stored-password entry is matched by the username saved at login; "" is used
                // when no username is stored.
                val userName: String =
                    sharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!

                var passSt = ""
                if (et1.text.toString().isEmpty() || et2.text.toString().isEmpty() || et3.text.toString().isEmpty() || et4.text.toString().isEmpty()) {
                    passSt = "Please fill all fields"
                } else {
                    passSt =
                        et1.text.toString() + et2.text.toString() + et3.text.toString() + et4.text.toString()
                    // All password entries for the current user ID are scanned, and the last one
                    // whose userDetail equals userName with a non-empty password sets savedPass.
                    val allPasswordList =
                        liveStreamDBHandler?.getAllPassword(Common.getUserID(c))!!
                    allPasswordList.forEach {
                        if (it.userDetail.equals(userName)) {
                            if (it.userPassword!!.isNotEmpty()) {
                                savedPass = it.userPassword!!

                            }

                        }
                    }


                    // If no entry matched, savedPass stays "". This branch is reached only when
                    // all four fields are non-empty, so the entered PIN cannot equal it.
                    if (passSt == savedPass) {
                        // The category is loaded before the dismiss, using the holder and position
                        // captured when the dialog was opened.
                        loadCategory(holder, position)
                        dismiss()
                        return@setOnClickListener
                    } else {
                        passSt = "Incorrect Pin"
                    }


                }
                Common.showToast(c, passSt)
            }

            btnCancel.setOnClickListener {
                dismiss()
            }


        }

        /**
         * Buttons are identified by their tags "btn_save" and "btn_cancel", so the dialog layout
         * must set those tags on them.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {

                try {
                    if (hasFocus) {

                        val tag = v?.tag
                        if (v != null && tag == "btn_save") {
                            val textColor =
                                tvSave ?: return
                            textColor.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                            )
                        } else if (v != null && v.tag == "btn_cancel") {
                            val textColor =
                                tvCancel ?: return
                            textColor.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                            )
                        }

                    } else {
                        // On focus loss both labels go back to the theme's black-and-white text
                        // colour, the reverse of the white set on focus gain.
                        val themeTextColor =
                            Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)

                        if (v != null && v.tag == "btn_save") {
                            val textColor =
                                tvSave ?: return
                            textColor.setTextColor(themeTextColor)
                        } else if (v != null && v.tag == "btn_cancel") {
                            val textColor =
                                tvCancel ?: return
                            textColor.setTextColor(themeTextColor)
                        }

                    }
                } catch (e: Exception) {
                }
            }
        }
    }

}
