/*
 * Completion callback for a Firebase database write that shows the favorite icon on one list row
 * once the write finishes, either a continue-watching row or a search-result row.
 */
package com.galvalio.smarterspro19.adapter

import android.view.View
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

internal class AddFavoriteCompletionListener(private val holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder?) : DatabaseReference.CompletionListener {
    private var searchHolder: MasterSearchAdapter.ViewHolder? = null

    /**
     * Passes null as the primary holder, so only searchHolder is set and only the search row's
     * icon changes.
     */
    constructor(holder: MasterSearchAdapter.ViewHolder) : this(null) {
        searchHolder = holder
    }

    override fun onComplete(
        databaseError: DatabaseError?,
        databaseReference: DatabaseReference
    ) {
        holder?.ivFavorite?.visibility = View.VISIBLE
        searchHolder?.ivFavorite?.visibility = View.VISIBLE
    }
}
