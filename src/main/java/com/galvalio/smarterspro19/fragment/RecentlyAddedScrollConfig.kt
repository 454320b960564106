/*
 * Gives a DpadRecyclerView fixed smooth-scroll settings: every scroll-by, whatever its offsets,
 * uses the injected linear interpolator and a duration of 200.
 */
package com.galvalio.smarterspro19.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

internal class RecentlyAddedScrollConfig(private val linearInterpolator: LinearInterpolator) :
    DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(i: Int, i2: Int): Interpolator {
        return linearInterpolator
    }

    override fun configSmoothScrollByDuration(i: Int, i2: Int): Int {
        return 200
    }
}
