/*
 * Gives a DpadRecyclerView's smooth scrolls a fixed duration and the interpolator passed to the
 * constructor.
 */
package com.galvalio.smarterspro19.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class CategoryScrollConfig(private val linearInterpolator: LinearInterpolator) : DpadRecyclerView.SmoothScrollByBehavior {
        /**
         * The dx and dy values are ignored, so a 40 px scroll and a 2000 px scroll take equally
         * long.
         */
        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
            // Return 200 milliseconds for smooth scrolling
            return 200
        }

        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
            return linearInterpolator
        }
    }
