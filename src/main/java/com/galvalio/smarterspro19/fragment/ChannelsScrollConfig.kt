/*
 * Smooth-scroll behaviour for a DpadRecyclerView: every scroll gets one fixed duration and the
 * injected linear interpolator.
 */
package com.galvalio.smarterspro19.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class ChannelsScrollConfig(private val linearInterpolator: LinearInterpolator) : DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        // Return 200 milliseconds for smooth scrolling
        return 200
    }

    /**
     * Returns the same interpolator instance for every scroll, whatever the distance.
     */
    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return linearInterpolator
    }
}
