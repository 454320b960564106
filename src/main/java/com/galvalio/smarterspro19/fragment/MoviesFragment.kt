/*
 * Runs a TV movies screen: a slider of up to three posters above a vertical list of category rows,
 * with the D-pad moving focus between the host activity's header, the slider and the rows.
 * onCreateView sets up the Firebase reference, the stored ConstraintSets and the animations, then
 * configures both lists and starts a coroutine that has the host DashboardTVActivity fill
 * finalMoviesList on the IO dispatcher before the row adapter is built on Main. onKeyDown is not
 * an override, so the host must forward key events to it. It steps screenNumber through states 0
 * to 3 by applying the stored ConstraintSets, showing or hiding the activity header and moving
 * focus, and the screenNo*_dpadUP methods step it back. A Firebase value listener, added in
 * onStart and removed in onStop, passes favorite keys to the activity or removes the favorites
 * row.
 */
package com.galvalio.smarterspro19.fragment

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
import com.galvalio.smarterspro19.adapter.MovieCategoriesAdapter
import com.galvalio.smarterspro19.adapter.MoviePosterAdapter
import com.galvalio.smarterspro19.adapter.MoviesSliderAdapter
import com.galvalio.smarterspro19.databinding.FragmentMoviesBinding
import com.galvalio.smarterspro19.model.LiveStreamCategoryIdDBModel
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.model.MoviesModelClass
import com.galvalio.smarterspro19.model.RecentMoviesInfoModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.SmartersLog
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

class MoviesFragment : Fragment() {
    /**
     * When true, DPAD_DOWN is always consumed. Only the empty-content branch of
     * mainContentRecyclerView sets it, which keeps focus out of the hidden lists.
     */
    var blockDPAD = false
    /**
     * Played on the whole layout in onResume, and only when AppConst.shouldAnimateFragmentOnResume
     * is set. It stays null if initAnimations never ran.
     */
    var fadeIn: Animation? = null
    /**
     * Display density, set in onCreateView before setSliderAdapter runs. It converts dp to px with
     * the (dp * scale + 0.5).toInt() rounding used throughout. For example, 35 dp at density 2.0
     * gives 70.5, which truncates to 70 px.
     */
    var scale = 0f
    private var slideDown: Animation? = null
    /**
     * The vod-title pairs animate row titles in onReceiveRowIndex and
     * hideOverlayMainContentFirstRow. The categories-title pairs are used only by
     * zoomIn/zoomOutCategoriesTitle. Each has an RTL variant, chosen through
     * Common.isSelectedLocaleRTL.
     */
    private var zoom_in_vod_title: Animation? = null
    private var zoom_in_vod_title_rtl: Animation? = null
    private var zoom_in_categories_title: Animation? = null
    private var zoom_in_categories_title_rtl: Animation? = null
    private var zoom_out_vod_title: Animation? = null
    private var zoom_out_vod_title_rtl: Animation? = null
    private var zoom_out_categories_title: Animation? = null
    private var zoom_out_categories_title_rtl: Animation? = null
    /**
     * Time in ms of the last key press that got past the throttle checks in onKeyDown. UP and DOWN
     * refresh it before acting. LEFT and RIGHT refresh it only through the shared tail of
     * onKeyDown.
     */
    private var DPADLastPressTimeVOD: Long = 0
    /**
     * Minimum gap in ms between accepted UP or DOWN presses. A press at t=1000 followed by one at
     * t=1300 gives 300 < 450, so the second press is consumed and ignored.
     */
    private val DpadPauseTime = 450
    /**
     * Minimum gap in ms for LEFT and RIGHT. It is checked only while focus is on an rl_outer view,
     * so a press 100 ms after the last accepted one is swallowed.
     */
    private val DpadPauseTimeLeftRight = 150
    /**
     * Navigation state. 0 leaves focus on the host's tab row, 1 is the slider, 2 is the main rows
     * with the header hidden (constraintSetMainContent), and 3 is the main rows under
     * constraintSetMainContent2. DPAD_DOWN raises it one step at a time. The screenNo*_dpadUP
     * methods lower it.
     */
    var screenNumber = 0
    /**
     * constraintSetMainContent is loaded from fragment_movies_2 and constraintSetMainContent2 from
     * fragment_movies_3. Those layouts are read only for their constraints, which are applied to
     * binding.layout on state changes.
     */
    private val constraintSetMainContent = ConstraintSet()
    private val constraintSetMainContent2 = ConstraintSet()
    /**
     * Cloned from the inflated layout in onCreateView before any state change. screenNo1_dpadUP
     * reapplies it to restore the original header-and-slider arrangement.
     */
    private val constraintSetHeadertitles = ConstraintSet()
    private var moviesSliderAdapter: MoviesSliderAdapter? = null
    /**
     * Holds at most three entries: from AppConst.moviesFragmentPosterList, or else from the
     * database fallback in setSliderAdapter.
     */
    private var setSliderImages: ArrayList<RecentMoviesInfoModel>? = null
    /**
     * Row models handed to MovieCategoriesAdapter. It is cleared before each load. When favorites
     * exist, a favorites row is inserted at index 0, so adapter positions then include that row.
     */
    internal var finalMoviesList = ArrayList<MoviesModelClass>()
    internal var movieCategoriesAdapter: MovieCategoriesAdapter? = null
    /**
     * Stays null until rvMainContent completes its first layout. Every row-title lookup checks it,
     * so title animations do nothing before that point.
     */
    private var layoutManagerMainContent: RecyclerView.LayoutManager? = null
    private var layoutManagerMoviesSlider: RecyclerView.LayoutManager? = null
    /**
     * Adapter index last reported through onReceiveRowIndex, with -1 before any report.
     * removeFavoriteRowAndNotifyAdapter, screenNo2_dpadUP and resetFocus read it.
     */
    internal var rowIndex = -1
    /**
     * Index of the row whose title is currently zoomed in, or -1 for none. It is set only after
     * the zoom-in view was found. screenNo1_dpadUP resets it, so the next report for the same row
     * animates again.
     */
    private var currentlyZoomRecyclerViewIndex = -1
    private var binding: FragmentMoviesBinding? = null
    /**
     * Set in onAttach, with onCreateView as a fallback. Most methods cast it to
     * DashboardTVActivity and rely on the surrounding try/catch when that fails.
     */
    internal var contextt: Context? = null
    /**
     * Filled from Common.getFirebaseRootNodeAddress in onCreateView. It keeps its initial value if
     * that call throws. The favorites listener path is rootNode/Fav/Movie.
     */
    private var rootNode = ""
    private var firebaseDBReference: DatabaseReference? = null
    internal var movieCategoryList = ArrayList<LiveStreamCategoryIdDBModel>()
    /**
     * Created once by initializeMovieFavoriteValueEventListener and reused across every
     * onStart/onStop pair, so removal finds the same instance that was added.
     */
    var movieFavoriteValueEventListener: ValueEventListener? = null
    /**
     * Set by favoriteRowRemoved so the following screenNo2_dpadUP restores the slider whatever
     * rowIndex is. That call clears it again.
     */
    private var isFavoritesRowRemoved = false

    /**
     * Inflates every Animation from the activity context. onCreateView calls it only when activity
     * is non-null.
     */
    private fun initAnimations() {
        slideDown = AnimationUtils.loadAnimation(activity, R.anim.slide_down)
        fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        zoom_in_categories_title = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_categories_title)
        zoom_in_categories_title_rtl = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_categories_title_rtl)
        zoom_in_vod_title = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_vod_title)
        zoom_in_vod_title_rtl = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_vod_title_rtl)
        zoom_out_categories_title = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_categories_title)
        zoom_out_categories_title_rtl = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_categories_title_rtl)
        zoom_out_vod_title = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_vod_title)
        zoom_out_vod_title_rtl = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_vod_title_rtl)
    }

    /**
     * Returns the title of adapter position 0 to its resting look: theme text colour, full alpha,
     * no padding and the zoom-out animation. It does nothing until the row has been laid out and
     * contextt is set, and it swallows any failure.
     */
    private fun hideOverlayMainContentFirstRow() {
        try {
            if (layoutManagerMainContent != null) {
                if (layoutManagerMainContent!!.findViewByPosition(0) != null) {
                    val count: View?
                    count = layoutManagerMainContent?.findViewByPosition(0)?.findViewById<View?>(R.id.category_name)
                    if (count != null) {
                        var categoryName = if (layoutManagerMainContent != null) layoutManagerMainContent?.findViewByPosition(0)?.findViewById<View?>(R.id.category_name) as TextView? else null
                        if (contextt != null) {
                            categoryName!!.setTextColor(
                                    Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText)
                            )
                            categoryName.alpha = 1f
                            categoryName.setPadding(0, 0, 0, 0)
                            val animation = if (Common.isSelectedLocaleRTL(contextt!!)) {
                                zoom_out_vod_title_rtl
                            } else zoom_out_vod_title
                            categoryName.startAnimation(animation)
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Builds the favorites listener only if none exists yet. Children whose value is a Long are
     * gathered with that value in a map. Any other child contributes its key once to dataList. The
     * timestamped keys are appended in ascending value order, and dataList.sort() then puts the
     * whole list in ascending String order. For example, children {"12": 500L, "7": true} give
     * ["7"], then ["7", "12"], then ["12", "7"].
     */
    private fun initializeMovieFavoriteValueEventListener() {
        if (movieFavoriteValueEventListener == null) {
            movieFavoriteValueEventListener = object : ValueEventListener {
                override fun onDataChange(rootSnapshot: DataSnapshot) {
                    try {
                        if (rootSnapshot.exists()) {
                            val dataList: MutableList<String> = ArrayList()
                            val dataMapWithTimeStamps: MutableMap<String, Long> = HashMap()

                            for (constraintSnapshot in rootSnapshot.children) {
                                if (
                                        constraintSnapshot.value != null &&
                                        constraintSnapshot.value is Long
                                ) {
                                    // A Long child is recorded here and skipped by continue, so it
                                    // never enters dataList before the timestamp pass.
                                    dataMapWithTimeStamps[constraintSnapshot.key!!] = constraintSnapshot.value as Long
                                    continue
                                }
                                if (!dataList.contains(constraintSnapshot.key)) {
                                    dataList.add(constraintSnapshot.key!!)
                                }
                            }
                            if (dataMapWithTimeStamps.isNotEmpty()) {

                                val keys = dataMapWithTimeStamps.toList().sortedBy { it.second }.toMap().keys
                                for (key in keys) {
                                    dataList.add(key)
                                }
                                dataList.sort()
                            }

                            // The activity update runs in the fragment's lifecycleScope on Main,
                            // so it is cancelled along with that scope once the fragment's
                            // lifecycle is destroyed.
                            lifecycleScope.launch(Dispatchers.Main) {
                                (contextt as DashboardTVActivity?)!!.updateMovieFavoriteRowFromFirebase(dataList, this@MoviesFragment)
                            }
                        } else {
                            // A missing Fav/Movie node means no favorites remain, so the row is
                            // removed and the global list cleared.
                            removeFavoriteRowAndNotifyAdapter()
                        }
                    } catch (E: java.lang.Exception) {

                    }
                }

                // Cancellation is ignored, leaving the favorites row as it was.
                override fun onCancelled(error: DatabaseError) {}
            }
        }
    }

    /**
     * Clears the shared favorites list, tells the activity the row is hidden, and asks the adapter
     * to drop the row at rowIndex. It then replays any stream IDs queued in
     * AppConst.moviesStreamIDsToNotify to the poster adapter of the focused row. The two steps
     * have separate try blocks, so a failure in the first does not skip the second.
     */
    internal fun removeFavoriteRowAndNotifyAdapter() {
        AppConst.movieFavouritesList.clear()
        (contextt as DashboardTVActivity?)!!.isMovieFavoritesRowShowing = false
        try {
            if (movieCategoriesAdapter != null) {
                movieCategoriesAdapter!!.removeFavoritesRowFromAdapter(
                        rowIndex,
                        "",
                        0
                )
            }
        } catch (e: java.lang.Exception) {
        }
        try {
            if (AppConst.moviesStreamIDsToNotify.isNotEmpty()) {
                // A copy is passed because the shared list is cleared right after the call, which
                // would otherwise empty the list the poster adapter received.
                val moviesStreamsIDsToNotify = ArrayList<String>()
                moviesStreamsIDsToNotify.addAll(AppConst.moviesStreamIDsToNotify)
                notifySubAdapterWithStreamIDAfterResume(moviesStreamsIDsToNotify)
                AppConst.moviesStreamIDsToNotify.clear()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Fills setSliderImages with at most three posters, then builds the slider adapter and
     * configures rvSliderMovies. The primary source is the shared poster list, which is sorted in
     * place first. For example, five posters are sorted, the first three are taken, and those
     * three are sorted again.
     */
    private fun setSliderAdapter() {
        setSliderImages = ArrayList()
        try {

            // Sorting mutates AppConst.moviesFragmentPosterList itself, so later readers see the
            // sorted order.
            AppConst.moviesFragmentPosterList.sort()
            val moviesFragmentPosterList = ArrayList<RecentMoviesInfoModel>()

            if (AppConst.moviesFragmentPosterList.size > 3) {
                for (i in 0..2) {
                    moviesFragmentPosterList.add(AppConst.moviesFragmentPosterList[i])
                }
            } else {
                moviesFragmentPosterList.addAll(AppConst.moviesFragmentPosterList)
            }
            moviesFragmentPosterList.sort()
            // At this point the list already holds at most three entries, so either branch copies
            // all of them into setSliderImages.
            if (moviesFragmentPosterList.isNullOrEmpty() || moviesFragmentPosterList.size < 3) {
                setSliderImages!!.addAll(moviesFragmentPosterList)
            } else {
                for (i in moviesFragmentPosterList) {
                    setSliderImages!!.add(i)
                    if (setSliderImages!!.size == 3) break
                }
            }
        } catch (e: java.lang.Exception) {
        }
        // Fallback for an empty slider: streams with category id -5 and type movie are read from
        // the activity's database handler. Entries are added only when more than three rows come
        // back, and then only the first three. One to three rows leave the slider empty.
        if (setSliderImages!!.isEmpty()) {
            val dbRecentMovies: ArrayList<LiveStreamsDBModel> = (contextt as DashboardTVActivity?)!!.liveStreamDBHandler?.getAllLiveStreasWithCategoryId("-5", "movie")!!
            if (dbRecentMovies.isNotEmpty()) {
                if (dbRecentMovies.size > 3) {
                    for (i in 0..2) {
                        val movieInfo = RecentMoviesInfoModel()
                        movieInfo.cover = dbRecentMovies[i].streamIcon
                        movieInfo.backdropPath = dbRecentMovies[i].streamIcon
                        movieInfo.name = dbRecentMovies[i].name
                        movieInfo.streamID = dbRecentMovies[i].streamId
                        movieInfo.categoryID = dbRecentMovies[i].categoryId
                        movieInfo.containerExtension = dbRecentMovies[i].contaiinerExtension
                        // Common.parseIntZero is applied to the stored num text. The !! throws if
                        // num is null, and nothing here catches it.
                        movieInfo.num = Common.parseIntZero(dbRecentMovies[i].num!!)
                        movieInfo.duration = dbRecentMovies[i].movieDuraton.toString()
                        movieInfo.rating = dbRecentMovies[i].ratingFromTen
                        movieInfo.type = "movies"
                        setSliderImages!!.add(movieInfo)
                    }
                }
            }
        }
        // The adapter is created even when setSliderImages is empty. It shares
        // posterBGColorPalleteView with the row adapter.
        moviesSliderAdapter = MoviesSliderAdapter(
                requireContext(),
                setSliderImages!!,
                binding!!.posterBGColorPalleteView,
                "movies", (contextt as DashboardTVActivity?)!!.liveStreamDBHandler
        )

        if (binding?.rvSliderMovies != null) {
            // Lays out extra items ahead of the start edge, equal to half the slider width, and
            // none past the end edge. With a 1920 px wide slider this is 960 px of extra start
            // space.
            binding?.rvSliderMovies?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    return binding!!.rvSliderMovies.width / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            })
            // Pixels of neighbouring items left visible around the selected one. At density 1.5
            // this is 35 * 1.5 + 0.5 = 53.0, which gives 53 px. The 0.45 offset places the
            // selected item's keyline at 45% of the parent.
            val sideItemVisibility = (scale*35+0.5f).toInt()
            val selectedItemOffset = .45f

            val insetsConfig = ParentAlignment(
                ParentAlignment.Edge.MIN_MAX,
                sideItemVisibility,
                selectedItemOffset,
                true,
                false
            )
            binding?.rvSliderMovies?.setParentAlignment(insetsConfig, true)
            val linearInterpolator = LinearInterpolator()
            // UNDEFINED_DURATION lets RecyclerView derive smooth-scroll time from the distance,
            // and the shared LinearInterpolator keeps the speed constant.
            binding?.rvSliderMovies?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return linearInterpolator
                }
            })

            binding?.rvSliderMovies?.setHasFixedSize(true)
            // Focus may not leave the slider through either end of its list, so LEFT/RIGHT at an
            // end stay inside. Vertical exits are driven from onKeyDown instead.
            binding?.rvSliderMovies?.setFocusOutAllowed(false,false)
            binding?.rvSliderMovies?.setAdapter(moviesSliderAdapter)

            // Refreshes layoutManagerMoviesSlider after every completed layout, so it is null
            // until the slider has laid out once.
            binding?.rvSliderMovies?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    layoutManagerMoviesSlider = binding?.rvSliderMovies?.getLayoutManager()
                }

            })
        }

    }

    /**
     * Configures rvMainContent once, before mainContentRecyclerView attaches an adapter. Rows
     * align to the start edge with a 40% keyline. Focus may leave through the start of the list
     * but not the end.
     */
    private fun setupRecyclerviewFirstTime() {
        if (binding?.rvMainContent != null) {
            // A 1 dp offset for the alignment. At density 2.0 this is 2.5, which truncates to 2
            // px.
            val vPaddingPx = (1 * resources.displayMetrics.density + 0.5f).toInt()
            val t = .4f
            val alignMode = ParentAlignment.Edge.MIN
            val preferKeylineOverEdge = false
            val insetsConfig = ParentAlignment(
                alignMode,
                vPaddingPx,
                t,
                true,
                preferKeylineOverEdge
            )
            binding?.rvMainContent?.setParentAlignment(insetsConfig, true)
            binding?.rvMainContent?.setHasFixedSize(true)
            // Caps how many alignment requests can queue during smooth scrolling, so a burst of
            // key presses cannot pile up more than two pending row alignments.
            binding?.rvMainContent?.setSmoothScrollMaxPendingAlignments(2)
            val linearInterpolator = LinearInterpolator()
            binding?.rvMainContent?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return linearInterpolator
                }
            })
            binding?.rvMainContent?.setFocusOutAllowed(true,false)

            // Adds 50 px of spacing between rows and passes zero for both edge-spacing arguments.
            binding?.rvMainContent?.addItemDecoration(com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration.create(50,0,0))
            // Each completed layout refreshes layoutManagerMainContent, which every row-title
            // method depends on.
            binding?.rvMainContent?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    layoutManagerMainContent=binding?.rvMainContent?.layoutManager
                }

            })
        }
    }

    /**
     * Called when the favorites row first appears. An empty category id selects row 0 after a 100
     * ms post so the insertion can settle first. Any other value, including null, triggers a full
     * adapter refresh instead.
     */
    fun favoriteRowInsertedFirstTime(categoryId: String?) {
        if (categoryId == "") {
            try {
                binding?.rvMainContent?.postDelayed({
                    binding?.rvMainContent?.setSelectedPosition(0)
                }, 100)
            } catch (e: java.lang.Exception) {
            }
        } else {
            if (movieCategoriesAdapter != null) {
                movieCategoriesAdapter!!.notifyDataSetChanged()

            }
        }
    }

    /**
     * Two chained 150 ms posts. The first selects row 0. The second runs once that row has had
     * time to take focus, then selects index inside its inner mainRecyclerView and calls
     * screenNo2_dpadUP. The flag set first makes that call restore the slider regardless of
     * rowIndex.
     */
    fun favoriteRowRemoved(index: Int) {

        try {
            isFavoritesRowRemoved = true
            binding?.rvMainContent?.postDelayed({
                binding?.rvMainContent?.setSelectedPosition(0)
                binding?.rvMainContent?.postDelayed({
                    val focusedChild = binding?.rvMainContent?.focusedChild
                    val innerRecyclerView = focusedChild?.findViewById<DpadRecyclerView?>(R.id.mainRecyclerView)
                    innerRecyclerView?.setSelectedPosition(index)

                    screenNo2_dpadUP(false)
                }, 150)
            }, 150)

        } catch (e: Exception) {

        }
    }

    /**
     * Reverses showMoviesLoadingShimmer. Both lists become visible and the shimmer is stopped and
     * removed from layout.
     */
    fun hideMoviesLoadingShimmer() {
        binding?.rvSliderMovies?.visibility = View.VISIBLE
        binding?.rvMainContent?.visibility = View.VISIBLE
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE
    }

    /**
     * Reloads every row. It clears finalMoviesList, shows the shimmer and suspends while the
     * activity's loadMainContentRows runs on IO. It then resumes on Main to add favorites, build
     * the adapter or show the empty state.
     */
    fun mainContentRecyclerView() {
        try {
            finalMoviesList.clear()
        } catch (e: java.lang.Exception) {
        }
        lifecycleScope.launch(Dispatchers.Main) {
            showMoviesLoadingShimmer()

            withContext(Dispatchers.IO) {
                (contextt as DashboardTVActivity?)!!.loadMainContentRows(this@MoviesFragment)
            }

            // When the shared favorites list has entries, a row with id "-1" named Favorites goes
            // in at index 0. Its moviesList is that same list object, so later changes to
            // AppConst.movieFavouritesList show up in this row.
            if (AppConst.movieFavouritesList.isNotEmpty()) {

                (contextt as DashboardTVActivity?)!!.isMovieFavoritesRowShowing = true
                val movieFavoriteCategory = MoviesModelClass()
                movieFavoriteCategory.currentIndexPosition = 0
                movieFavoriteCategory.liveStreamCategoryID = "-1"
                movieFavoriteCategory.liveStreamCategoryName = "Favorites"
                movieFavoriteCategory.moviesList = AppConst.movieFavouritesList
                this@MoviesFragment.finalMoviesList.add(0, movieFavoriteCategory)
            } else {
                (contextt as DashboardTVActivity?)!!.isMovieFavoritesRowShowing = false
            }

            // isLoadingMoviesContent is cleared and the shimmer hidden only if building and
            // attaching the adapter does not throw. An exception here leaves the shimmer running.
            if (this@MoviesFragment.finalMoviesList.isNotEmpty()) {
                try {
                    movieCategoriesAdapter = MovieCategoriesAdapter(
                            this@MoviesFragment.requireContext(),
                            this@MoviesFragment.finalMoviesList,
                            binding!!.posterBGColorPalleteView,
                            this@MoviesFragment.lifecycleScope,
                            (contextt as DashboardTVActivity?)!!.liveStreamDBHandler,this@MoviesFragment.firebaseDBReference,rootNode
                    )

                    if (binding!!.rvMainContent != null) {
                        binding!!.rvMainContent.setAdapter(movieCategoriesAdapter)
                    }

                    (contextt as DashboardTVActivity?)!!.isLoadingMoviesContent = false
                    hideMoviesLoadingShimmer()
                } catch (e: java.lang.Exception) {
                }
            } else {
                // No rows at all: the empty container is shown, both lists are hidden and
                // blockDPAD makes DPAD_DOWN a no-op.
                binding?.containerNoContent?.visibility = View.VISIBLE
                binding?.rvMainContent?.visibility = View.GONE
                binding?.rvSliderMovies?.visibility = View.GONE
                blockDPAD = true
                hideMoviesLoadingShimmer()
                try {
                    binding?.tvEmptyTitle?.text = "No Movie Available"
                } catch (e: java.lang.Exception) {
                }
            }
            (contextt as DashboardTVActivity?)!!.isFragmentLoadedCompletely("done")
            SmartersLog.e("loggg", "movies fragment loaded completely")

        }

    }

    /**
     * Refreshes adapter position 0, which is the favorites row whenever that row is showing.
     */
    fun notifyFavoriteRowOnly() {
        if (movieCategoriesAdapter != null) {
            movieCategoriesAdapter!!.notifyItemChanged(0)
        }
    }

    /**
     * Rewrites the title of whichever row currently has focus. A size of 4 gives "Favorites(4)".
     * With no focused row, the !! throws and the catch ignores it.
     */
    fun notifyFavoriteRowTitle(size: Int) {
        try {
            val categoryName: TextView? = binding?.rvMainContent?.getFocusedChild()?.findViewById<View?>(R.id.category_name) as TextView?
            categoryName!!.setText("Favorites($size)")

        } catch (e: Exception) {

        }
    }

    fun notifyFullAdapter() {
        try {
            if (movieCategoriesAdapter != null) {
                movieCategoriesAdapter!!.notifyDataSetChanged()
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * MovieCategoriesAdapter resolves the category id to a row.
     */
    fun notifyRowWithCategoryID(categoryID: String) {
        if (movieCategoriesAdapter != null) {
            movieCategoriesAdapter!!.notifyRowWithCategoryID(categoryID)
        }
    }

    fun notifySliderAdapter() {
        if (moviesSliderAdapter != null) {
            moviesSliderAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Reaches only the poster adapter inside the currently focused row. With no focused row, or a
     * different adapter type, the cast throws and the call is silently skipped.
     */
    fun notifySubAdapterWithStreamID(moviesIndexPositionToNotify: String) {
        try {
            ((binding?.rvMainContent?.getFocusedChild()?.findViewById(R.id.mainRecyclerView
            ) as DpadRecyclerView?
                    )?.getAdapter() as MoviePosterAdapter)
                    .notifyItemPosition(moviesIndexPositionToNotify)
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Same focused-row lookup as notifySubAdapterWithStreamID, but it forwards a whole list of
     * stream IDs.
     */
    fun notifySubAdapterWithStreamIDAfterResume(streamIDList: ArrayList<String>) {
        try {
            ((binding?.rvMainContent?.getFocusedChild()?.findViewById(R.id.mainRecyclerView
            ) as DpadRecyclerView?
                    )?.getAdapter() as MoviePosterAdapter)
                    .notifyStreamIDs(streamIDList)
        } catch (e: java.lang.Exception) {

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contextt = context
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Order matters. Firebase values must exist before mainContentRecyclerView passes them to the
     * adapter. scale must be set before setSliderAdapter uses it. The listener must be created
     * here so onStart can register it. rvMainContent must be configured before its adapter is
     * attached.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMoviesBinding.inflate(inflater, container, false)

        try {
            // Covers the case where onAttach did not store a context.
            if (contextt == null && context != null) {
                contextt = context
            }
        } catch (e: java.lang.Exception) {

        }

        try {
            // If the reference is obtained but getFirebaseRootNodeAddress throws, for example on
            // context!! with no context, rootNode keeps its initial value.
            firebaseDBReference = com.google.firebase.database.FirebaseDatabase.getInstance().reference
            rootNode = Common.getFirebaseRootNodeAddress(context!!,AppConst.useMD5forFirebaseEncryption)
        } catch (e: java.lang.Exception) {

        }
        // Captures the layout's constraints as inflated, before any ConstraintSet is applied.
        constraintSetHeadertitles.clone(binding?.layout)
        if (activity != null) {
            constraintSetMainContent.load(activity, R.layout.fragment_movies_2)
            constraintSetMainContent2.load(activity, R.layout.fragment_movies_3)
            initAnimations()
        }
        scale = resources.displayMetrics.density
        initializeMovieFavoriteValueEventListener()
        setupRecyclerviewFirstTime()
        setSliderAdapter()
        mainContentRecyclerView()
        return binding?.root
    }

    /**
     * Returns true when the key is consumed here and false to let the system handle it. Every key
     * first asks the activity to check its profile fragment. UP and DOWN drive the screenNumber
     * state machine. LEFT and RIGHT are only throttled or have their focus blocked.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var currentfocus: View? = null
        try {
            currentfocus = activity?.currentFocus
            if (contextt is DashboardTVActivity) (contextt as DashboardTVActivity).checkProfileFragmentIsOpen()
        } catch (e: Exception) {

        }
        when (keyCode) {
            // BACK is delegated to the activity and reported as consumed. It returns false only if
            // that call throws.
            KeyEvent.KEYCODE_BACK -> {
                try {
                    val `object`: Any? = if (contextt is DashboardTVActivity)
                    {contextt!! as DashboardTVActivity }else {null}

                    if (`object` != null) {
                        (contextt as DashboardTVActivity?)!!.backPressed()
                    }
                    return true
                } catch (e: java.lang.Exception) {
                    return false
                }
            }
            // LEFT is handled only while focus is on an rl_outer view. A press within 150 ms is
            // swallowed. Otherwise it falls through to the tail, which records the time and
            // returns false.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                try {
                    if (currentfocus != null && currentfocus.id == R.id.rl_outer
                    ) {
                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                            return true
                        }
                    } else {
                        return false
                    }
                } catch (e: java.lang.Exception) {
                    return false
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                try {
                    // Moving RIGHT from the movies tab blocks focus on both lists, so the system's
                    // focus search stays in the header, and leaves the key unconsumed.
                    if (currentfocus != null && currentfocus.id == R.id.tab_movies) {
                        Common.blockFocus(binding?.rvSliderMovies!!)
                        Common.blockFocus(binding?.rvMainContent!!)
                        return false
                    } else if (currentfocus != null && currentfocus.id == R.id.rl_outer
                    ) {
                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                            return true
                        }
                    } else {
                        return false
                    }
                } catch (e: java.lang.Exception) {
                    return false
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                try {
                    // The throttle is checked before the state switch, and an accepted press is
                    // stamped right away. Presses closer than 450 ms are therefore dropped in
                    // every state.
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                        return true
                    }
                    DPADLastPressTimeVOD = System.currentTimeMillis()
                    // 0 consumes the key without moving focus. 1 returns to the tab. 2 returns to
                    // the slider. 3 collapses back to state 2 when screenNo2_dpadUP's conditions
                    // hold, and it leaves the key unconsumed so the list can move too.
                    when (screenNumber) {
                        0 -> {
                            return true
                        }
                        1 -> {
                            screenNo0_dpadUP()
                            return true
                        }
                        2 -> { // slider up
                            screenNo1_dpadUP()
                            return true
                        }
                        3 -> {
                            screenNo2_dpadUP(false)
                            return false
                        }
                        else -> return false
                    }
                } catch (e: java.lang.Exception) {
                    return false
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                try {
                    // DOWN is consumed while the activity still reports movies loading, or after
                    // an empty load has set blockDPAD. A context that is not DashboardTVActivity
                    // passes the key on.
                    if (contextt == null) {
                        return false
                    } else if (contextt is DashboardTVActivity) {
                        if ((contextt as DashboardTVActivity?)!!.isLoadingMoviesContent || blockDPAD
                        ) {
                            return true
                        }
                    } else {
                        return false
                    }
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                        return true
                    }
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    when (screenNumber) {
                        0 -> {
                            // From the tab, focus is blocked on the rows and unblocked on the
                            // slider. The tab gets its active background and the slider takes
                            // focus.
                            try {
                                Common.animationCompleteCallback(binding?.layout!!)
                                Common.blockFocus(binding?.rvMainContent!!)
                                Common.unBlockFocus(binding?.rvSliderMovies!!)
                                (contextt as DashboardTVActivity?)!!.binding?.tabMovies?.setBackgroundResource(R.drawable.shape_header_titles_active)
                                binding?.rvSliderMovies?.requestFocus()
                                screenNumber += 1
                            } catch (e: java.lang.Exception) {

                            }
                            return true
                        }
                        1 -> {
                            // From the slider, the first main-content constraints are applied and
                            // the activity's header, logo and profile card are hidden. Focus moves
                            // to the rows, and both edge shadows fade from 0 to 1 alpha over 500
                            // ms.
                            try {
                                Common.animationCompleteCallback(binding?.layout!!)
                                constraintSetMainContent.applyTo(binding?.layout)
                                (contextt as DashboardTVActivity?)!!.binding?.containerHeader?.visibility = View.GONE
                                (contextt as DashboardTVActivity?)!!.binding?.ivLogo?.visibility=View.GONE
                                (contextt as DashboardTVActivity?)!!.binding?.cvProfile?.visibility=View.GONE

                                Common.blockFocus(binding?.rvSliderMovies!!)
                                Common.unBlockFocus(binding?.rvMainContent!!)
                                binding?.rvMainContent?.requestFocus()
                                val set = AnimatorSet()
                                val animator1 = ObjectAnimator.ofFloat(
                                        binding?.viewParentTopShadow,
                                        "alpha", 0f, 1f
                                )
                                val animator2 = ObjectAnimator.ofFloat(
                                        binding?.viewParentBottomShadow,
                                        "alpha", 0f, 1f
                                )
                                set.playTogether(animator1, animator2)
                                set.duration = 500
                                set.start()
                                screenNumber += 1
                            } catch (e: java.lang.Exception) {

                            }
                            return true
                        }
                        2 -> {
                            try {
                                // With only one row, DOWN is consumed and the state stays at 2.
                                // Otherwise the second constraint set is applied, and the key is
                                // left unconsumed so the row list also handles it.
                                if (finalMoviesList.size == 1) return true
                                screenNumber += 1
                                constraintSetMainContent2.applyTo(binding?.layout)
                            } catch (e: java.lang.Exception) {
                            }
                            return false
                        }
                        else -> return false
                    }
                } catch (e: java.lang.Exception) {
                    return false
                }
            }
            else -> return false
        }
        // Reached only by LEFT or RIGHT from an rl_outer view after the throttle allowed it. Every
        // other branch has already returned.
        try {
            DPADLastPressTimeVOD = System.currentTimeMillis()
        } catch (e: java.lang.Exception) {

        }
        return false
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Called with the adapter index of the newly selected row. A repeated index is ignored.
     * Without a favorites row the view position used is one less than the index. For example,
     * index 3 gives position 2: positions 1 and 3 zoom out at 0.7 alpha and position 2 zooms in.
     * Rows that are not laid out are skipped.
     */
    fun onReceiveRowIndex(adapterIndex: Int) {
        rowIndex = adapterIndex
        if (rowIndex != currentlyZoomRecyclerViewIndex) {
            var position = adapterIndex
            if (contextt is DashboardTVActivity) {
                val dashboardActivity = contextt as DashboardTVActivity
                if (!dashboardActivity.isMovieFavoritesRowShowing) {
                    position = adapterIndex - 1
                }
            }

            // Animation to zoom out row at position - 1
            try {
                var categoryName: TextView? = null
                if (layoutManagerMainContent != null && layoutManagerMainContent!!.findViewByPosition(position - 1) != null) {
                    val count: View? = layoutManagerMainContent?.findViewByPosition(position - 1)?.findViewById<View?>(R.id.category_name)
                    if (count != null) {
                        categoryName = if (layoutManagerMainContent != null) layoutManagerMainContent?.findViewByPosition(position - 1)?.findViewById<View?>(R.id.category_name) as TextView? else null
                        if (contextt != null) {
                            categoryName!!.setTextColor(Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText))
                            categoryName.setPadding(0, 0, 0, 0)
                            categoryName.alpha = 0.7f
                            val animation = if (Common.isSelectedLocaleRTL(contextt!!)) {
                                zoom_out_vod_title_rtl
                            } else zoom_out_vod_title
                            categoryName.startAnimation(animation)
                        }
                    }
                }
            } catch (e: Exception) {

            }

            // Animation to zoom in row at position
            try {
                if (layoutManagerMainContent != null && layoutManagerMainContent!!.findViewByPosition(position) != null) {
                    val categoryName2: View? = layoutManagerMainContent?.findViewByPosition(position)?.findViewById<View?>(R.id.category_name)
                    if (categoryName2 != null) {
                        val categoryName = if (layoutManagerMainContent != null) layoutManagerMainContent?.findViewByPosition(position)?.findViewById<View?>(R.id.category_name) as TextView? else null
                        if (contextt != null) {
                            categoryName!!.setTextColor(
                                    Common.getColorAccordingToTheme(
                                            contextt!!,
                                            R.attr.blackAndWhiteText
                                    )
                            )
                            categoryName.alpha = 1f
                            val isRTL = Common.isSelectedLocaleRTL(contextt!!)
                            // for bottom padding
                            var padding_bottom = 0
                            // Bottom padding for the zoomed title. At density 2.0, RTL gives 15 *
                            // 2 + 0.5 = 30.5, which is 30 px, and LTR gives 20 px.
                            padding_bottom = if (isRTL) {
                                (15 * scale + 0.5f).toInt()
                            } else {
                                (10 * scale + 0.5f).toInt()
                            }
                            categoryName.setPadding(0, 0, 0, padding_bottom)
                            val animation = if (isRTL) {
                                zoom_in_vod_title_rtl
                            } else zoom_in_vod_title
                            categoryName.startAnimation(animation)
                        }
                    }
                    // Recorded only after the target row view was found, so a report for a row not
                    // yet laid out is retried on its next report.
                    currentlyZoomRecyclerViewIndex = rowIndex
                }
            } catch (e: Exception) {

            }

            // Animation to zoom out row at position + 1
            try {
                if (layoutManagerMainContent != null && layoutManagerMainContent!!.findViewByPosition(position + 1) != null) {
                    val count: View? = layoutManagerMainContent?.findViewByPosition(position + 1)?.findViewById<View?>(R.id.category_name)
                    if (count != null) {
                        val categoryName = if (layoutManagerMainContent != null) layoutManagerMainContent?.findViewByPosition(position + 1)?.findViewById<View?>(R.id.category_name) as TextView? else null
                        if (contextt != null) {
                            categoryName!!.setTextColor(
                                    Common.getColorAccordingToTheme(
                                            contextt!!,
                                            R.attr.blackAndWhiteText
                                    )
                            )
                            categoryName.setPadding(0, 0, 0, 0)
                            categoryName.alpha = 0.7f
                            val animation = if (Common.isSelectedLocaleRTL(contextt!!)) {
                                zoom_out_vod_title_rtl
                            } else zoom_out_vod_title
                            categoryName.startAnimation(animation)
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Logs a screen view through Common on every resume, then optionally fades the layout in.
        Common.logFirebaseAnalytics("Movies Section Screen",
                "MoviesFragment")
        try {
            if (AppConst.shouldAnimateFragmentOnResume) {
                binding?.layout?.startAnimation(fadeIn)
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Any earlier registration of the shared listener is removed before adding it again, so
     * repeated onStart calls leave one registration on rootNode/Fav/Movie. Adding a value listener
     * also delivers the node's current data once.
     */
    override fun onStart() {
        super.onStart()

        try {
            if (movieFavoriteValueEventListener != null) {
                try {
                    firebaseDBReference?.child(rootNode)?.child("Fav")?.child("Movie")
                            ?.removeEventListener(movieFavoriteValueEventListener!!)
                } catch (e: Exception) {
                }
            }
        } catch (e: java.lang.Exception) {
        }
        try {
            if (firebaseDBReference != null) {
                try {
                    firebaseDBReference?.child(rootNode)?.child("Fav")?.child("Movie")
                            ?.addValueEventListener(movieFavoriteValueEventListener!!)
                } catch (e: Exception) {
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Detaches the listener while stopped, so favorites changes made meanwhile are picked up by
     * the initial callback after the next onStart.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (movieFavoriteValueEventListener != null) {
                try {
                    firebaseDBReference?.child(rootNode)?.child("Fav")?.child("Movie")
                            ?.removeEventListener(movieFavoriteValueEventListener!!)
                } catch (e: Exception) {
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Once a row past index 0 has been reported, the focused row's inner list selects item 1.
     * Otherwise the screen steps back to the slider through screenNo1_dpadUP.
     */
    fun resetFocus() {
        if (rowIndex >= 1) {
            try {
                (binding?.rvMainContent?.getFocusedChild()?.findViewById(R.id.mainRecyclerView
                ) as DpadRecyclerView?
                        )!!.setSelectedPosition(1)

            } catch (e: java.lang.Exception) {

            }
        } else {
            screenNo1_dpadUP()
        }
    }

    /**
     * Returns to state 0. It flags the movie adapters for refresh, restores the tab's selector
     * background and focus, and resets the shared palette view to the theme background. Unlike the
     * other up handlers it assigns 0 directly.
     */
    fun screenNo0_dpadUP() {
        try {
            AppConst.shouldRefreshMovieFragmentAdapters = true

            (contextt as DashboardTVActivity?)!!.binding?.tabMovies?.setBackgroundResource(R.drawable.selector_header_titles)
            (contextt as DashboardTVActivity?)!!.binding?.tabMovies?.requestFocus()
            Common.setDefaultThemeBackgroundColor(binding!!.posterBGColorPalleteView)
            screenNumber = 0
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Returns from the rows to the slider. It reapplies the inflated constraints and makes the
     * header, logo and profile card visible with a 1000 ms fade-in. The edge shadows fade out over
     * 500 ms, row 0's title is reset and the zoom index cleared. Focus goes to the slider, and
     * screenNumber is decremented rather than set.
     */
    fun screenNo1_dpadUP() {
        try {

            Common.animationCompleteCallback(binding?.layout!!)
            constraintSetHeadertitles.applyTo(binding?.layout)
            Common.unBlockFocus(binding?.rvSliderMovies!!)
            (contextt as DashboardTVActivity?)!!.binding?.containerHeader?.visibility = View.VISIBLE
            (contextt as DashboardTVActivity?)!!.binding?.ivLogo?.visibility=View.VISIBLE
            (contextt as DashboardTVActivity?)!!.binding?.cvProfile?.visibility=View.VISIBLE
            val headerSet = AnimatorSet()
            val headerAnimator1 = ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity?)!!.binding?.containerHeader,
                    "alpha", 0f, 1f
            )
            val headerAnimator2 = ObjectAnimator.ofFloat(
                (contextt as DashboardTVActivity?)!!.binding?.ivLogo,
                "alpha", 0f, 1f
            )
            val headerAnimator3 = ObjectAnimator.ofFloat(
                (contextt as DashboardTVActivity?)!!.binding?.cvProfile,
                "alpha", 0f, 1f
            )
            headerSet.playTogether(headerAnimator1, headerAnimator2,headerAnimator3)
            headerSet.duration = 1000
            headerSet.start()
            val sliderSet = AnimatorSet()
            val sliderAnimator1 = ObjectAnimator.ofFloat(
                    binding?.viewParentTopShadow, "alpha",
                    1f, 0f
            )
            val sliderAnimator2 = ObjectAnimator.ofFloat(
                    binding?.viewParentBottomShadow,
                    "alpha", 1f, 0f
            )
            sliderSet.playTogether(sliderAnimator1, sliderAnimator2)
            sliderSet.duration = 500
            sliderSet.start()
            hideOverlayMainContentFirstRow()
            currentlyZoomRecyclerViewIndex = -1
            binding?.rvSliderMovies?.requestFocus()
            screenNumber -= 1
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Collapses state 3 back to the slider-plus-rows layout. Passing true first forces state 3 and
     * selects row 0. The collapse runs when rowIndex equals 1 with favorites showing or 2 without,
     * or after a favorites removal, or when forced. For example, with favorites showing and
     * rowIndex 1, the slider slides from -40 px to 0 over 300 ms and screenNumber becomes 2.
     */
    fun screenNo2_dpadUP(isSliderViewLoaded: Boolean) {
        try {
            if (isSliderViewLoaded) {
                screenNumber = 3
                binding?.rvMainContent?.setSelectedPosition(0)
            }
            val currentRow: Int
            currentRow = if ((contextt as DashboardTVActivity?)!!.isMovieFavoritesRowShowing) 1 else 2
            if (rowIndex == currentRow || isSliderViewLoaded || isFavoritesRowRemoved) {
                if (isFavoritesRowRemoved) {
                    isFavoritesRowRemoved = false
                }

                binding?.rvSliderMovies?.visibility = View.VISIBLE
                val anim =
                        ObjectAnimator.ofFloat(binding?.rvSliderMovies, "translationY", -40f, 0f)
                anim.duration = 300
                anim.start()
                constraintSetMainContent.applyTo(binding?.layout)
                screenNumber -= 1
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Hides both lists while rows load. The shimmer stays visible until hideMoviesLoadingShimmer
     * runs.
     */
    fun showMoviesLoadingShimmer() {
        binding?.rvSliderMovies?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE

        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()
    }

    /**
     * Delegates to the poster adapter of the focused row. Failures from a missing focus or another
     * adapter type are swallowed.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            ((binding?.rvMainContent?.getFocusedChild()?.findViewById(R.id.mainRecyclerView
            ) as DpadRecyclerView?
                    )?.getAdapter() as MoviePosterAdapter)
                    .updateFavoriteStatusInPopUpWindow()
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Always targets the title at adapter position 0. A bottom padding of 0 marks it as not yet
     * zoomed. It plays the categories zoom-in and animates the padding from 0 to 12 px over 300
     * ms, so a second call while zoomed does nothing.
     */
    fun zoomInCategoriesTitle(position: Int) {
        try {
            val categoryName: View? = layoutManagerMainContent?.findViewByPosition(0)?.findViewById<View?>(R.id.category_name)
            if (categoryName != null) {
                var categoryNameTextView: TextView? = null
                if (layoutManagerMainContent != null) categoryNameTextView = layoutManagerMainContent?.findViewByPosition(0)?.findViewById<View?>(R.id.category_name) as TextView?
                if (categoryNameTextView != null && categoryNameTextView.paddingBottom == 0) {
                    if (contextt != null) {
                        categoryNameTextView.setTextColor(
                                Common.getColorAccordingToTheme(
                                        contextt!!,
                                        R.attr.blackAndWhiteText
                                )
                        )
                        categoryNameTextView.alpha = 1f
                    }
                    val anim = if (Common.isSelectedLocaleRTL(contextt!!)) {
                        zoom_in_categories_title_rtl
                    } else zoom_in_categories_title
                    categoryNameTextView.startAnimation(anim)
                    val valueAnimator = ValueAnimator.ofInt(0, 12)
                    valueAnimator.duration = 300
                    // animatedValue is boxed, so it goes through toString() and toInt() to obtain
                    // the current padding.
                    valueAnimator.addUpdateListener { animation ->
                        categoryNameTextView.setPadding(
                                0,
                                0,
                                0,
                                animation.animatedValue.toString().toInt()
                        )
                    }
                    valueAnimator.start()
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Mirror of zoomInCategoriesTitle for position 0. It runs only while bottom padding is above
     * 0, plays the zoom-out and animates the padding from 12 back to 0 px over 300 ms, which
     * re-arms the zoom-in check.
     */
    fun zoomOutCategoriesTitle(position: Int) {
        try {
            val categoryName = layoutManagerMainContent?.findViewByPosition(0)?.findViewById<View?>(R.id.category_name)
            if (categoryName != null) {
                val categoryNameTextView = layoutManagerMainContent?.findViewByPosition(0)?.findViewById<View?>(R.id.category_name) as TextView?
                if (categoryNameTextView != null) {
                    val padding = categoryNameTextView.paddingBottom
                    if (padding > 0) {
                        if (contextt != null) {
                            categoryNameTextView.setTextColor(
                                    Common.getColorAccordingToTheme(
                                            contextt!!,
                                            R.attr.blackAndWhiteText
                                    )
                            )
                            categoryNameTextView.alpha = 1f
                        }
                        val anim = if (Common.isSelectedLocaleRTL(contextt!!)) {
                            zoom_out_categories_title_rtl
                        } else zoom_out_categories_title
                        categoryNameTextView.startAnimation(anim)
                        val valueAnimator = ValueAnimator.ofInt(12, 0)
                        valueAnimator.duration = 300
                        valueAnimator.addUpdateListener { animation ->
                            categoryNameTextView.setPadding(
                                    0,
                                    0,
                                    0,
                                    animation.animatedValue.toString().toInt()
                            )
                        }
                        valueAnimator.start()
                    }
                }
            }

        } catch (e: java.lang.Exception) {

        }
    }
}
