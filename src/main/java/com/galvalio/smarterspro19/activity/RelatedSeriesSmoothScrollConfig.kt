/*
 * Makes every DpadRecyclerView smooth scroll take 200 ms with the injected LinearInterpolator.
 */
package com.galvalio.smarterspro19.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class RelatedSeriesSmoothScrollConfig(private val linearInterpolator: LinearInterpolator) :
    DpadRecyclerView.SmoothScrollByBehavior {
    /**
     * Both deltas are ignored; a 40 px and a 900 px scroll both take 200 ms.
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
