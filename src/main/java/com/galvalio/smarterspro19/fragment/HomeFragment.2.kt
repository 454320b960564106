package com.galvalio.smarterspro19.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.adapter.ContinueWatchingMoviesSeriesAdapter
import com.galvalio.smarterspro19.adapter.TopPicksAdapter
import com.galvalio.smarterspro19.databinding.FragmentHomeBinding
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import g5.e_2

class HomeFragment() : Fragment()
{
    var loginPreferencesSharedPref: SharedPreferences? = null
    var adapterContinueWatching: ContinueWatchingMoviesSeriesAdapter? = null
    var selectedIndex = 0
    private lateinit var adapterRecentlyAdded: TopPicksAdapter
    private var layoutManagerRecentlyAdded: RecyclerView.LayoutManager? = null
    private var handler: Handler? = null
    private lateinit var runnable: Runnable
    private var screenNumber: Int = 0
    var binding: FragmentHomeBinding? = null
    var contextt: Context? = null
    var isRecentlyWatchedSeriesFirebaseListenerInvokedAlready: Boolean = false

    private fun recentlyAddedAdapterSet()
    {
        adapterRecentlyAdded = TopPicksAdapter(contextt!!, ArrayList(), binding?.imageView2,-1,lifecycleScope,(contextt as DashboardTVActivity).liveStreamDBHandler,loginPreferencesSharedPref)
        if (binding?.rvTopAdded!=null)
        {
            binding?.rvTopAdded?.setExtraLayoutSpaceStrategy(object :
                e_2 {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    // Lays out an extra half of the row's width before the first visible item, so
                    // items scrolling in from the start are already bound. Reading width with !!
                    // throws if the binding has been cleared.
                    return binding?.rvTopAdded?.width!! / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    // Extra space at the end (optional)
                    return 0
                }
            })

            // Converts 35 dp to pixels, rounding to nearest; at density 2.0 this is 35 * 2.0 + 0.5
            // = 70.5, giving 70 px.
            val pivotOffset = (35 * binding?.rvTopAdded?.context?.resources?.displayMetrics?.density!! + 0.5f).toInt()
            // The selected item is kept with a 35 dp offset from the min edge, at 0.45 of the
            // row's width.
            val customParentAlignment = ParentAlignment(
                ParentAlignment.Edge.MIN,
                pivotOffset,
                0.45f,
                true,
                false
            )

            binding?.rvTopAdded?.setParentAlignment(customParentAlignment, true)

            val interpolator = LinearInterpolator()
            val customSmoothScrollBehavior = object : DpadRecyclerView.SmoothScrollBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    // UNDEFINED_DURATION lets RecyclerView compute the scroll duration from the
                    // distance, with a linear interpolator instead of the default easing.
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return interpolator
                }
            }

            binding?.rvTopAdded?.setSmoothScrollBehavior(customSmoothScrollBehavior)

            binding?.rvTopAdded?.setHasFixedSize(true)

            binding?.rvTopAdded?.Z(false, false)
            // Removing the item animator keeps dataset updates from animating while the user moves
            // through the row.
            binding?.rvTopAdded?.itemAnimator =null
            // This runs before the new adapter is attached, so it applies to the previous adapter,
            // if any, and not to adapterRecentlyAdded.
            binding?.rvTopAdded?.adapter?.setHasStableIds(true)
            binding?.rvTopAdded?.adapter = adapterRecentlyAdded

            binding?.rvTopAdded?.addOnLayoutCompletedListener(
                object : DpadRecyclerView.OnLayoutCompletedListener{
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        run {
                            // The layout manager is captured after each completed layout, so it is
                            // available once the row has been laid out.
                            layoutManagerRecentlyAdded = binding?.rvTopAdded?.layoutManager
                        }
                    }
                }
            )
        }
    }

    private fun observeRecyclerviewTopAdded() {
        val viewModelClass = (contextt as DashboardTVActivity).viewModelClass
        // Observing with viewLifecycleOwner stops updates when the fragment's view is destroyed.
        // adapterRecentlyAdded must be initialised before the first emission.
        viewModelClass.recenttlyAddedVODList.observe(viewLifecycleOwner) {
            run {
                adapterRecentlyAdded.updateDataSet(it)
            }
        }
    }


    fun removeContinueWatchingMoviesAndSeriesAndNotifyAdapter(streamType: String?)
    {

        try {
            // With no adapter, or an adapter holding no items, the continue-watching title stays
            // hidden.
            if (binding?.rvMainContent?.adapter!=null)
            {
                if (binding?.rvMainContent?.adapter!!.itemCount > 0)
                {
                    binding?.tvContinueWatching?.setTextColor(Common.getColorAccordingToTheme(contextt, R.attr.blackAndWhiteText))
                    binding?.tvContinueWatching?.visibility = View.VISIBLE
                }
                else
                {
                    binding?.tvContinueWatching?.visibility = View.GONE
                }
            }
            else
            {
                binding?.tvContinueWatching?.visibility = View.GONE
            }


        }
        catch (ex: Exception)
        {

        }

        // Any exception during filtering is swallowed; the size check below then runs on whatever
        // the list holds at that point.
        try {
            if (streamType == "movies")
            {

                // For "movies", series entries survive only while showInContinueWatchingList is
                // not "false"; every non-series entry is removed, so movie history is cleared from
                // the shared list.
                var rrr = AppConst.continueWatchingMoviesSeriesListFromFirebase.iterator()

                // Removal goes through the iterator so the list can shrink while it is walked
                // without a ConcurrentModificationException.
                while (rrr.hasNext())
                {
                    val item = rrr.next()
                    if (item.streamType=="series")
                    {
                        if (item.showInContinueWatchingList == "false")
                        {
                            rrr.remove()
                        }
                    }
                    else
                    {
                        rrr.remove()
                    }
                }
            }
            else if (streamType == "series")
            {

                // For "series", only series entries are dropped; movie entries stay in the shared
                // list.
                var rrr = AppConst.continueWatchingMoviesSeriesListFromFirebase.iterator()

                while (rrr.hasNext())
                {
                    val item = rrr.next()
                    if (item.streamType=="series")
                    {
                        rrr.remove()
                    }
                }
            }
        }
        catch (ex: Exception)
        {

        }




        try {

            val size = AppConst.continueWatchingMoviesSeriesListFromFirebase.size
            if (size > 0)
            {
                binding?.tvContinueWatching?.setTextColor(Common.getColorAccordingToTheme(contextt, R.attr.blackAndWhiteText))
                binding?.tvContinueWatching?.visibility = View.VISIBLE
                adapterContinueWatching?.updateDataSet(AppConst.continueWatchingMoviesSeriesListFromFirebase)
            }
            else
            {
                // The adapter still receives the empty list so it drops any rows it was showing.
                adapterContinueWatching?.updateDataSet(AppConst.continueWatchingMoviesSeriesListFromFirebase)
                binding?.tvContinueWatching?.visibility = View.GONE
                binding?.rvMainContent?.visibility = View.GONE
                // When the list is empty and screenNumber is not 0, focus is moved up with
                // screenNo2_dpadUP(true), since the continue-watching row has just been hidden.
                if (screenNumber != 0)
                {
                    screenNo2_dpadUP(true)
                }
            }
        }
        catch (ex: Exception)
        {

        }

        // The flag is set before posting, so repeated calls within the one-second delay still
        // schedule at most one fetch per fragment instance.
        if (!isRecentlyWatchedSeriesFirebaseListenerInvokedAlready)
        {
            isRecentlyWatchedSeriesFirebaseListenerInvokedAlready = true
            // The fetch runs on the main looper one second later, after this call's list and
            // visibility updates have been applied.
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                //only once
                try {
                    getRecentlyWatchedSeriesFromFirebase()
                } catch (ex: Exception) {}
            },1000)
        }
    }


    private fun previousSlide() {
            if (handler != null)
                {
                    // Stepping back by 2 assumes the runnable advances selectedIndex by one before
                    // showing a slide, so the net move is one slide backwards.
                    selectedIndex -= 2
                    stopSliderHandler()
                    // The handler is stopped first so that only this post of the runnable is
                    // pending.
                    handler?.post(runnable)
                }
        }

    private fun setContinueWatchingAdapterForOneTime()
    {
        binding?.rvMainContent?.setExtraLayoutSpaceStrategy(object :
            e_2 {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvMainContent?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                // Extra space at the end (optional)
                return 0
            }
        })

        if (binding?.rvMainContent!=null)
        {
            // Same 35 dp pivot as the recently-added row, here read from the fragment's resources.
            val pivotOffset2 = (35 * resources.displayMetrics.density + 0.5f).toInt()
            val customParentAlignment = ParentAlignment(
                ParentAlignment.Edge.MIN,
                pivotOffset2,
                0.45f,
                true,
                false
            )

            binding?.rvMainContent?.setParentAlignment(customParentAlignment, true)

            val interpolator = LinearInterpolator()
            val customSmoothScrollBehavior = object : DpadRecyclerView.SmoothScrollBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return interpolator
                }
            }

            binding?.rvMainContent?.setSmoothScrollBehavior(customSmoothScrollBehavior)


            binding?.rvMainContent?.Z(false, false)
        }
    }

    private fun focusContinueWatchingRecyclerview (continueWatching: HomeFragment)
    {
        continueWatching.binding?.rvMainContent?.setSelectedPosition(0)
        continueWatching.binding?.rvMainContent?.postDelayed({
            // The child lookup runs 100 ms after setSelectedPosition(0), so the row has had time
            // to lay out the selected item before focus is requested.
            if (continueWatching.binding?.rvMainContent?.getChildAt(0) != null) {
                continueWatching.binding?.rvMainContent?.getChildAt(0)?.requestFocus()

            }
        },100)
    }
}
