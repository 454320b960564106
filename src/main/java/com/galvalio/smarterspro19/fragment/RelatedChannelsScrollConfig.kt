/*
 * Fixes every DpadRecyclerView smooth scroll to one duration and the linear interpolator given to
 * the constructor.
 */
package com.galvalio.smarterspro19.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class RelatedChannelsScrollConfig(private val linearInterpolator: LinearInterpolator) : DpadRecyclerView.SmoothScrollByBehavior {
    /**
     * The result does not depend on dx or dy, so short and long scrolls finish in equal time.
     */
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        // Return 200 milliseconds for smooth scrolling
        return 200
    }

    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return linearInterpolator
    }
}
