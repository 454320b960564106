package com.galvalio.smarterspro19.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

/**
 * Scrolls at a fixed 200 ms and a linear rate for every distance.
 */
class EPGSourcesSmoothScrollBehavior(
    private val linearInterpolator: LinearInterpolator
) : DpadRecyclerView.SmoothScrollByBehavior {


    override fun configSmoothScrollByInterpolator(
        dx: Int,
        dy: Int
    ): Interpolator? {
        // Use the same interpolator every time
        return linearInterpolator
    }

    /**
     * A fixed duration means long jumps move faster than short ones.
     */
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        // Animation will take 200ms regardless of the scroll distance
        return 200
    }
}
