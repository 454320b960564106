/*
 * Sets the smooth-scroll behaviour of a DpadRecyclerView. It ignores both int arguments and always
 * returns the injected linear interpolator with a fixed duration.
 */
package com.galvalio.smarterspro19.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class SliderSmoothScrollConfig(private val linearInterpolator: LinearInterpolator) :
    DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(p0: Int, p1: Int): Interpolator? {
        return linearInterpolator
    }

    override fun configSmoothScrollByDuration(p0: Int, p1: Int): Int {
        // The 300 milliseconds here is slower than the 200 milliseconds used by
        // RecyclerSetupSmoothScrollConfig.
        return 300
    }

}
