/*
 * Wraps HomeFragment updates in suspend blocks run on a CoroutineScope. Each cast runs inside its
 * block, so a map of the wrong class fails only when the block runs, not when it is built.
 */
package com.galvalio.smarterspro19.fragment

import kotlinx.coroutines.CoroutineScope

// The Firebase listeners flatten their snapshots into LinkedHashMaps (mutableMapOf); these hand them on.
@Suppress("UNCHECKED_CAST")
internal fun recentlyWatchedMoviesDataChange(
    fragment: HomeFragment,
    keyValue: MutableMap<Any, Any>
): suspend CoroutineScope.() -> Unit = {
    fragment.updateRecentMovies(keyValue as LinkedHashMap<String, LinkedHashMap<String, Any>>)
}

/**
 * Generic arguments are erased, so only the outer LinkedHashMap class of each map is checked;
 * wrong inner types surface later.
 */
@Suppress("UNCHECKED_CAST")
internal fun recentlyWatchedSeriesDataChange(
    fragment: HomeFragment,
    keyValue: MutableMap<Any, Any>,
    timestampSnapshot: MutableMap<String, Any>,
    savedListSnapshot: MutableMap<String, Any>
): suspend CoroutineScope.() -> Unit = {
    fragment.syncRecentlyWatchedSeries(
        keyValue as LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, Any>>>,
        timestampSnapshot as LinkedHashMap<String, Any>,
        savedListSnapshot as LinkedHashMap<String, Any>
    )
}
