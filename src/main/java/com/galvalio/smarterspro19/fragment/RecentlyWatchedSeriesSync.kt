/*
 * Rebuilds the series part of the shared continue-watching list in AppConst and pushes it to the
 * home row. Stale series entries are dropped first. Candidates are then collected from the three
 * maps on Dispatchers.IO, one eligible entry is kept per seriesID, and new ones are appended. The
 * list is then sorted in place and handed to the adapter, which is built on first use and updated
 * after that. An empty list goes to the fragment's series removal path instead.
 */
package com.galvalio.smarterspro19.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.adapter.ContinueWatchingMoviesSeriesAdapter
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smarterspro19.pojo.FirebaseRecentSeriesEpisodesModel
import com.galvalio.smarterspro19.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.LinkedHashMap

internal suspend fun HomeFragment.syncRecentlyWatchedSeries(
    recentSeriesRootMap: LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, Any>>>,
    recentSeriesTimestampMap: LinkedHashMap<String, Any>,
    recentSeriesInRecentListMap: LinkedHashMap<String, Any>
) {
    // Cleared up front so each sync starts with an empty seriesRecentList.
    AppConst.seriesRecentList.clear()

    try {
        // An explicit iterator lets series entries be removed during the walk without a
        // ConcurrentModificationException. Movie entries stay, so only series are rebuilt.
        val it = AppConst.continueWatchingMoviesSeriesListFromFirebase.iterator()
        while (it.hasNext()) {
            if (it.next().streamType == "series") {
                it.remove()
            }
        }
    } catch (_: Exception) {}

    val recentSeriesModelList = ArrayList<ContinueWatchingMoviesSeriesClass>()
    val tempList = ArrayList<FirebaseRecentSeriesEpisodesModel>()

    // collectRecentSeries fills tempList and recentSeriesModelList from the maps. This function
    // resumes only after that IO work returns.
    withContext(Dispatchers.IO) {
        collectRecentSeries(
            seriesIDMap = recentSeriesRootMap,
            allEpisodesTempList = tempList,
            fragment = this@syncRecentlyWatchedSeries,
            seriesIDTimeStampMap = recentSeriesTimestampMap,
            seriesIDShowInRecentWatchListMap = recentSeriesInRecentListMap,
            tempSeriesContList = recentSeriesModelList
        )
    }

    try {
        // Sorting with ContinueWatchingTimestampComparator and then reversing gives the reverse of that
        // comparator's order, so the entry kept for each series below is the one that comes first
        // after reversing.
        Collections.sort(recentSeriesModelList, ContinueWatchingTimestampComparator())
        recentSeriesModelList.reverse()

        // keep only the first entry per series
        val distinct = ArrayList<ContinueWatchingMoviesSeriesClass>()
        // An entry counts only if all three string fields match exactly. For example,
        // showInContinueWatchingList "false" or null skips it.
        for (cwm in recentSeriesModelList) {
            if (
                cwm.streamType == "series" &&
                cwm.showInContinueWatchingList == "true" &&
                cwm.recentlyWatchedStatus == "true"
            ) {
                var dup = false
                // Because the list is already ordered, the first entry met for a seriesID is the
                // one kept, and later entries with that ID are dropped.
                for (existing in distinct) {
                    if (cwm.seriesID == existing.seriesID) { dup = true; break }
                }
                if (!dup) distinct.add(cwm)
            }
        }
        for (item in distinct) {
            // contains relies on the model's equals, so an entry already equal to one in the
            // shared list is not added again.
            if (!AppConst.continueWatchingMoviesSeriesListFromFirebase.contains(item)) {
                AppConst.continueWatchingMoviesSeriesListFromFirebase.add(item)
            }
        }
    } catch (_: Exception) {}

    if (AppConst.continueWatchingMoviesSeriesListFromFirebase.isNotEmpty()) {
        // The title is made visible only when the row itself was hidden. If the row was already
        // visible, the title is left as it is.
        if (binding?.rvMainContent?.visibility != View.VISIBLE) {
            binding?.rvMainContent?.setVisibility(View.VISIBLE)
            if (binding?.tvContinueWatching?.visibility != View.VISIBLE) {
                binding?.tvContinueWatching?.setVisibility(View.VISIBLE)
            }
        }
        // A new adapter is built when none exists or the current one holds no items. Otherwise
        // only its data set is replaced.
        if (
            adapterContinueWatching == null ||
            adapterContinueWatching?.itemCount == 0
        ) {
            try {
                // The sort and reverse work in place on the shared list, before the adapter wraps
                // that same list.
                Collections.sort(
                    AppConst.continueWatchingMoviesSeriesListFromFirebase,
                    ContinueWatchingTimestampComparator2()
                )
                AppConst.continueWatchingMoviesSeriesListFromFirebase.reverse()
            } catch (_: Exception) {}

            // contextt and binding must be non-null here, and contextt must be a
            // DashboardTVActivity, or the !! and the cast throw.
            adapterContinueWatching = ContinueWatchingMoviesSeriesAdapter(
                contextt!!,
                AppConst.continueWatchingMoviesSeriesListFromFirebase,
                binding!!.posterBGColorPalleteView,
                (contextt as DashboardTVActivity).liveStreamDBHandler,
                lifecycleScope,
                rq,
                fr,
                dt,
                df,
                elv,
                fmw,
                ukd,
                unad,
                uk,
                una,
                AppConst.rowIndexContinueWatching,
                loginPreferencesSharedPref,
            )
            binding?.rvMainContent?.setAdapter(adapterContinueWatching)
        } else {
            // This branch sorts with ContinueWatchingTimestampComparator3, not the comparator used
            // when the adapter is first built.
            try {
                Collections.sort(
                    AppConst.continueWatchingMoviesSeriesListFromFirebase,
                    ContinueWatchingTimestampComparator3()
                )
                AppConst.continueWatchingMoviesSeriesListFromFirebase.reverse()
            } catch (_: Exception) {}
            // updateDataSet receives the same shared list instance that was just sorted.
            adapterContinueWatching?.updateDataSet(AppConst.continueWatchingMoviesSeriesListFromFirebase)
        }
    } else {
        // When the shared list ends up empty, the fragment's removal path for "series" handles the
        // row.
        removeContinueWatchingMoviesAndSeriesAndNotifyAdapter("series")
    }
}
