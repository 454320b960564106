package com.galvalio.smarterspro19.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.CastAndCrewAdapter
import com.galvalio.smarterspro19.adapter.SeriesEpisodesAdapter
import com.galvalio.smarterspro19.databinding.ActivitySeriesInfoBinding
import com.galvalio.smarterspro19.interfaces.SearchTVShowsInterface
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.utils.Common.animationCompleteCallback
import com.galvalio.smarterspro19.utils.Common.blockFocus
import com.galvalio.smarterspro19.utils.Common.getColorAccordingToTheme
import com.galvalio.smarterspro19.utils.Common.unBlockFocus

// Screen-navigation handlers that move focus and animate views between the
// main, cast-and-crew and related-series layouts.
class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    private var binding: ActivitySeriesInfoBinding? = null
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null
    private var constraintSetMain = ConstraintSet()
    private var constraintSetCastAndCrew = ConstraintSet()
    private var constraintSetRelatedMovies = ConstraintSet()
    private var screenNumber = 0

    private fun screenNo1_dpadDown() {
        try {
            // With no cast-and-crew adapter, the cast screen is skipped and the related-series
            // screen is entered directly, so screenNumber is set to 2 outright rather than
            // incremented.
            if (binding?.rvCastAndCrew?.adapter == null) {
                screenNumber = 2
                animationCompleteCallback(binding?.layout2)
                constraintSetRelatedMovies.applyTo(binding?.layout2)
                binding?.tvCastAndCrew?.visibility = View.GONE
                binding?.rvCastAndCrew?.visibility = View.GONE

                // Only the related-series list stays focusable, so D-pad focus cannot move into
                // rows that this layout hides or moves away.
                blockFocus(binding?.clWatchNow)
                blockFocus(binding?.clSeasons)
                blockFocus(binding?.clAddToFav)
                blockFocus(binding?.rvEpisodes)
                blockFocus(binding?.rvCastAndCrew)
                unBlockFocus(binding?.rvRelatedSeries)
                // The season/episode label is shown only when it has text, so an empty label takes
                // no space in the new layout.
                if (!binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                else binding?.tvSeasonEpisode?.visibility = View.GONE
                binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                binding?.tvRelatedMovies?.setTextColor(getColorAccordingToTheme(this, R.attr.blackAndWhiteText))

                // Focus is requested only after unBlockFocus, so the list is focusable when it
                // receives focus.
                binding?.rvRelatedSeries?.requestFocus()

                // A section title animates from 0.7 to 1 alpha as it becomes active, and the
                // bottom shadow fades out over the same 300 ms.
                val animatorSet = AnimatorSet()
                val animator1 = ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 0.7f, 1f)
                val animator2 =
                    ObjectAnimator.ofFloat(binding?.viewMainShadowBottomUp, "alpha", 1f, 0f)
                animatorSet.playTogether(animator1, animator2)
                animatorSet.duration = 300
                animatorSet.start()
            } else {
                // When cast data exists, each step down moves one screen, so screenNumber goes up
                // by one instead of being set.
                screenNumber += 1
                animationCompleteCallback(binding?.layout2)
                // On the cast screen, only the cast row accepts focus. The episodes and related
                // lists are blocked so D-pad moves stay inside the visible row.
                constraintSetCastAndCrew.applyTo(binding?.layout2)
                blockFocus(binding?.clWatchNow)
                blockFocus(binding?.clSeasons)
                blockFocus(binding?.clAddToFav)
                blockFocus(binding?.rvEpisodes)
                unBlockFocus(binding?.rvCastAndCrew)
                blockFocus(binding?.rvRelatedSeries)

                binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                binding?.tvCastAndCrew?.setTextColor(
                    getColorAccordingToTheme(
                        this,
                        R.attr.blackAndWhiteText
                    )
                )
                binding?.tvEpisodes?.startAnimation(zoom_out_4)
                binding?.tvEpisodes?.setTextColor(
                    getColorAccordingToTheme(
                        this,
                        R.attr.blackAndWhiteText
                    )
                )
                binding?.rvCastAndCrew?.requestFocus()
                if (!binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility =
                    View.VISIBLE
                else binding?.tvSeasonEpisode?.visibility = View.GONE

                // The episodes title dims to 0.7 while the cast title brightens to 1, which marks
                // the active row.
                val animatorSet = AnimatorSet()
                val animator1 = ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 1f, 0.7f)
                val animator2 = ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1f)
                animatorSet.playTogether(animator1, animator2)
                animatorSet.duration = 300
                animatorSet.start()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Moving up always returns to the main layout, so the action buttons become focusable again
     * and every list is blocked.
     */
    private fun screenNo1_dpadUP() {
        try {
            screenNumber -= 1
            animationCompleteCallback(binding?.layout2)
            constraintSetMain.applyTo(binding?.layout2)
            unBlockFocus(binding?.clWatchNow)
            unBlockFocus(binding?.clSeasons)
            unBlockFocus(binding?.clAddToFav)
            blockFocus(binding?.rvEpisodes)
            blockFocus(binding?.rvCastAndCrew)
            blockFocus(binding?.rvRelatedSeries)
            if (!binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility = View.VISIBLE
            else binding?.tvSeasonEpisode?.visibility = View.GONE
            // With no episodes adapter, the episode row and its title stay hidden. Only the cast
            // title is dimmed back before focus returns to Watch Now.
            if (adapterEpisodes == null) {
                binding?.rvEpisodes?.visibility = View.GONE
                binding?.tvEpisodes?.visibility = View.GONE
                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)

                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1f, 0.7f).apply {
                    duration = 300; start()
                }

                // If the binding or the view is null, there is nothing to focus, so the method
                // leaves early.
                binding?.clWatchNow?.requestFocus() ?: return

            } else if (adapterCastAndCrew != null) {
                // Any running zoom on the cast title is cleared before the episodes title zooms
                // out, so the two animations do not overlap.
                binding?.tvCastAndCrew?.clearAnimation()
                binding?.tvEpisodes?.startAnimation(zoom_out_4)
                binding?.tvEpisodes?.setTextColor(
                    getColorAccordingToTheme(
                        this,
                        R.attr.blackAndWhiteText
                    )
                )
                binding?.clWatchNow?.requestFocus()
                ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 1f, 0.7f).apply {
                    duration = 300; start()
                }
                // This branch ends here, so the shared code after the if-chain does not run for
                // it.
                return
            } else {
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.tvEpisodes?.startAnimation(zoom_out_4)
                ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 1f, 0.7f).apply {
                    duration = 300; start()
                }
                binding?.clWatchNow?.requestFocus() ?: return
            }
        } catch (e: Exception) {
        }
    }

}
