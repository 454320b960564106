/*
 * Sets DpadRecyclerView smooth scrolls to 200 ms with the LinearInterpolator handed to the
 * constructor.
 */
package com.galvalio.smarterspro19.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class TvShowCastsSmoothScrollConfig(private val linearInterpolator: LinearInterpolator) :
    DpadRecyclerView.SmoothScrollByBehavior {
    /**
     * Independent of dx and dy; scroll length changes speed, not duration.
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
