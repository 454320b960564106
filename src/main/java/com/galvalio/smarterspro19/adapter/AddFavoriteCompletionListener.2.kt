package com.galvalio.smarterspro19.adapter

import android.view.View
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

class AddFavoriteCompletionListener(private val holder: MasterSearchAdapter.ViewHolder) :
    DatabaseReference.CompletionListener {
    /**
     * Shows the favourite icon when the database write finishes; databaseError is not inspected.
     */
    override fun onComplete(databaseError: DatabaseError?, ref: DatabaseReference) {
        holder.ivFavorite?.visibility = View.VISIBLE
    }
}
