/*
 * Listens to a database node holding a movie's saved playback position and mirrors it onto the
 * movie info screen. When the node has both timeline and duration children, it converts them to
 * Long and switches the watch button label to the resume string. It then shows the watched
 * percentage on a progress bar, and hides the bar when the percentage rounds to zero. Cancellation
 * is ignored.
 */
package com.galvalio.smarterspro19.activity

import android.view.View

import com.galvalio.smarterspro19.R

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

internal class LastPlayedMovieStatusListener(
    private val activity: MoviesInfoActivity
) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) { // NO ACTION NEEDED HERE
    }

    override fun onDataChange(rootSnapshot: DataSnapshot) {
        if (rootSnapshot.exists() && rootSnapshot.child("timeline").exists() && rootSnapshot.child("duration").exists()) {
            val timeline = rootSnapshot.child("timeline").value
            val duration = rootSnapshot.child("duration").value

            // Numbers may arrive as Float, Double, Int or Long; any other type counts as 0.
            val timelineValue: Long = when(timeline) {
                is Float -> timeline.toLong()
                is Double -> timeline.toLong()
                is Int -> timeline.toLong()
                is Long -> timeline
                else -> 0L
            }

            val durationValue: Long = when(duration) {
                is Float -> duration.toLong()
                is Double -> duration.toLong()
                is Int -> duration.toLong()
                is Long -> duration
                else -> 0L
            }

            activity.binding?.tvWatchNow?.text = activity.resources.getString(R.string.small_resume)

            var milliProgress = 0

            // Watched share of the movie in percent
            try {
                // Example: timeline 1800000 and duration 7200000 give 0.25 × 100 = 25. A zero
                // timeline with a zero duration gives NaN, which rounds to 0.
                milliProgress = Math.round((timelineValue.toFloat() / durationValue) * 100)
            } catch (e: Exception) {
            }

            if (milliProgress != 0) {
                activity.binding?.pbButtonRecentWatch?.progress = milliProgress
                activity.binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
            } else {
                // Only a bar that is currently visible is reset and hidden; a hidden bar is left
                // as it is.
                if (activity.binding?.pbButtonRecentWatch?.visibility == View.VISIBLE) {
                    activity.binding?.pbButtonRecentWatch?.progress = milliProgress
                    activity.binding?.pbButtonRecentWatch?.visibility = View.GONE
                }
            }
        }
    }
}
