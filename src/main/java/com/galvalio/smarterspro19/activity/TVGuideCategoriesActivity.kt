/*
 * Shows a D-pad-driven list of live TV categories and opens the guide for the one picked. onCreate
 * sets up the view, the login preferences and the DB handler, then starts loadCategoriesFromDB.
 * That method reads the categories on the IO dispatcher, puts "All" and "Favourites" entries at
 * the front, and builds the adapter and the recycler on the main thread. On each resume, the live
 * favourites are read once from Firebase and the shared AppConst.liveFavouritesList is rebuilt
 * from the local DB, then the adapter is asked to refresh them. Up/down key presses are throttled,
 * and handleCategoryClick passes the chosen category's id and name to TVGuideActivity.
 */
package com.galvalio.smarterspro19.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.MultiPlayerCategoriesAdapter
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.ActivityTvguideCategoriesBinding
import com.galvalio.smarterspro19.model.LiveStreamCategoryIdDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TVGuideCategoriesActivity : BaseActivity() {

    /**
     * Set in onCreate; every later access goes through safe calls, so work done after the views
     * are gone does nothing.
     */
    private var binding: ActivityTvguideCategoriesBinding? = null
    var context: Context? = null
    private var loginSharedPreferences: SharedPreferences? = null
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    /**
     * Holds the DB categories plus the two entries added in front; liveListDetailAvailable is then
     * pointed at this same list, which is the one handed to the adapter.
     */
    var liveListDetail: ArrayList<LiveStreamCategoryIdDBModel>? = null
    var liveListDetailAvailable: ArrayList<LiveStreamCategoryIdDBModel>? = null
    var multiPlayerCategoriesAdapter: MultiPlayerCategoriesAdapter? = null
    var ref: DatabaseReference? = null

    /**
     * Throttle window in milliseconds. With a press at 1000 ms, a press at 1100 is swallowed
     * because 100 < 150, while a press at 1200 passes and becomes the new reference time.
     */
    private val DpadPauseTime = 150
    private var DPADLastPressTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvguideCategoriesBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        
        context = this

        // Load login shared preferences
        loginSharedPreferences = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, 0)
        
        // Initialize DB handler
        liveStreamDBHandler = LiveStreamDBHandler(this)

        // Runs last because the loader uses liveStreamDBHandler and loginSharedPreferences, which
        // are set just above.
        loadCategoriesFromDB()
    }

    private fun loadCategoriesFromDB() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The spinner is shown before the IO work and hidden only in the branch that builds
            // the adapter, so it stays visible when no list is shown.
            binding?.containerLoadingCategories?.visibility = View.VISIBLE
            
            withContext(Dispatchers.IO) {
                try {
                    if (context != null) {
                        // Clears the previous result before the list is fetched again and
                        // reassigned below.
                        liveListDetailAvailable?.clear()
                        liveListDetail = liveStreamDBHandler?.allliveCategories
                        
                        // The total count of "live" streams becomes the counter of the synthetic
                        // "All" entry; if the handler is null, the !! throws and the catch below
                        // skips the rest of this block.
                        val liveStreamsCount = liveStreamDBHandler?.getStreamsCount("live")!!

                        val allLiveCategory = LiveStreamCategoryIdDBModel()
                        val favouriteLiveCategory = LiveStreamCategoryIdDBModel()

                        // The synthetic ids are "0" for All and "-1" for Favourites, so no real
                        // category id should use either value.
                        allLiveCategory.liveStreamCategoryID = "0"
                        allLiveCategory.liveStreamCategoryName = resources.getString(R.string.all)
                        allLiveCategory.liveStreamCounter = liveStreamsCount

                        favouriteLiveCategory.liveStreamCategoryID = "-1"
                        favouriteLiveCategory.liveStreamCategoryName = resources.getString(R.string.favourites)
                        // Takes the size of the shared favourites list at the moment this runs;
                        // later changes reach the adapter through notifyFavorites.
                        favouriteLiveCategory.liveStreamCounter = AppConst.liveFavouritesList.size

                        // Fixed positions: All is always row 0 and Favourites row 1, ahead of
                        // every DB category.
                        liveListDetail?.add(0, allLiveCategory)
                        liveListDetail?.add(1, favouriteLiveCategory)
                        
                        liveListDetailAvailable = liveListDetail
                    }
                } catch (e: Exception) {
                }
            }

            // Setup Adapter on Main Thread
            if (Common.getCurrentAPPType(context!!) != AppConst.TYPE_M3U) {
                 // The adapter is built only for app types other than M3U and only when at least
                 // the list exists and is non-empty.
                 if (!liveListDetailAvailable.isNullOrEmpty()) {
                    multiPlayerCategoriesAdapter = MultiPlayerCategoriesAdapter(
                        this@TVGuideCategoriesActivity,
                        liveListDetailAvailable!!,
                        liveStreamDBHandler,
                        loginSharedPreferences
                    )
                    
                    // Spacing, alignment and scroll behaviour are configured before the adapter is
                    // attached inside the setup method.
                    setupCategoriesRecyclerView()

                    binding?.containerLoadingCategories?.visibility = View.GONE
                    binding?.tvNoRecordFound?.visibility = View.GONE
                    
                    // Gives the list focus so D-pad keys move through categories right away.
                    binding?.rvCategories?.requestFocus()
                }
            }
        }
    }

    private fun setupCategoriesRecyclerView() {
        binding?.rvCategories?.apply {
                 val itemSpacing = resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing)
                 val edgeSpacing = resources.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)
                 val perpendicularSpacing = resources.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list)
                 // Adds item, edge and cross-axis spacing taken from the dimension resources.
                 val ornamentDecoration = com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration.create(itemSpacing, perpendicularSpacing, edgeSpacing)
                addItemDecoration(ornamentDecoration)
        }

        // Lays out extra content worth half the list's width before the first visible item and
        // none after the last one.
        binding?.rvCategories?.setExtraLayoutSpaceStrategy(object : com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvCategories?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int = 0
        })

        // Aligns the focused item with the middle of the list: the parent anchor sits at 0.5 of
        // its size from the min edge, and the child anchor at 0.5 of the child's own size.
        val mediaFocusConfig = com.rubensousa.dpadrecyclerview.ParentAlignment(
            edge = com.rubensousa.dpadrecyclerview.ParentAlignment.Edge.MIN,
            fraction = 0.5f
        )

        val recyclerViewFocusConfig = com.rubensousa.dpadrecyclerview.ChildAlignment(
            fraction = 0.5f
        )

        binding?.rvCategories?.setParentAlignment(mediaFocusConfig, true)
        binding?.rvCategories?.setChildAlignment(recyclerViewFocusConfig, true)
        
        val linearInterpolator = LinearInterpolator()
        // Every smooth scroll lasts 150 ms at a constant speed, whatever the distance dx/dy.
        val smoothScrollByConfig = object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int = 150
            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator = linearInterpolator
        }
        binding?.rvCategories?.setSmoothScrollBehavior(smoothScrollByConfig)

        binding?.rvCategories?.setHasFixedSize(true)
        // Focus may leave the list at both ends and on both sides, so D-pad movement can reach
        // other views.
        binding?.rvCategories?.setFocusOutAllowed(true, true)
        binding?.rvCategories?.setFocusOutSideAllowed(true, true)

        binding?.rvCategories?.adapter = multiPlayerCategoriesAdapter

        binding?.rvCategories?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
            }
        })
    }

    // Refresh live tv favorites whenever the activity is resumed
    override fun onResume() {
        // Favourites are refreshed before super.onResume; any exception from starting the fetch is
        // ignored.
        try {
            getLiveFavoritesFromFirebaseOneTime()
        } catch (e: Exception) {}
        super.onResume()
    }

    // Get live tv favorites from Firebase
    private fun getLiveFavoritesFromFirebaseOneTime() {
        try {
            ref = FirebaseDatabase.getInstance().reference
            val firebaseDBName = Common.getFirebaseRootNodeAddress(
                context!!,
                AppConst.useMD5forFirebaseEncryption
            )
            // Reads <root>/Fav/LiveTv once with a single-value listener, so no updates arrive
            // after this read.
            ref?.child(firebaseDBName)?.child("Fav")?.child("LiveTv")?.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    try {
                        if (dataSnapshot.exists()) {
                            // Load favourites
                            val oldFormatFavList = ArrayList<String>()
                            val newFormatFavMap = HashMap<String, Long>()
                            // Each child key is a stream id. A Long value marks the timestamped
                            // format, and any other value is treated as the old format, with
                            // duplicate ids skipped.
                            for (data in dataSnapshot.children) {
                                val value = data.key!!
                                val ts = data.value
                                if (ts is Long)
                                    newFormatFavMap[value] = ts
                                else if (!oldFormatFavList.contains(value))
                                    oldFormatFavList.add(value)
                            }

                            // If new format items, sort them according to time last added and append at the end
                            if (newFormatFavMap.isNotEmpty()) {
                                // Timestamped ids are appended in ascending time order. When any
                                // exist, the whole list is then sorted as strings, so ids "3" and
                                // "12" end up as "12","3". With only old-format entries, the
                                // Firebase order is kept.
                                val sortedTimeMap = newFormatFavMap.toList().sortedBy { (_, value) -> value }.toMap()
                                for ((key, _) in sortedTimeMap) {
                                    oldFormatFavList.add(key)
                                }

                                // Sort the combined list
                                oldFormatFavList.sort()
                            }

                            // The shared list is cleared on the main thread, and each id is then
                            // looked up in the local DB on the IO dispatcher.
                            lifecycleScope.launch(Dispatchers.Main) {
                                AppConst.liveFavouritesList.clear()
                                withContext(Dispatchers.IO) {
                                    if (oldFormatFavList.isNotEmpty()) {
                                        for (favVal in oldFormatFavList) {
                                            if (favVal != null) {
                                                val liveStream =
                                                    liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(
                                                        favVal,
                                                        "live"
                                                    )
                                                // An id is added only when the DB returns a stream
                                                // whose streamId equals it, so favourites missing
                                                // from the local DB are dropped.
                                                if (liveStream!!.streamId == favVal) {
                                                    AppConst.liveFavouritesList.add(liveStream)
                                                    // The adapter is refreshed after each matched
                                                    // favourite, and only when it holds at least one
                                                    // item.
                                                    if (multiPlayerCategoriesAdapter != null && multiPlayerCategoriesAdapter?.itemCount != null) {
                                                        if (multiPlayerCategoriesAdapter?.itemCount!! > 0)
                                                            multiPlayerCategoriesAdapter?.notifyFavorites()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } // withContext
                            } // launch - Coroutine
                        } else {
                            // When the node is absent, all favourites are cleared and the adapter
                            // is refreshed directly in the callback.
                            AppConst.liveFavouritesList.clear()
                            if (multiPlayerCategoriesAdapter != null && multiPlayerCategoriesAdapter?.itemCount != null) {
                                if (multiPlayerCategoriesAdapter?.itemCount!! > 0)
                                    multiPlayerCategoriesAdapter?.notifyFavorites()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // On cancellation nothing changes, so the favourites list keeps its previous
                // contents.
                override fun onCancelled(databaseError: DatabaseError) {
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Up and down share one timestamp, so a down press within 150 ms of an up press is also
     * swallowed; returning true consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime)
                return true
            DPADLastPressTime = System.currentTimeMillis()
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
             if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime)
                return true
            DPADLastPressTime = System.currentTimeMillis()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handle category click
     */
    fun handleCategoryClick(categoryId: String?, categoryName: String?) {
        // Sends the clicked category's id and name as extras under these keys to TVGuideActivity.
        val intent = Intent(context, TVGuideActivity::class.java)
        intent.putExtra("SELECTED_CATEGORY_ID", categoryId)
        intent.putExtra("SELECTED_CATEGORY_NAME", categoryName)
        startActivity(intent)
    }
}
