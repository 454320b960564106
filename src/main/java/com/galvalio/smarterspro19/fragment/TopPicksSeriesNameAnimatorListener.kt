/*
 * Makes the top-picks name view visible in onAnimationEnd only. The other callbacks are empty, and
 * a null binding makes the call do nothing.
 */
package com.galvalio.smarterspro19.fragment

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.View

internal class TopPicksSeriesNameAnimatorListener(private val fragment: HomeFragment) : AnimatorListener {
    override fun onAnimationCancel(p0: Animator) {}
    override fun onAnimationEnd(p0: Animator) {
        fragment.binding?.movieNameTopPics?.setVisibility(View.VISIBLE)
    }
    override fun onAnimationRepeat(p0: Animator) {}
    override fun onAnimationStart(p0: Animator) {}
}
