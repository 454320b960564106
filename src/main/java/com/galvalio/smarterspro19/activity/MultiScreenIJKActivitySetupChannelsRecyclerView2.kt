/*
 * Supplies DpadRecyclerView's smooth-scroll-by behaviour: each scroll-by animation gets a fixed
 * duration of 150 and the injected linear interpolator, ignoring the dx and dy distances.
 */
package com.galvalio.smarterspro19.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class MultiScreenIJKActivitySetupChannelsRecyclerView2(private val linearInterpolator: LinearInterpolator) :
    DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        return 150
    }

    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
        return linearInterpolator
    }
}
