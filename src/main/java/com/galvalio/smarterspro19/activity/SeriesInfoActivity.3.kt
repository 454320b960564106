package com.galvalio.smarterspro19.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.CastAndCrewAdapter
import com.galvalio.smarterspro19.adapter.SeriesEpisodesAdapter
import com.galvalio.smarterspro19.databinding.ActivitySeriesInfoBinding
import com.galvalio.smarterspro19.interfaces.SearchTVShowsInterface
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import x1.h_2

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    private var binding: ActivitySeriesInfoBinding? = null
    private var screenNumber = 0
    private var zoom_in_4: Animation? = null
    private var constraintSetEpisodes = ConstraintSet()

    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var adapterEpisodes: SeriesEpisodesAdapter? = null   //adapter for the episodes of the selected season
    private var adapterCastAndCrew: CastAndCrewAdapter? = null   //adapter for the cast and crew of the series

    private var FirstSeasonNumber: Int = 0

    private fun loadPoster(posterUrl: String) {
        try {
            // Nothing is loaded once the binding is gone; any loader error is swallowed so the
            // screen is not affected.
            val ivMoviePoster = binding?.ivMoviePoster ?: return
            val imageLoader = l1.a_2.a(ivMoviePoster.context)
            val requestBuilder = w1.g_2.a_2(ivMoviePoster.context).e(posterUrl).q(ivMoviePoster)
            requestBuilder.j(R.drawable.bg_poster_loading_failed)
            requestBuilder.g(R.drawable.bg_poster_loading_failed)
            requestBuilder.h(R.drawable.bg_poster_loading_failed)
            requestBuilder.p(h_2.FILL)
            // Fades the poster in over 750 ms; the same fallback drawable covers the placeholder,
            // error and empty cases.
            requestBuilder.d(750)
            requestBuilder.b(false)
            requestBuilder.a(true)
            requestBuilder.i(PosterRequestListener())
            imageLoader.a(requestBuilder.c())
        } catch (e: Exception) { }
    }

    // run from onResume: restores the currently playing season and refreshes the recent episode
    private fun restoreCurrentlyPlayingSeason() {
        // The saved season is read only when streams are recorded after more than 10 seconds of
        // play; otherwise FirstSeasonNumber keeps its current value.
        if (AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds) {
            var currentlyPlayingSeason = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_SEASON, "")
            // Only a non-empty saved season overrides FirstSeasonNumber; a value that does not
            // parse becomes 0 through parseIntZero.
            if (currentlyPlayingSeason?.isNotEmpty()!!) FirstSeasonNumber = Common.parseIntZero(currentlyPlayingSeason)
        }
        updateRecentWatchedSeriesEpisode()
    }

    // run from onResume: moves focus back to the related series list
    private fun focusRelatedSeries() {
        binding?.rvRelatedSeries?.requestFocus()
    }

    /**
     * Animates from the view's current scaleX to the given scale over 300 ms.
     */
    private fun performScaleXAnimation(scale: Float, view: View) {
        ObjectAnimator.ofFloat(view, "scaleX", scale).apply {
            duration = 300
            start()
        }
    }

    /**
     * Animates from the view's current scaleY to the given scale over 300 ms.
     */
    private fun performScaleYAnimation(scale: Float, view: View) {
        ObjectAnimator.ofFloat(view, "scaleY", scale).apply {
            duration = 300
            start()
        }
    }

    private fun screenNo0_dpadDown() {
        try {
            //preparing next screen movements
            screenNumber++

            //animation complete callback for the layout
            Common.animationCompleteCallback(binding?.layout1)

            // copy the current constraints of the layout
            constraintSetEpisodes.clone(binding?.layout1)

            // The top action buttons are blocked so that further D-pad presses stay in the lower
            // sections.
            Common.blockFocus(binding?.clWatchNow)
            Common.blockFocus(binding?.clSeasons)
            Common.blockFocus(binding?.clAddToFav)

            // Episodes are unblocked and the other lists blocked first; a branch below unblocks
            // another list only when episodes are missing.
            Common.unBlockFocus(binding?.rvEpisodes)
            Common.blockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.rvRelatedSeries)

            // An empty season/episode label is hidden so it takes up no space in the layout.
            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility = View.GONE
            else binding?.tvSeasonEpisode?.visibility = View.VISIBLE

            // Focus moves to the first section that has data: episodes first, then cast and crew,
            // then related series; an empty section is hidden.
            if (adapterEpisodes==null){
                binding?.rvEpisodes?.visibility = View.GONE
                binding?.tvEpisodes?.visibility = View.GONE
                if (adapterCastAndCrew==null){
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.rvCastAndCrew?.visibility = View.GONE
                    // With no episodes and no cast and crew, related series is the only target
                    // left, so it gets focus and the bottom shadow fades out to reveal it.
                    Common.unBlockFocus(binding?.rvRelatedSeries)
                    binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 0.7f, 1f),
                            ObjectAnimator.ofFloat(binding?.viewMainShadowBottomUp, "alpha", 1f, 0f)
                        )
                        duration = 300
                    }.start()
                    binding?.rvRelatedSeries?.requestFocus()
                }else {
                    Common.unBlockFocus(binding?.rvCastAndCrew)
                    // Skips past the cast-and-crew step, so screenNumber lands two ahead of where
                    // it started because there are no episodes to stop on.
                    screenNumber++
                    binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                    binding?.rvCastAndCrew?.requestFocus()
                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1f),
                        )
                        duration = 300
                    }.start()
                }
            }else{
                if (adapterCastAndCrew==null){
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.rvCastAndCrew?.visibility = View.GONE
                    binding?.tvEpisodes?.startAnimation(zoom_in_4)
                    binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))
                    binding?.rvEpisodes?.requestFocus()
                    ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1f).apply {
                        duration = 300
                        start()
                    }

                }else{
                    binding?.tvEpisodes?.startAnimation(zoom_in_4)
                    binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))
                    binding?.rvEpisodes?.requestFocus()
                    // Cast and crew stays visible but fades to 0.7 while episodes fade up to full,
                    // marking episodes as the active section.
                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1f, 0.7f),
                            ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1f),
                        )
                        duration = 300
                    }.start()
                }
            }
        }catch (e: Exception) {
        }
    }

}
