/*
 * Gives every DpadRecyclerView smooth scroll a fixed duration of 150 and the supplied linear
 * interpolator, whatever the scroll distances dx and dy are.
 */
package com.galvalio.smarterspro19.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class CategoriesScrollConfig(private val linearInterpolator: LinearInterpolator) :
    DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        return 150
    }

    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
        return linearInterpolator
    }
}
