/*
 * Gives DpadRecyclerView a smooth-scroll behaviour in which every scroll takes the same duration
 * of 300 with the injected linear interpolator.
 */
package com.galvalio.smarterspro19.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class SeriesFragmentSetSliderAdapter2(private val linearInterpolator: LinearInterpolator) : DpadRecyclerView.SmoothScrollByBehavior{
    /**
     * dx and dy are ignored, so long and short scrolls take equally long.
     */
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        return 300
    }

    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return linearInterpolator
    }
}
