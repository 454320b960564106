/*
 * Smooth-scroll settings for a DpadRecyclerView: a constant 200 ms duration and the
 * LinearInterpolator passed in.
 */
package com.galvalio.smarterspro19.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class SeasonsSmoothScrollConfig(private val linearInterpolator: LinearInterpolator) :
    DpadRecyclerView.SmoothScrollByBehavior {
    /**
     * Returns the same value for any dx and dy, so scroll distance never changes the timing.
     */
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        return 200
    }

    override fun configSmoothScrollByInterpolator(
        dx: Int,
        dy: Int
    ): Interpolator? {
        return linearInterpolator
    }
}
