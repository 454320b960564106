package com.galvalio.smarterspro19.adapter

import android.view.View
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

internal class DeleteFavoriteCompletionListener(private val holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder) :
    DatabaseReference.CompletionListener {
    override fun onComplete(
        databaseError: DatabaseError?,
        databaseReference: DatabaseReference
    ) {
        // Hides the favourite icon once the delete write completes, whether or not a databaseError
        // came back.
        holder.ivFavorite?.visibility = View.GONE
    }
}
