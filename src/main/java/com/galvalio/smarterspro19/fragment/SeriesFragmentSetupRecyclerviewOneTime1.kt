/*
 * Gives DpadRecyclerView a smooth-scroll behaviour with a fixed duration of 200 and the injected
 * linear interpolator.
 */
package com.galvalio.smarterspro19.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class SeriesFragmentSetupRecyclerviewOneTime1(private val linearInterpolator: LinearInterpolator) : DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        // This is shorter than the 300 in SeriesFragmentSetSliderAdapter2 and stays the same
        // whatever dx and dy are.
        return 200
    }

    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return linearInterpolator
    }

}
