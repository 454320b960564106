/*
 * Refreshes the continue-watching row as a suspend call. It clears the shared recent movie list,
 * runs addRecentlyWatchedMovies on the IO dispatcher with the given map and a fresh list, and then
 * resumes on the caller's dispatcher. There it either builds the adapter from a filtered, sorted
 * and reversed copy of the shared Firebase list, or sorts that list in place and hands it to the
 * existing adapter. An empty shared list makes it call
 * removeContinueWatchingMoviesAndSeriesAndNotifyAdapter("movies"). The first call also schedules
 * the recent-series fetch one second later on the main looper.
 */
package com.galvalio.smarterspro19.fragment

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.adapter.ContinueWatchingMoviesSeriesAdapter
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smarterspro19.utils.AppConst
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.updateRecentMovies(
    movieIDMap: LinkedHashMap<String, LinkedHashMap<String, Any>>
) {
    // The shared list is emptied before the IO step starts.
    AppConst.movieRecentList.clear()
    val movieContinueWatchingList = arrayListOf<ContinueWatchingMoviesSeriesClass>()

    // ====================== BACKGROUND PROCESSING ======================
    withContext(Dispatchers.IO) {
        addRecentlyWatchedMovies(movieIDMap, movieContinueWatchingList)
    }

    // ====================== UI UPDATE ======================
    if (AppConst.continueWatchingMoviesSeriesListFromFirebase.isNotEmpty()) {
        if (adapterContinueWatching == null) {
            val seriesUniqueList = arrayListOf<ContinueWatchingMoviesSeriesClass>()
            AppConst.continueWatchingMoviesSeriesListFromFirebase.forEach {
                // contains relies on the model's equals and scans the whole list each time, so the
                // first of any equal entries is kept and null entries are dropped.
                if (it != null && !seriesUniqueList.contains(it)) {
                    seriesUniqueList.add(it)
                }
            }
            Collections.sort(seriesUniqueList, RecentMoviesComparator2())
            // Reversing flips the comparator's order, so an ascending sort ends up newest-first.
            seriesUniqueList.reverse()
            // contextt!! and posterBGColorPalleteView!! throw when the fragment has no context or
            // binding at this point, and the cast requires the host to be a DashboardTVActivity.
            adapterContinueWatching = ContinueWatchingMoviesSeriesAdapter(
                contextt!!, seriesUniqueList, binding?.posterBGColorPalleteView!!,
                (contextt as DashboardTVActivity).liveStreamDBHandler,
                lifecycleScope, rq, fr,
                dt, df, elv, fmw, ukd,
                unad, uk, una, AppConst.rowIndexContinueWatching, loginPreferencesSharedPref
            )
            binding?.rvMainContent?.adapter = adapterContinueWatching
        }
        else {
            // Unlike the first branch, this one sorts and reverses the shared list itself with no
            // null or duplicate filtering, and a comparator exception is swallowed so the adapter
            // still receives the list in its current order.
            try {
                Collections.sort(
                    AppConst.continueWatchingMoviesSeriesListFromFirebase,
                    RecentMoviesComparator3()
                )
                AppConst.continueWatchingMoviesSeriesListFromFirebase.reverse()
            } catch (e: Exception) { }
            adapterContinueWatching?.updateDataSet(AppConst.continueWatchingMoviesSeriesListFromFirebase)
        }
    } else {
        removeContinueWatchingMoviesAndSeriesAndNotifyAdapter("movies")
    }

    // Delayed recent series fetch
    if (!isRecentlyWatchedSeriesFirebaseListenerInvokedAlready) {
        // The flag is set before posting, so any later call skips the delayed fetch.
        isRecentlyWatchedSeriesFirebaseListenerInvokedAlready = true
        Handler(Looper.getMainLooper()).postDelayed({
            getRecentlyWatchedSeriesFromFirebase()
        }, 1000)
    }
}
