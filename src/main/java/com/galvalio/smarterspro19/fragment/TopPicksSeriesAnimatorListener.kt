/*
 * Makes the top-picks genre view visible when an animation is cancelled or ends, so it is shown
 * either way. The name view is not touched here.
 */
package com.galvalio.smarterspro19.fragment

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.View

internal class TopPicksSeriesAnimatorListener(private val fragment: HomeFragment) : AnimatorListener {
    override fun onAnimationCancel(p0: Animator) {
        fragment.binding?.movieGenreTopPics?.setVisibility(View.VISIBLE)
    }
    override fun onAnimationEnd(p0: Animator) {
        fragment.binding?.movieGenreTopPics?.setVisibility(View.VISIBLE)
    }
    override fun onAnimationRepeat(p0: Animator) {}
    override fun onAnimationStart(p0: Animator) {}
}
