/*
 * Builds a TV series browse screen with a slider of at most three entries above a vertical list of
 * category rows, each holding the cached series of one category, plus an optional favorites row
 * with category ID "-1" at the top. onCreateView sets things up in a fixed order: the favorites
 * listener, the main list, the slider, then the category rows, which are assembled on the IO
 * dispatcher from the shared AppConst caches. A Firebase value listener is attached in onStart and
 * detached in onStop. It turns the favorites node into an ordered ID list, matches that list
 * against cached series and rebuilds the favorites row. onKeyDown moves between screen states 0 to
 * 3 by applying constraint sets, blocking and unblocking focus and animating header and shadow
 * views. screenNumber, rowIndex and favouriteStreams are the state these paths share.
 */
package com.galvalio.smarterspro19.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.adapter.MoviesSliderAdapter
import com.galvalio.smarterspro19.adapter.SeriesCategoriesAdapter
import com.galvalio.smarterspro19.adapter.SeriesPosterAdapter
import com.galvalio.smarterspro19.databinding.FragmentSeriesBinding
import com.galvalio.smarterspro19.model.LiveStreamCategoryIdDBModel
import com.galvalio.smarterspro19.model.RecentMoviesInfoModel
import com.galvalio.smarterspro19.model.SeriesDBModel
import com.galvalio.smarterspro19.model.SeriesModelClass
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.SmartersLog
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeriesFragment : Fragment() {
    /**
     * Firebase path segment under which the Fav/Series node is read. It is set in onCreateView and
     * also handed to SeriesCategoriesAdapter.
     */
    private var rootNode = ""
    /**
     * Set in onAttach, or in onCreateView if still null. Nearly every method casts it to
     * DashboardTVActivity, so those calls expect that host.
     */
    var contextt: Context? = null
    /**
     * Inflated in onCreateView. Every view access goes through it with ?. or !!, and most of those
     * accesses sit inside try blocks.
     */
    private var binding: FragmentSeriesBinding? = null
    var seriesCategoriesAdapter: SeriesCategoriesAdapter? = null
    /**
     * Copy of AppConst.seriesCategoryList, refilled on each mainContentRecyclerView run.
     */
    var seriesCategoryList = ArrayList<LiveStreamCategoryIdDBModel?>()
    /**
     * Row data given to SeriesCategoriesAdapter; the adapter receives this same list instance.
     * When favorites exist they sit at index 0.
     */
    var finalSeriesList = ArrayList<SeriesModelClass>()
    /**
     * Minimum gap in ms between accepted up or down presses. For example, a press at 1000 ms
     * followed by one at 1300 ms is swallowed because 300 < 450.
     */
    private val DpadPauseTime = 450
    /**
     * Shorter gap used for left and right presses, and only while a poster (rl_outer) has focus.
     */
    private val DpadPauseTimeLeftRight = 150
    /**
     * Loaded from fragment_series_2 and applied when moving from the slider into the rows (screen
     * 1 to 2).
     */
    private val constraintSetMainContent = ConstraintSet()
    /**
     * Loaded from fragment_series_3 and applied when moving from screen 2 to 3.
     */
    private val constraintSetMainContent2 = ConstraintSet()
    /**
     * Last row position passed to onReceiveRowIndex. It is read by
     * removeFavoriteRowAndNotifyAdapter, screenNo2_dpadUP and resetFocus.
     */
    var rowIndex = -1
    /**
     * Row whose title is currently zoomed; -1 means none. It is reset when focus returns to the
     * slider, so the next row entered zooms again.
     */
    private var currentlyZoomRecyclerViewIndex = -1
    /**
     * One timestamp shared by all four directions, so an accepted up press also delays a following
     * down press, and the reverse.
     */
    private var DPADLastPressTimeVOD: Long = 0
    /**
     * Cloned from the freshly inflated layout before any other set is applied, so it holds the
     * initial arrangement that screenNo1_dpadUP restores.
     */
    private val constraintSetHeadertitles = ConstraintSet()
    /**
     * Display density used to turn dp into px, as in (scale * 35 + 0.5). For example, density 2
     * gives 70.5, which truncates to 70.
     */
    var scale = 0f
    /**
     * 0 means the header tab has focus, 1 the slider, 2 the rows with header hidden, and 3 after
     * fragment_series_3 has been applied. Down steps it up by one and the up handlers step it
     * down.
     */
    var screenNumber = 0
    /**
     * Entries shown in the slider; setSliderAdapter fills it with at most three.
     */
    private var setSliderImages: ArrayList<RecentMoviesInfoModel?>? = null
    private var slideDown: Animation? = null
    var fadeIn: Animation? = null
    /**
     * Set only when no rows could be built. It makes every down press a consumed no-op.
     */
    private var blockDPAD = false
    /**
     * Favorites matched to cached series, in favorites order. mainContentRecyclerView uses this
     * same list as the favorites row's data.
     */
    private val favouriteStreams = ArrayList<SeriesDBModel?>()
    /**
     * Created once in initializeSeriesFavoriteValueEventListener. The same instance must be kept
     * so onStart and onStop can remove what they added.
     */
    var seriesFavoriteValueEventListener: ValueEventListener? = null
    private var firebaseDBReference: DatabaseReference? = null
    /**
     * Set by favoriteRowRemoved so that the next screenNo2_dpadUP runs its slider animation
     * whatever rowIndex is. That call then clears it.
     */
    private var isFavoritesRowRemoved = false
    private var seriesSliderAdapter: MoviesSliderAdapter? = null
    /**
     * Captured after each completed layout of rvMainContent and null before the first one. The
     * title zoom helpers look up row views through it.
     */
    private var layoutManagerMainContent: RecyclerView.LayoutManager? = null
    private var layoutManagerMoviesSlider: RecyclerView.LayoutManager? = null
    /**
     * Builds the favorites listener only if none exists, so repeated calls leave the registered
     * instance untouched.
     */
    private fun initializeSeriesFavoriteValueEventListener() {
        if (seriesFavoriteValueEventListener == null) {
            seriesFavoriteValueEventListener = object : ValueEventListener {
                override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) {
                    try {
                        if (snapshot.exists()) {
                            snapshot.value
                            // Children with a Long value go into the map with that value as sort
                            // key. Any other child is listed by key in iteration order, with
                            // duplicate keys skipped.
                            val uniqueFavouritesList = ArrayList<String?>()
                            val sortedFavouritesMap =
                                HashMap<String, Long>()

                            for (postSnapshot in snapshot.children) {
                                if (postSnapshot.value != null && postSnapshot.value is Long) {
                                    sortedFavouritesMap[postSnapshot.key!!] =
                                        postSnapshot.value as Long
                                } else {
                                    if (!uniqueFavouritesList.contains(postSnapshot.key)) {
                                        uniqueFavouritesList.add(postSnapshot.key)
                                    }
                                }
                            }
                            // When Long entries exist, they are sorted ascending and appended
                            // after the other keys, and then the whole list is reversed. Example:
                            // a=true, b=5, c=9 gives [a] then [a,b,c] then [c,b,a]. If no child is
                            // a Long, the iteration order is kept unreversed.
                            if (!sortedFavouritesMap.isEmpty()) {
                                val finalFavorites =
                                    sortedFavouritesMap.toList()
                                        .sortedBy { it.second }
                                        .toMap()
                                for (entry in finalFavorites.entries) {
                                    uniqueFavouritesList.add(
                                        entry.key
                                    )
                                }
                                uniqueFavouritesList.reverse()
                            }
                            // The row update runs in lifecycleScope, so it is cancelled with the
                            // fragment's lifecycle instead of touching views after destruction.
                            lifecycleScope.launch(Dispatchers.Main) {
                                loadFavouriteRows(uniqueFavouritesList)
                            }
                        } else {
                            // A missing favorites node removes the favorites row and clears the
                            // shared favorites list.
                            removeFavoriteRowAndNotifyAdapter()
                        }
                    } catch (ignored: Exception) {
                    }
                }

                // Cancelled reads are ignored, so the current favorites row stays as it is.
                override fun onCancelled(databaseError: DatabaseError) {}
            }
        }
    }

    /**
     * Runs on the main dispatcher and stops at once while no categories are cached. Matching runs
     * on IO, and any exception, including a null list hitting !!, ends the call silently.
     */
    private suspend fun loadFavouriteRows(uniqueFavouritesList: ArrayList<String?>?) = withContext(Dispatchers.Main) {
        try {
            if (AppConst.seriesCategoryList.isEmpty()) {
                return@withContext
            }
            // For each favorite ID in order, searches AppConst.seriesStream linearly for a series
            // whose seriesID string is equal, and keeps only the first hit. IDs with no match are
            // dropped, so the result follows the favorites order and costs IDs × streams
            // comparisons.
            val matchedStreams = withContext(Dispatchers.IO) {
                val matched = ArrayList<SeriesDBModel?>()
                for (j in uniqueFavouritesList!!.indices) {
                    for (i in AppConst.seriesStream.indices) {
                        if (uniqueFavouritesList[j].equals(
                                java.lang.String.valueOf(
                                    AppConst.seriesStream[i]?.seriesID
                                )
                            )
                        ) {
                            matched.add(AppConst.seriesStream[i])
                            break
                        }
                    }
                }
                matched
            }
            // The shared list is replaced only after the IO work, back on the main dispatcher.
            favouriteStreams.clear()
            favouriteStreams.addAll(matchedStreams)
            // While the activity is still loading, only favouriteStreams is refreshed, and
            // mainContentRecyclerView later builds the row from it. An empty ID list also stops
            // here and leaves the existing row untouched.
            if ((contextt as DashboardTVActivity).isLoadingSeriesContent || uniqueFavouritesList!!.isEmpty()) {
                return@withContext
            }
            // This local list shadows the field. The field is reached below through
            // this@SeriesFragment.
            val finalSeriesList =
                (contextt as DashboardTVActivity)
                    .fillSeriesFavouriteRows(favouriteStreams)
            // The current favorites row is cleared before the rebuilt one is inserted at index 0.
            removeFavoriteRowAndNotifyAdapter()
            if (!finalSeriesList.isEmpty()) {
                for (i in finalSeriesList.indices) {
                    // Only the first returned row with category ID "-1" is used. Its series become
                    // AppConst.seriesFavouritesList, and it goes to index 0 of the adapter's list.
                    if (finalSeriesList[i]!!.liveStreamCategoryID.equals("-1")) {
                        AppConst.seriesFavouritesList = finalSeriesList[i]!!.seriesList
                        this@SeriesFragment.finalSeriesList.add(0, finalSeriesList[i]!!)
                        try {
                            seriesCategoriesAdapter?.notifyRowWithCategoryID("-1")
                        } catch (ignored: Exception) {
                        }
                        // Passing "-1" always takes the notifyDataSetChanged branch of
                        // favoriteRowInsertedFirstTime.
                        favoriteRowInsertedFirstTime("-1")
                        (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing =
                            true
                        break
                    }
                }
            } else {
                // No favorites rows came back, so the shared list is emptied, the row is removed
                // and the slider is redrawn.
                AppConst.seriesFavouritesList.clear()
                withContext(Dispatchers.Main) {
                    removeFavoriteRowAndNotifyAdapter()
                    notifySliderAdapter()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Clears the shared favorites, flags the activity, and asks the adapter to drop the favorites
     * row, passing rowIndex. Stream IDs queued in AppConst.seriesStreamIDsToNotify are then sent
     * to the poster adapter of the focused row.
     */
    fun removeFavoriteRowAndNotifyAdapter() {
        AppConst.seriesFavouritesList.clear()
        (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = false
        try {
            seriesCategoriesAdapter?.removeFavoritesRowFromAdapter(rowIndex, "", 0)
        } catch (ignored: Exception) {
        }
        try {
            if (!AppConst.seriesStreamIDsToNotify.isEmpty()) {
                val streamIDsList = ArrayList<String>()
                // The IDs are copied before the shared collection is cleared, so the poster
                // adapter keeps its own list.
                streamIDsList.addAll(AppConst.seriesStreamIDsToNotify)
                notifySubAdapterWithStreamIDAfterResume(streamIDsList)
                AppConst.seriesStreamIDsToNotify.clear()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Fills the slider with the last three entries of AppConst.seriesFragmentPosterList, kept in
     * their original order. If that list is empty, it falls back to the database, then creates the
     * adapter and configures rvSliderMovies.
     */
    private fun setSliderAdapter() {
        setSliderImages = ArrayList()
        try {
            // This reverses a copy of the shared list, so the shared order is left as it is.
            val reversedPosterList = AppConst.seriesFragmentPosterList.reversed()
            val seriesSeriesList = ArrayList<RecentMoviesInfoModel?>()
            // Example: [A,B,C,D,E] reversed is [E,D,C,B,A]. The first three are [E,D,C], and
            // reversing them again gives [C,D,E]. A list of three or fewer is taken whole and ends
            // in its original order.
            if (reversedPosterList.size > 3) {
                for (i in 0..2) {
                    seriesSeriesList.add(reversedPosterList[i])
                }
            } else {
                seriesSeriesList.addAll(reversedPosterList)
            }
            seriesSeriesList.reverse()
            // The list already holds at most three entries, so both branches copy it whole.
            if (!seriesSeriesList.isEmpty() && seriesSeriesList.size >= 3) {
                for (i in seriesSeriesList.indices) {
                    setSliderImages?.add(seriesSeriesList[i])
                    if (setSliderImages?.size == 3) {
                        break
                    }
                }
            } else {
                setSliderImages?.addAll(seriesSeriesList)
            }
        } catch (ignored: Exception) {
        }
        // The fallback takes the first three series of category ID "-5" from the database, and
        // only when more than three rows return. With three or fewer, the slider stays empty.
        if (setSliderImages!!.isEmpty()) {
            val dbSeriesList = (contextt as DashboardTVActivity).liveStreamDBHandler?.getAllSeriesStreamsWithCategoryId("-5")!!
            if (dbSeriesList != null && !dbSeriesList.isEmpty() && dbSeriesList.size > 3) {
                for (i in 0..2) {
                    val recentMovie = RecentMoviesInfoModel()
                    recentMovie.num = Common.parseIntZero(dbSeriesList[i].num!!)
                    recentMovie.name = dbSeriesList[i].name
                    recentMovie.streamID = dbSeriesList[i].seriesID.toString()
                    recentMovie.cover = dbSeriesList[i].cover
                    recentMovie.backdropPath = dbSeriesList[i].cover
                    recentMovie.description = dbSeriesList[i].plot
                    recentMovie.cast = dbSeriesList[i].cast
                    recentMovie.director = dbSeriesList[i].director
                    recentMovie.genre = dbSeriesList[i].genre
                    recentMovie.releaseDate = dbSeriesList[i].releaseDate
                    recentMovie.lastModified = dbSeriesList[i].last_modified
                    recentMovie.rating = dbSeriesList[i].rating
                    recentMovie.categoryID = dbSeriesList[i].categoryId
                    recentMovie.youtubeTrailer = dbSeriesList[i].youTubeTrailer
                    // This assignment replaces the cover set a few lines above, so backdropPath
                    // ends up holding the series backdrop.
                    recentMovie.backdropPath = dbSeriesList[i].backdrop
                    recentMovie.type = "series"
                    setSliderImages?.add(recentMovie)
                }
            }
        }

        // The adapter is created even when the slider list is empty. It shares
        // posterBGColorPalleteView with the category adapter.
        seriesSliderAdapter = MoviesSliderAdapter(
            contextt!!, setSliderImages!!,
            binding?.posterBGColorPalleteView!!, "series",
            (contextt as DashboardTVActivity).liveStreamDBHandler
        )
        if (binding?.rvSliderMovies != null) {
            binding?.rvSliderMovies
                ?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                    // Lays out extra items covering half the slider's width beyond the start edge,
                    // and none beyond the end.
                    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                        return binding!!.rvSliderMovies!!.width / 2
                    }

                    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                        return 0
                    }
                })
            // A 35 dp offset in px. For example, density 1.5 gives 52.5 + 0.5 = 53.
            val edgeSize = (scale * 35 + 0.5f).toInt()
            // Aligns the selected slider item at 45% of the parent, using edgeSize as the offset
            // from the edges.
            val decorationConfig = ParentAlignment(
                ParentAlignment.Edge.MIN_MAX,
                edgeSize, 0.45f, true, false
            )
            binding?.rvSliderMovies?.setParentAlignment(decorationConfig, true)
            val interpolator = LinearInterpolator()
            binding?.rvSliderMovies?.setSmoothScrollBehavior(
                object : DpadRecyclerView.SmoothScrollByBehavior {
                    // UNDEFINED_DURATION makes RecyclerView derive the duration from the distance.
                    // One linear interpolator instance serves every scroll.
                    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                        return RecyclerView.UNDEFINED_DURATION
                    }

                    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                        return interpolator
                    }
                }
            )
            binding?.rvSliderMovies?.setHasFixedSize(true)
            // Focus can't leave the slider past either end. onKeyDown moves focus in and out of
            // the slider itself.
            binding?.rvSliderMovies?.setFocusOutAllowed(false, false)
            binding?.rvSliderMovies?.adapter = seriesSliderAdapter
            binding?.rvSliderMovies?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    // Captured after each slider layout.
                    layoutManagerMoviesSlider =
                        binding
                            ?.rvSliderMovies?.layoutManager
                }
            })
        }
    }

    /**
     * Configures rvMainContent once per view. The adapter assigned here is null on first creation,
     * and mainContentRecyclerView later sets the real one.
     */
    private fun setupRecyclerviewOneTime() {
        if (binding?.rvMainContent != null) {
            // A 1 dp offset in px. For example, density 2 gives 2.5, which truncates to 2.
            val itemSpacing = (1 * resources.displayMetrics.density + 0.5f).toInt()
            // Keeps the selected row aligned at 40% of the list height, measured against the MIN
            // edge.
            val decorationConfig = ParentAlignment(
                ParentAlignment.Edge.MIN, itemSpacing, 0.4f, true, false
            )
            binding?.rvMainContent?.setParentAlignment(decorationConfig, true)
            binding?.rvMainContent?.setHasFixedSize(true)
            // Caps how many alignment steps can queue while a key is held and smooth scrolls pile
            // up.
            binding?.rvMainContent?.setSmoothScrollMaxPendingAlignments(2)
            val interpolator = LinearInterpolator()
            binding?.rvMainContent?.setSmoothScrollBehavior(
                object : DpadRecyclerView.SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                        return RecyclerView.UNDEFINED_DURATION
                    }

                    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                        return interpolator
                    }
                }
            )
            // Focus may leave through the front, which up presses rely on, but not through the
            // back.
            binding?.rvMainContent?.setFocusOutAllowed(true, false)
            binding?.rvMainContent?.addItemDecoration(
                com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration.create(50, 0, 0)
            )
            binding?.rvMainContent?.adapter = seriesCategoriesAdapter
            binding?.rvMainContent?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    layoutManagerMainContent = binding?.rvMainContent?.layoutManager
                }
            })
        }
    }

    /**
     * Shown while mainContentRecyclerView builds the rows. Both lists are hidden so they can't
     * take focus meanwhile.
     */
    private fun showSeriesLoadingShimmer() {
        binding?.rvSliderMovies?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()
    }

    /**
     * Called on both outcomes of mainContentRecyclerView. In the empty case, rvMainContent is then
     * made visible even though that branch hid it first.
     */
    private fun hideSeriesLoadingShimmer() {
        binding?.rvSliderMovies?.visibility = View.VISIBLE
        binding?.rvMainContent?.visibility = View.VISIBLE
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE
    }

    /**
     * An empty id selects row 0 after 100 ms, posted so it runs after the pending layout. Any
     * other id refreshes the whole category adapter.
     */
    fun favoriteRowInsertedFirstTime(id: String?) {
        if (id == "") {
            try {
                binding?.rvMainContent?.postDelayed({
                    binding?.rvMainContent?.setSelectedPosition(0)
                }, 100)
            } catch (ignored: Exception) {
            }
        } else {
            seriesCategoriesAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sets the removal flag, selects row 0 after 150 ms, and then, from inside that callback,
     * selects poster rowIndex in the focused row another 150 ms later. The parameter shadows the
     * rowIndex field.
     */
    fun favoriteRowRemoved(rowIndex: Int) {
        try {
            isFavoritesRowRemoved = true
            binding?.rvMainContent?.postDelayed({
                binding?.rvMainContent?.setSelectedPosition(0)
                binding?.rvMainContent?.postDelayed({
                    val recyclerView2 =
                        binding?.rvMainContent?.focusedChild
                            ?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)
                    recyclerView2?.setSelectedPosition(rowIndex)
                    // Passing false means the slider animation runs here only because
                    // isFavoritesRowRemoved was just set.
                    screenNo2_dpadUP(false)
                }, 150)
            }, 150)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Rebuilds all rows: clears them, shows the shimmer, groups the cached series by category on
     * IO, prepends favorites if any, and then installs a new adapter or shows the empty state. The
     * activity is told the load finished either way.
     */
    fun mainContentRecyclerView() {
        try {
            finalSeriesList.clear()
        } catch (ignored: Exception) {
        }
        lifecycleScope.launch(Dispatchers.Main) {
            showSeriesLoadingShimmer()
            withContext(Dispatchers.IO) {
                // One row per category, filled with the cached series of that category
                seriesCategoryList.clear()
                seriesCategoryList.addAll(AppConst.seriesCategoryList)
                for (category in seriesCategoryList) {
                    val seriesList = ArrayList<SeriesDBModel?>()
                    for (series in AppConst.seriesStream) {
                        // Each category scans all cached series, and categories with no series get
                        // no row.
                        if (series?.categoryId == category?.liveStreamCategoryID) {
                            seriesList.add(series)
                        }
                    }
                    if (seriesList.isNotEmpty()) {
                        val categoryModel = SeriesModelClass()
                        // Numbering starts at 1, so the first category row gets 1 and 0 stays free
                        // for favorites. For example, the third row added, when the list size is
                        // 2, gets 3.
                        categoryModel.currentIndexPosition = finalSeriesList.size + 1
                        categoryModel.liveStreamCategoryID = category?.liveStreamCategoryID
                        categoryModel.liveStreamCategoryName = category?.liveStreamCategoryName
                        categoryModel.seriesList = seriesList
                        finalSeriesList.add(categoryModel)
                    }
                }
            }
            // favouriteStreams holds data only if the Firebase listener has already delivered.
            // Later refills of that list change this row's data, because the same instance is
            // used.
            if (!favouriteStreams.isEmpty()) {
                val seriesModel = SeriesModelClass()
                (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = true
                seriesModel.currentIndexPosition = 0
                seriesModel.liveStreamCategoryID = "-1"
                seriesModel.liveStreamCategoryName = "Favorites"
                seriesModel.seriesList = favouriteStreams
                finalSeriesList.add(0, seriesModel)
            } else {
                (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = false
            }
            if (!finalSeriesList.isEmpty()) {
                // A fresh adapter is created on every rebuild, so views bound to the old one are
                // replaced.
                seriesCategoriesAdapter = SeriesCategoriesAdapter(
                    requireContext(),
                    finalSeriesList,
                    binding?.posterBGColorPalleteView!!,
                    lifecycleScope,
                    (contextt as DashboardTVActivity).liveStreamDBHandler,
                    firebaseDBReference,
                    rootNode
                )
                if (binding?.rvMainContent != null) {
                    binding?.rvMainContent?.adapter = seriesCategoriesAdapter
                }
                (contextt as DashboardTVActivity).isLoadingSeriesContent = false
                hideSeriesLoadingShimmer()
            } else {
                // The empty state sets blockDPAD and leaves isLoadingSeriesContent untouched.
                binding?.containerNoContent?.visibility = View.VISIBLE
                binding?.rvMainContent?.visibility = View.GONE
                binding?.rvSliderMovies?.visibility = View.GONE
                blockDPAD = true
                hideSeriesLoadingShimmer()
                try {
                    binding?.tvEmptyTitle?.text = "No Series Available"
                } catch (ignored: Exception) {
                }
            }
            SmartersLog.e("loggg", "Series fragment loaded completely")
            (contextt as DashboardTVActivity).isFragmentLoadedCompletely("done")
        }
    }

    fun notifyFavoriteRowOnly() {
        // Position 0 is the favorites row whenever that row is showing.
        seriesCategoriesAdapter?.notifyItemChanged(0)
    }

    /**
     * Renames the title of whichever row holds focus, for example to "Favorites(4)". With nothing
     * focused, the lookup throws and the exception is caught.
     */
    fun notifyFavoriteRowTitle(favouritesListCount: Int) {
        try {
            val recyclerView =
                binding!!.rvMainContent!!.focusedChild
                    .findViewById<TextView>(R.id.category_name)
            recyclerView.text = "Favorites($favouritesListCount)"
        } catch (ignored: Exception) {
        }
    }

    fun notifyFullAdapter() {
        seriesCategoriesAdapter?.notifyDataSetChanged()
    }

    fun notifyRowWithCategoryID(categoryID: String) {
        seriesCategoriesAdapter?.notifyRowWithCategoryID(categoryID)
    }

    fun notifySliderAdapter() {
        seriesSliderAdapter?.notifyDataSetChanged()
    }

    /**
     * Forwards to the poster adapter of the focused row. If focus is elsewhere or the adapter type
     * differs, the caught exception makes this a no-op.
     */
    fun notifySubAdapterWithStreamID(seriesIndexPositionToNotify: String) {
        try {
            val recyclerView =
                binding!!.rvMainContent!!.focusedChild
                    .findViewById<DpadRecyclerView>(R.id.mainRecyclerView)
            (recyclerView.adapter as SeriesPosterAdapter)
                .notifyItemPosition(seriesIndexPositionToNotify)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Same lookup as notifySubAdapterWithStreamID, passing a list of IDs.
     * removeFavoriteRowAndNotifyAdapter uses it for queued IDs.
     */
    fun notifySubAdapterWithStreamIDAfterResume(streamIDList: ArrayList<String>) {
        try {
            val recyclerView =
                binding!!.rvMainContent!!.focusedChild
                    .findViewById<DpadRecyclerView>(R.id.mainRecyclerView)
            (recyclerView.adapter as SeriesPosterAdapter)
                .notifyStreamIDs(streamIDList)
        } catch (ignored: Exception) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contextt = context
        } catch (ignored: Exception) {
        }
    }

    /**
     * Order matters here. The Firebase reference and rootNode must exist before onStart attaches
     * the listener. The header constraint set must be cloned before any other set is applied.
     * scale must be set before setSliderAdapter uses it. mainContentRecyclerView runs last because
     * it needs the views.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSeriesBinding.inflate(inflater, container, false)
        try {
            if (contextt == null) {
                if (context != null) {
                    contextt = context
                }
            }
        } catch (ignored: Exception) {
        }
        try {
            // If this fails, firebaseDBReference stays null and the listener calls in onStart and
            // onStop end in caught exceptions.
            firebaseDBReference = com.google.firebase.database.FirebaseDatabase.getInstance().reference
            rootNode = Common.getFirebaseRootNodeAddress(
                context!!, AppConst.useMD5forFirebaseEncryption
            )
        } catch (ignored: Exception) {
        }
        constraintSetHeadertitles.clone(binding?.layout)
        val activity = activity
        if (activity != null) {
            // These clones read constraints from layout files without inflating them into the
            // fragment, and are skipped when no activity is attached.
            constraintSetMainContent.clone(activity, R.layout.fragment_series_2)
            constraintSetMainContent2.clone(activity, R.layout.fragment_series_3)
            slideDown = AnimationUtils.loadAnimation(activity, R.anim.slide_down)
            fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        }
        scale = this.resources.displayMetrics.density
        initializeSeriesFavoriteValueEventListener()
        setupRecyclerviewOneTime()
        setSliderAdapter()
        mainContentRecyclerView()
        return binding?.root
    }

    /**
     * Returns true when the key is consumed. Up and down are throttled by DpadPauseTime; left and
     * right are throttled by DpadPauseTimeLeftRight only while a poster has focus.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var currFocus: View? = null
        try {
            currFocus =
                activity?.currentFocus
            if (contextt is DashboardTVActivity) {
                (contextt as DashboardTVActivity)
                    .checkProfileFragmentIsOpen()
            }
        } catch (ignored: Exception) {
        }
        when (keyCode) {
            // Back is always consumed. The activity handles it when it is the host.
            KeyEvent.KEYCODE_BACK -> {
                if (contextt != null &&
                    contextt is DashboardTVActivity
                ) {
                    (contextt as DashboardTVActivity).backPressed()
                    return true
                }
                return true
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                // Screen 0 consumes up without moving. From 3, screenNo2_dpadUP runs and false is
                // returned so the list still moves focus up. Any other value falls through to
                // return false.
                if (screenNumber == 0) {
                    return true
                } else if (screenNumber == 1) {
                    screenNo0_dpadUP()
                    return true
                } else if (screenNumber == 2) {
                    screenNo1_dpadUP()
                    return true
                } else if (screenNumber == 3) {
                    screenNo2_dpadUP(false)
                    return false
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Down is ignored while rows are loading or when no rows exist.
                if (contextt !is DashboardTVActivity) {
                    return false
                }
                if ((contextt as DashboardTVActivity)
                        .isLoadingSeriesContent || blockDPAD
                ) {
                    return true
                }

                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                if (screenNumber == 0) {
                    // 0 to 1: focus moves from the header tab to the slider, and the main list is
                    // blocked so focus can't skip into it.
                    try {
                        Common.animationCompleteCallback(binding?.layout!!)
                        Common.blockFocus(binding?.rvMainContent!!)
                        Common.unBlockFocus(binding?.rvSliderMovies!!)
                        (contextt as DashboardTVActivity)
                            .binding
                            ?.tabSeries
                            ?.setBackgroundResource(R.drawable.shape_header_titles_active)
                        binding?.rvSliderMovies?.requestFocus()
                        screenNumber++
                    } catch (ignored: Exception) {
                    }
                    return true
                } else if (screenNumber == 1) {
                    // 1 to 2: applies the fragment_series_2 constraints, hides the header, logo
                    // and profile views, swaps which list may take focus, and fades both shadow
                    // views in over 500 ms.
                    try {
                        Common.animationCompleteCallback(binding?.layout!!)
                        constraintSetMainContent
                            .applyTo(binding?.layout)
                        (contextt as DashboardTVActivity)
                            .binding
                            ?.containerHeader
                            ?.visibility = View.GONE
                        (contextt as DashboardTVActivity).binding?.ivLogo?.visibility =
                            View.GONE
                        (contextt as DashboardTVActivity)
                            .binding
                            ?.cvProfile
                            ?.visibility = View.GONE
                        Common.blockFocus(binding?.rvSliderMovies!!)
                        Common.unBlockFocus(binding?.rvMainContent!!)

                        val animatorSet = AnimatorSet()
                        val fadeInAnims =
                            ArrayList<Animator?>()
                        fadeInAnims.add(
                            ObjectAnimator.ofFloat(
                                binding?.viewParentTopShadow, "alpha", 0f, 1f
                            )
                        )
                        fadeInAnims.add(
                            ObjectAnimator.ofFloat(
                                binding?.viewParentBottomShadow, "alpha", 0f, 1f
                            )
                        )
                        animatorSet.playTogether(fadeInAnims)
                        animatorSet.setDuration(500).start()
                        binding?.rvMainContent?.requestFocus()
                        screenNumber++
                    } catch (ignored: Exception) {
                    }
                    return true
                } else if (screenNumber == 2) {
                    try {
                        // With a single row there is nowhere to go down, so the key is consumed
                        // and the state stays at 2.
                        if (finalSeriesList.size == 1) {
                            return true
                        }
                        // 2 to 3: applies the fragment_series_3 constraints and returns false so
                        // the list moves focus down itself.
                        constraintSetMainContent2
                            .applyTo(binding?.layout)
                        screenNumber++
                    } catch (ignored: Exception) {
                    }
                    return false
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                try {
                    // While the movies tab has focus, both lists are blocked so right can't move
                    // focus into them.
                    if (currFocus != null &&
                        currFocus.id == R.id.tab_movies
                    ) {
                        Common.blockFocus(binding?.rvSliderMovies!!)
                        Common.blockFocus(binding?.rvMainContent!!)
                    } else if (currFocus != null &&
                        currFocus.id == R.id.rl_outer
                    ) {
                        if (System.currentTimeMillis() -
                            DPADLastPressTimeVOD < DpadPauseTimeLeftRight
                        ) {
                            return true
                        }
                        DPADLastPressTimeVOD = System.currentTimeMillis()
                    }
                } catch (ignored: Exception) {
                }
                // Right is never consumed except by the throttle, so normal focus search runs.
                return false
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                try {
                    // Only poster moves are throttled. Other left presses pass straight through.
                    if (currFocus != null &&
                        currFocus.id == R.id.rl_outer
                    ) {
                        if (System.currentTimeMillis() -
                            DPADLastPressTimeVOD < DpadPauseTimeLeftRight
                        ) {
                            return true
                        }
                        DPADLastPressTimeVOD = System.currentTimeMillis()
                    }
                } catch (ignored: Exception) {
                }
                return false
            }
        }
        return false
    }

    /**
     * Zooms the title of the row at currentItem and dims its two neighbours. It returns early if
     * that row is already zoomed, but rowIndex is updated first either way.
     */
    fun onReceiveRowIndex(currentItem: Int) {
        rowIndex = currentItem
        if (currentItem == currentlyZoomRecyclerViewIndex) {
            return
        }
        var itemIndex = currentItem
        if (contextt is DashboardTVActivity) {
            // Without a favorites row, positions shift down by one. Example: currentItem 3 gives
            // itemIndex 2, so titles 1 and 3 are dimmed and title 2 is zoomed.
            if (!(contextt as DashboardTVActivity).isSeriesFavoritesRowShowing) {
                itemIndex = currentItem - 1
            }
        }
        try {
            if (layoutManagerMainContent != null &&
                layoutManagerMainContent!!.findViewByPosition(itemIndex - 1) != null &&
                layoutManagerMainContent!!
                    .findViewByPosition(itemIndex - 1)?.findViewById<View?>(R.id.category_name) != null
            ) {
                val recyclerView: TextView? =
                    layoutManagerMainContent!!
                        .findViewByPosition(itemIndex - 1)?.findViewById(R.id.category_name)
                if (contextt != null && recyclerView != null) {
                    recyclerView.setTextColor(
                        Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText)
                    )
                }
                // The left pivot makes scaling grow rightward from the title's left edge.
                // Neighbours return to scale 1 at 50% alpha over 300 ms.
                recyclerView?.setPivotX(0f)
                recyclerView?.setAlpha(0.5f)
                recyclerView?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(300)?.start()
            }
        } catch (ignored: Exception) {
        }

        try {
            if (layoutManagerMainContent != null &&
                layoutManagerMainContent!!.findViewByPosition(itemIndex) != null
            ) {
                if (layoutManagerMainContent!!
                        .findViewByPosition(itemIndex)?.findViewById<View?>(R.id.category_name) != null
                ) {
                    val recyclerView: TextView? =
                        layoutManagerMainContent!!
                            .findViewByPosition(itemIndex)?.findViewById(R.id.category_name)
                    if (contextt != null && recyclerView != null) {
                        recyclerView.setTextColor(
                            Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText)
                        )
                    }
                    recyclerView?.setPivotX(0f)
                    recyclerView?.setAlpha(1.0f)
                    // A 10 dp bottom padding in px, for example 20 at density 2.
                    // zoomInCategoriesTitle and zoomOutCategoriesTitle read padding as their zoom
                    // marker.
                    val dpiValue = (10 * scale + 0.5f).toInt()
                    recyclerView?.setPadding(0, 0, 0, dpiValue)
                    recyclerView?.animate()
                        ?.scaleX(1.8f)
                        ?.scaleY(1.7f)
                        ?.setDuration(300)
                        ?.start()
                }
                // Recorded only once the row view exists, so a row that is not yet laid out is
                // zoomed on a later call.
                currentlyZoomRecyclerViewIndex = currentItem
            }
        } catch (ignored: Exception) {
        }
        try {
            if (layoutManagerMainContent != null &&
                layoutManagerMainContent!!.findViewByPosition(itemIndex + 1) != null &&
                layoutManagerMainContent!!
                    .findViewByPosition(itemIndex + 1)?.findViewById<View?>(R.id.category_name) != null
            ) {
                val recyclerView: TextView? =
                    layoutManagerMainContent!!
                        .findViewByPosition(itemIndex + 1)?.findViewById(R.id.category_name)
                if (contextt != null && recyclerView != null) {
                    recyclerView.setTextColor(
                        Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText)
                    )
                }
                recyclerView?.setPivotX(0f)
                recyclerView?.setAlpha(0.5f)
                // The following title's padding is cleared. The preceding title's padding above is
                // left as it was.
                recyclerView?.setPadding(0, 0, 0, 0)
                recyclerView?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(300)?.start()
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Series Section Screen", "SeriesFragment")
        try {
            // The fade-in runs only when the shared flag asks for it. Otherwise the layout appears
            // unchanged.
            if (AppConst.shouldAnimateFragmentOnResume) {
                binding!!.layout!!.startAnimation(fadeIn)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        //firebase favorite listener
        try {
            // Removing before adding keeps one registration if onStart runs again without onStop.
            // Adding a value listener delivers the current favorites, so every start refreshes the
            // row.
            if (seriesFavoriteValueEventListener != null) {
                firebaseDBReference!!.child(rootNode).child("Fav").child("Series")
                    .removeEventListener(seriesFavoriteValueEventListener!!)
            }
        } catch (ignored: Exception) {
        }
        try {
            firebaseDBReference!!.child(rootNode).child("Fav").child("Series")
                .addValueEventListener(seriesFavoriteValueEventListener!!)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Detaches the listener so no favorites callbacks touch the views while stopped.
     */
    override fun onStop() {
        super.onStop()
        //firebase favorite listener
        try {
            if (seriesFavoriteValueEventListener != null) {
                firebaseDBReference!!.child(rootNode).child("Fav").child("Series")
                    .removeEventListener(seriesFavoriteValueEventListener!!)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * From any row past the first, selects poster 1 in the focused row. Otherwise it returns to
     * the slider through screenNo1_dpadUP.
     */
    fun resetFocus() {
        if (rowIndex >= 1) {
            try {
                val recyclerView2 =
                    binding!!.rvMainContent!!.focusedChild
                        .findViewById<DpadRecyclerView>(R.id.mainRecyclerView)
                recyclerView2.setSelectedPosition(1)
            } catch (ignored: Exception) {
            }
        } else {
            screenNo1_dpadUP()
        }
    }

    /**
     * Returns focus to the series header tab, restores the tab's normal background and the default
     * poster background color, and sets the shared refresh flag.
     */
    fun screenNo0_dpadUP() {
        try {
            AppConst.shouldRefreshSeriesFragmentAdapters = true
            (contextt as DashboardTVActivity)
                .binding
                ?.tabSeries
                ?.setBackgroundResource(R.drawable.selector_header_titles)
            (contextt as DashboardTVActivity)
                .binding
                ?.tabSeries
                ?.requestFocus()
            Common.setDefaultThemeBackgroundColor(binding?.posterBGColorPalleteView!!)
            screenNumber = 0
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns from the rows to the slider: restores the initial constraints, fades the header,
     * logo and profile in over 1000 ms while the shadows fade out over 500 ms, resets the first
     * row's title and clears the zoom index.
     */
    fun screenNo1_dpadUP() {
        try {
            Common.animationCompleteCallback(binding?.layout!!)
            constraintSetHeadertitles
                .applyTo(binding?.layout)
            Common.unBlockFocus(binding?.rvSliderMovies!!)
            (contextt as DashboardTVActivity)
                .binding
                ?.containerHeader
                ?.visibility = View.VISIBLE
            (contextt as DashboardTVActivity).binding?.ivLogo?.visibility =
                View.VISIBLE
            (contextt as DashboardTVActivity)
                .binding
                ?.cvProfile
                ?.visibility = View.VISIBLE

            var animatorSet = AnimatorSet()
            var fadeInAnims =
                ArrayList<Animator?>()
            fadeInAnims.add(
                ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity)
                        .binding
                        ?.containerHeader, "alpha", 0f, 1f
                )
            )
            fadeInAnims.add(
                ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity)
                        .binding?.ivLogo, "alpha", 0f, 1f
                )
            )
            fadeInAnims.add(
                ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity)
                        .binding?.cvProfile, "alpha", 0f, 1f
                )
            )
            animatorSet.playTogether(fadeInAnims)
            animatorSet.setDuration(1000).start()
            animatorSet = AnimatorSet()
            fadeInAnims =
                ArrayList()
            fadeInAnims.add(
                ObjectAnimator.ofFloat(
                    binding?.viewParentTopShadow, "alpha", 1f, 0f
                )
            )
            fadeInAnims.add(
                ObjectAnimator.ofFloat(
                    binding?.viewParentBottomShadow, "alpha", 1f, 0f
                )
            )
            animatorSet.playTogether(fadeInAnims)
            animatorSet.setDuration(500).start()
            hideOverlayMainContentFirstRow()
            currentlyZoomRecyclerViewIndex = -1
            binding?.rvSliderMovies?.requestFocus()
            // Decrements rather than assigning 1, so the result depends on the state this was
            // called from.
            screenNumber--
        } catch (ignored: Exception) {
        }
    }

    /**
     * When up reaches the top content row (row 1 with favorites, row 2 without) or a forced case
     * applies, slides the slider back in from 40 px above over 300 ms and reapplies
     * fragment_series_2, stepping the state down one.
     */
    fun screenNo2_dpadUP(lastEpisodeWatched: Boolean) {
        try {
            // Forcing state 3 first makes the decrement below end at 2, and selecting row 0 puts
            // focus back on the top row.
            if (lastEpisodeWatched) {
                screenNumber = 3
                binding?.rvMainContent?.setSelectedPosition(0)
            }
            val favPositionToTriggerAnimation =
                if ((contextt as DashboardTVActivity).isSeriesFavoritesRowShowing) 1 else 2
            if (rowIndex == favPositionToTriggerAnimation ||
                lastEpisodeWatched || isFavoritesRowRemoved
            ) {
                // The removal flag triggers the animation only once.
                if (isFavoritesRowRemoved) {
                    isFavoritesRowRemoved = false
                }
                binding?.rvSliderMovies?.visibility = View.VISIBLE
                val sliderAnimation = ObjectAnimator.ofFloat(
                    binding?.rvSliderMovies,
                    "translationY",
                    -40f,
                    0f
                )
                sliderAnimation.duration = 300
                sliderAnimation.start()
                constraintSetMainContent.applyTo(binding?.layout)
                screenNumber--
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Forwards to the focused row's poster adapter. Without such a focused row, the caught
     * exception makes this a no-op.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            val mainRecyclerView =
                binding!!.rvMainContent!!.focusedChild
                    .findViewById<DpadRecyclerView>(R.id.mainRecyclerView)
            (mainRecyclerView.adapter as SeriesPosterAdapter)
                .updateFavoriteStatusInPopUpWindow()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Zooms the title of row 0 to 1.2× and animates its bottom padding from 0 to 12 px over 300
     * ms. It acts only when the padding is 0, so a title already zoomed here or by
     * onReceiveRowIndex is left alone.
     */
    fun zoomInCategoriesTitle(favoritesIndex: Int) {
        try {
            if (layoutManagerMainContent
                    ?.findViewByPosition(0)
                    ?.findViewById<View?>(R.id.category_name) != null
            ) {
                val recyclerView: TextView? =
                    layoutManagerMainContent
                        ?.findViewByPosition(0)
                        ?.findViewById(R.id.category_name)
                if (recyclerView != null &&
                    recyclerView.paddingBottom == 0
                ) {
                    val paddingBottom = recyclerView.paddingBottom
                    if (contextt != null) {
                        recyclerView.setTextColor(
                            Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText)
                        )
                    }
                    recyclerView.setPivotX(0f)
                    recyclerView.setAlpha(1.0f)
                    recyclerView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300)
                        .start()
                    val animator = ValueAnimator.ofInt(0, 12)
                    animator.setDuration(300)
                    // The animated Int is applied each frame as bottom padding, so at the halfway
                    // point the padding is 6 px.
                    animator.addUpdateListener { animation: ValueAnimator ->
                        recyclerView.setPadding(0, 0, 0, animation.animatedValue.toString().toInt())
                    }
                    animator.start()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Reverses zoomInCategoriesTitle for row 0: scale back to 1 and padding from 12 to 0 px over
     * 300 ms. It acts only when the padding is above 0, meaning the title is zoomed.
     */
    fun zoomOutCategoriesTitle(lastNormalItemPosition: Int) {
        try {
            if (layoutManagerMainContent
                    ?.findViewByPosition(0)
                    ?.findViewById<View?>(R.id.category_name) != null
            ) {
                val recyclerView: TextView = layoutManagerMainContent?.findViewByPosition(0)
                    ?.findViewById<TextView>(R.id.category_name)!!
                val paddingBottom = recyclerView.paddingBottom
                if (paddingBottom > 0) {
                    if (contextt != null) {
                        recyclerView.setTextColor(
                            Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText)
                        )
                    }

                    recyclerView.setPivotX(0f)
                    recyclerView.setAlpha(1.0f)
                    recyclerView.animate().scaleX(1.0f).scaleY(1.0f)
                        .setDuration(300).start()
                    val animator = ValueAnimator.ofInt(12, 0)
                    animator.setDuration(300)
                    animator.addUpdateListener { animation: ValueAnimator ->
                        recyclerView.setPadding(0, 0, 0, animation.animatedValue.toString().toInt())
                    }
                    animator.start()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Resets the row 0 title to full alpha, scale 1 and zero padding, which also clears the marker
     * that the zoom helpers check.
     */
    private fun hideOverlayMainContentFirstRow() {
        try {
            if (layoutManagerMainContent != null &&
                layoutManagerMainContent!!.findViewByPosition(0) != null &&
                layoutManagerMainContent!!
                    .findViewByPosition(0)?.findViewById<View?>(R.id.category_name) != null
            ) {
                val recyclerView: TextView? =
                    layoutManagerMainContent!!
                        .findViewByPosition(0)?.findViewById(R.id.category_name)
                if (contextt != null && recyclerView != null) {
                    recyclerView.setTextColor(
                        Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText)
                    )
                }
                recyclerView?.setPivotX(0f)
                recyclerView?.setAlpha(1.0f)
                recyclerView?.setPadding(0, 0, 0, 0)
                recyclerView?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(300)?.start()
            }
        } catch (ignored: Exception) {
        }
    }
}
