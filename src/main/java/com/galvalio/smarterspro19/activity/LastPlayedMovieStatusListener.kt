package com.galvalio.smarterspro19.activity

import android.view.View

import com.galvalio.smarterspro19.R

import f4.a_2
import f4.b_2
import f4.p_2

internal class LastPlayedMovieStatusListener(
    private val activity: MoviesInfoActivity
) : p_2 {
    override fun onCancelled(error: b_2) { // NO ACTION NEEDED HERE
    }

    /**
     * Acts only when the snapshot and both its timeline and duration children exist; otherwise the
     * button is left as it is.
     */
    override fun onDataChange(rootSnapshot: a_2) {
        if (rootSnapshot.c() && rootSnapshot.b("timeline").c() && rootSnapshot.b("duration").c()) {
            val timeline = rootSnapshot.b("timeline").g()
            val duration = rootSnapshot.b("duration").g()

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
                // Example: 1800 of 5400 gives 33. Float division by a zero duration yields NaN or
                // Infinity rather than throwing, and rounding those gives 0 or Int.MAX_VALUE.
                milliProgress = Math.round((timelineValue.toFloat() / durationValue) * 100)
            } catch (e: Exception) {
            }

            // A zero result hides the bar only if it was showing, resetting its progress first.
            if (milliProgress != 0) {
                activity.binding?.pbButtonRecentWatch?.progress = milliProgress
                activity.binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
            } else {
                if (activity.binding?.pbButtonRecentWatch?.visibility == View.VISIBLE) {
                    activity.binding?.pbButtonRecentWatch?.progress = milliProgress
                    activity.binding?.pbButtonRecentWatch?.visibility = View.GONE
                }
            }
        }
    }
}
