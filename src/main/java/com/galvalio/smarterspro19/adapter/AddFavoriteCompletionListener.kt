package com.galvalio.smarterspro19.adapter

import android.view.View
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

internal class AddFavoriteCompletionListener(private val holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder) : DatabaseReference.CompletionListener {
    override fun onComplete(
        databaseError: DatabaseError?,
        databaseReference: DatabaseReference
    ) {
        // Shows the favourite icon once the add write completes, whether or not a databaseError
        // came back.
        holder.ivFavorite?.visibility = View.VISIBLE
    }
}
