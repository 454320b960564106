/*
 * Smooth-scroll settings for a DpadRecyclerView that ignore scroll distance:
 * configSmoothScrollByDuration always returns 200, and the interpolator is the injected linear
 * one.
 */
package com.galvalio.smarterspro19.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

internal class RelatedChannelsScrollConfig(
    private val linearInterpolator: LinearInterpolator
) : DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int = 200
    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator = linearInterpolator
}
