/*
 * Animator listener that makes the top-picks name and genre views visible when an animation ends.
 * The other callbacks do nothing, and a null binding makes it a no-op.
 */
package com.galvalio.smarterspro19.fragment

import android.animation.Animator
import android.view.View
import android.animation.Animator.AnimatorListener

internal class TopPicksMovieAnimatorListener(private val fragment: HomeFragment) : AnimatorListener {
    override fun onAnimationCancel(p0: Animator) {}
    override fun onAnimationEnd(p0: Animator) {
        fragment.binding?.movieNameTopPics?.setVisibility(View.VISIBLE)
        fragment.binding?.movieGenreTopPics?.setVisibility(View.VISIBLE)
    }
    override fun onAnimationRepeat(p0: Animator) {}
    override fun onAnimationStart(p0: Animator) {}
}
