package com.galvalio.smarterspro19.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.CastAndCrewAdapter
import com.galvalio.smarterspro19.adapter.SeriesEpisodesAdapter
import com.galvalio.smarterspro19.databinding.ActivitySeriesInfoBinding
import com.galvalio.smarterspro19.interfaces.SearchTVShowsInterface
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.utils.Common

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    private var binding: ActivitySeriesInfoBinding? = null

    private var screenNumber : Int = 0
    private var constraintSetEpisodes : ConstraintSet = ConstraintSet()
    private var constraintSetCastAndCrew : ConstraintSet = ConstraintSet()
    private var constraintSetRelatedMovies : ConstraintSet = ConstraintSet()

    private var adapterEpisodes: SeriesEpisodesAdapter? = null
    private var adapterCastAndCrew: CastAndCrewAdapter? = null

    private var zoom_in_4 : Animation? = null
    private var zoom_out_4 : Animation? = null


    private fun screenNo2_dpadDown(){
        try {
            screenNumber++

            Common.animationCompleteCallback(binding?.layout2)
            // The layout is switched by applying a prepared ConstraintSet to layout2. Each screen
            // has its own set, and they must be prepared before these methods run.
            constraintSetRelatedMovies.applyTo(binding?.layout2)

            // Every other focusable section is blocked and only rvRelatedSeries is unblocked
            // before requestFocus. This keeps D-pad focus from landing in a hidden or off-screen
            // section.
            Common.blockFocus(binding?.clWatchNow)
            Common.blockFocus(binding?.clSeasons)
            Common.blockFocus(binding?.clAddToFav)
            Common.blockFocus(binding?.rvEpisodes)
            Common.blockFocus(binding?.rvCastAndCrew)
            Common.unBlockFocus(binding?.rvRelatedSeries)

            binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
            binding?.tvRelatedMovies?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))
            binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
            binding?.tvCastAndCrew?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))

            binding?.rvRelatedSeries?.requestFocus()

            // The season/episode label is shown only when it has text, so an empty label takes no
            // space.
            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility =
                View.GONE
            else binding?.tvSeasonEpisode?.visibility = View.VISIBLE

            // The active header fades to full opacity and the one being left dims to 0.7. The
            // bottom shadow fades out on the related series screen.
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1.0f, 0.7f),
                ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 0.7f, 1.0f),
                ObjectAnimator.ofFloat(binding?.viewMainShadowBottomUp, "alpha", 1.0f, 0.0f)
            )
            // 300 ms is used for every header crossfade in these transitions, so they stay in step
            // with each other.
            animatorSet.duration = 300
            animatorSet.start()

        }catch (_:Exception){ }
    }

    private fun screenNo2_dpadUP() {
        try {
            screenNumber--

            Common.animationCompleteCallback(binding?.layout2)
            constraintSetEpisodes.applyTo(binding?.layout2)

            Common.blockFocus(binding?.clWatchNow)
            Common.blockFocus(binding?.clSeasons)
            Common.blockFocus(binding?.clAddToFav)
            Common.unBlockFocus(binding?.rvEpisodes)
            Common.blockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.rvRelatedSeries)

            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility = View.GONE
            else binding?.tvSeasonEpisode?.visibility = View.VISIBLE

            // The related series header's zoom is cleared so it does not stay enlarged once focus
            // has moved back to episodes.
            binding?.tvRelatedMovies?.clearAnimation()
            binding?.tvEpisodes?.startAnimation(zoom_in_4)
            binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))

            // This tests the RecyclerView's adapter, not adapterCastAndCrew. The branch runs
            // whenever nothing is attached to the cast list.
            if (binding?.rvCastAndCrew?.adapter == null) {
                // No cast list: stay on the episodes screen
                screenNumber = 1
                binding?.tvCastAndCrew?.visibility = View.GONE
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.rvEpisodes?.requestFocus()

                val animator = ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1.0f)
                animator.duration = 300
                animator.start()
            } else if (adapterEpisodes == null) {
                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                screenNo1_dpadUP()
            } else {
                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                binding?.tvCastAndCrew?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))

                binding?.rvEpisodes?.requestFocus()

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1.0f, 0.7f),
                    ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1.0f)
                )
                animatorSet.duration = 300
                animatorSet.start()
            }
        } catch (_: Exception) {
        }
    }

    private fun screenNo3_dpadUP() {
        try {
            // Each transition moves screenNumber by one first. The branches below adjust it
            // further when sections are missing.
            screenNumber--

            Common.animationCompleteCallback(binding?.layout2)
            constraintSetCastAndCrew.applyTo(binding?.layout2)

            Common.blockFocus(binding?.clWatchNow)
            Common.blockFocus(binding?.clSeasons)
            Common.blockFocus(binding?.clAddToFav)
            Common.blockFocus(binding?.rvEpisodes)
            Common.unBlockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.rvRelatedSeries)

            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility = View.GONE
            else binding?.tvSeasonEpisode?.visibility = View.VISIBLE

            // With no cast list, Up from related series skips the empty cast section. screenNumber
            // is lowered again on top of the decrement at the start, so it matches the section
            // that ends up focused.
            if (adapterCastAndCrew == null) {
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.tvCastAndCrew?.visibility = View.GONE
                if (adapterEpisodes == null) {
                    // Cast and episodes are both absent, so this drops two more steps before
                    // handing over to screenNo1_dpadUP. That makes three in total for this key
                    // press.
                    screenNumber -= 2
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.visibility = View.GONE
                    screenNo1_dpadUP()
                } else {
                    // Only the cast section is skipped, so one more step lands on the episodes
                    // section.
                    screenNumber--
                    Common.unBlockFocus(binding?.rvEpisodes)

                    binding?.tvEpisodes?.startAnimation(zoom_in_4)
                    binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))
                    binding?.tvRelatedMovies?.startAnimation(zoom_out_4)

                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(
                        ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 1.0f, 0.7f),
                        ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1.0f)
                    )
                    animatorSet.duration = 300
                    animatorSet.start()

                    binding?.rvEpisodes?.requestFocus()
                }
            }else{
                // The cast list exists but episodes do not, so the episodes header and list are
                // hidden rather than left dimmed above the cast list.
                if (adapterEpisodes == null){
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.startAnimation(zoom_out_4)
                    binding?.tvEpisodes?.visibility = View.GONE
                }
                binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                binding?.tvCastAndCrew?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))
                binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
                binding?.tvRelatedMovies?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))

                binding?.rvCastAndCrew?.requestFocus()

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 1.0f, 0.7f),
                    ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1.0f)
                )
                animatorSet.duration = 300
                animatorSet.start()
            }
        } catch (_: Exception) {
        }
    }
}
