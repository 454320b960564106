package com.galvalio.smarterspro19.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.databinding.FragmentHomeBinding
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common

/**
 * Routes remote key presses for the home screen. It walks the sections in order 0 to 3 on DOWN and
 * back on UP. Returning true consumes the key; false lets the system move focus.
 */
class HomeFragment : Fragment() {
    internal var contextt: Context? = null
    internal var binding: FragmentHomeBinding? = null
    /**
     * One timestamp is shared by the LEFT/RIGHT throttle on rl_outer and the UP/DOWN throttle. A
     * vertical press can therefore delay a horizontal one, and the other way round.
     */
    private var DPADLastPressTimeVOD = (0).toLong()
    /**
     * Minimum gap in milliseconds between UP/DOWN presses. Presses closer than this are swallowed,
     * so holding a key cannot skip several sections at once.
     */
    private val DpadPauseTime = 300
    /**
     * A longer gap, used only for LEFT/RIGHT while rl_outer has focus.
     */
    private val DpadPauseTimeLeftRight = 450

    // Home section the D-pad navigation is currently on (0 = top, 3 = main content)
    private var screenNumber = 0
    private var rowIndex = -1


    private var zoom_in: Animation? = null
    private var zoom_in_2: Animation? = null
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()
    private var pauseChangePhotoEffect: Boolean = false
    private var blockDPAD: Boolean = false


    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        try {
            // BACK is always consumed, even when the activity call throws. The system back
            // handling never runs from here.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (contextt != null && contextt is DashboardTVActivity && contextt is DashboardTVActivity) {
                    (contextt as DashboardTVActivity).backPressed()
                }
                return true
            }
        } catch (e: Exception) {
            return true
        }

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                try {
                    val focusedView = activity?.currentFocus
                    // On the slider buttons, RTL layouts swap the meaning of left and right. RIGHT
                    // goes to the previous slide in RTL and to the next one otherwise.
                    if (focusedView?.id == R.id.button) {

                        if (Common.isSelectedLocaleRTL(contextt)) {
                            Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                            previousSlide()
                        } else {
                            // When the trailer button is shown, RIGHT first moves focus onto it.
                            // The slide changes only on a press from the trailer button.
                            if (binding?.buttonTrailer?.visibility == View.VISIBLE) {
                                binding?.buttonTrailer?.requestFocus()
                                return true
                            }
                            // The header is blocked before the slide changes, so focus cannot jump
                            // up into it while the slide content swaps.
                            Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                            nextSlide()
                        }


                        return true
                    } else if (focusedView?.id == R.id.button_trailer) {

                        if (Common.isSelectedLocaleRTL(contextt)) {
                            binding?.button?.requestFocus()
                        } else {
                            Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                            nextSlide()
                        }
                        return true
                    } else if (focusedView?.id == R.id.rl_outer) {

                        // A press inside the 450 ms window is consumed. An accepted press only
                        // updates the timestamp and then returns false, so the system still moves
                        // focus along the row.
                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight)
                            return true
                        else
                            DPADLastPressTimeVOD = System.currentTimeMillis()
                    } else if ((contextt as DashboardTVActivity).binding?.containerHeader?.isVisible == true) {
                        // While the header is visible, the content areas are blocked so horizontal
                        // focus search stays inside the header tabs.
                        Common.blockFocus((binding)?.buttonContainer)
                        Common.blockFocus(binding?.rvTopAdded)
                        Common.blockFocus(binding?.rvMainContent)

                        // From the home tab, RIGHT goes to the live tab, or to the search tab in
                        // RTL. LEFT does the mirror image. Any other tab returns false and uses
                        // default focus search.
                        if (focusedView != null && focusedView.id == R.id.tab_home) {
                            if (Common.isSelectedLocaleRTL(contextt)) {
                                (contextt as DashboardTVActivity).binding?.tabSearch?.requestFocus()
                            } else {
                                (contextt as DashboardTVActivity).binding?.tabLive?.requestFocus()
                            }
                            return true
                        }
                        return false

                    }
                    return false
                } catch (e: Exception) {
                    return false
                }

            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                try {
                    val focusedView = activity?.currentFocus
                    if (focusedView?.id == R.id.button) {
                        if (Common.isSelectedLocaleRTL(contextt)) {
                            if (binding?.buttonTrailer?.visibility == View.VISIBLE) {
                                binding?.buttonTrailer?.requestFocus()
                                return true
                            }
                            Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                            nextSlide()
                        } else {
                            Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                            previousSlide()
                        }
                        return true
                    } else if (focusedView?.id == R.id.button_trailer) {
                        if (Common.isSelectedLocaleRTL(contextt)) {
                            Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                            nextSlide()
                        } else {
                            binding?.button?.requestFocus()
                        }

                        return true
                    } else if (focusedView?.id == R.id.rl_outer) {

                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight)
                            return true
                        else
                            DPADLastPressTimeVOD = System.currentTimeMillis()
                    } else if ((contextt as DashboardTVActivity).binding?.containerHeader?.isVisible == true) {
                        Common.blockFocus((binding)?.buttonContainer)
                        Common.blockFocus(binding?.rvTopAdded)
                        Common.blockFocus(binding?.rvMainContent)
                        if (focusedView != null && focusedView.id == R.id.tab_home) {
                            if (Common.isSelectedLocaleRTL(contextt)) {
                                (contextt as DashboardTVActivity).binding?.tabLive?.requestFocus()
                            } else {
                                (contextt as DashboardTVActivity).binding?.tabSearch?.requestFocus()
                            }
                            return true
                        }
                        return false
                    } else if (focusedView?.id == R.id.iv_profile) {
                        // Leaving the profile icon to the left closes the profile fragment.
                        // Returning false still lets focus move.
                        val homeActivity = activity as? DashboardTVActivity
                        if (homeActivity != null) {
                            homeActivity.hideProfileFragment()
                        }
                        return false
                    }




                } catch (e: Exception) {
                    return false
                }
                return false
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime)
                    return true
                else
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                // While blockDPAD is set, DOWN is consumed without changing section. It is still
                // counted against the throttle above.
                if (blockDPAD) {
                    return true
                }
                if (screenNumber == 0) {
                    try {
                        val context = contextt
                        if (context != null && context is DashboardTVActivity) {
                            // Pending layout animation is completed before a new ConstraintSet is
                            // applied. Each DOWN step follows this order.
                            Common.animationCompleteCallback(binding?.layout2)
                            constraintSetSliderView.applyTo(binding?.layout2)

                            binding?.sliderMovieDescription?.alpha = 0.7f
                            Common.unBlockFocus(binding?.buttonContainer)
                            binding?.button?.requestFocus()
                            (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(
                                R.drawable.shape_header_titles_active
                            )
                            binding?.tvTopPicks?.startAnimation(zoom_in)
                            rowIndex = 2
                            // The section only advances when the context is a DashboardTVActivity.
                            // Otherwise the key is consumed and screenNumber stays at 0.
                            screenNumber++
                        }
                    } catch (e: Exception) {

                    }

                    return true
                } else if (screenNumber == 1) {
                    try {
                        val context = contextt
                        if (context != null && context is DashboardTVActivity) {
                            Common.animationCompleteCallback(binding?.layout2)
                            constraintSetRecentlyAdded.applyTo(binding?.layout2)

                            Common.unBlockFocus(binding?.rvTopAdded)
                            // Entering section 2 hides the whole header, the profile card and the
                            // logo. The blocks applied in the LEFT/RIGHT header branch therefore
                            // no longer apply.
                            Common.unBlockFocus(binding?.rvMainContent)
                            (contextt as DashboardTVActivity).binding?.containerHeader?.visibility =
                                View.GONE
                            (contextt as DashboardTVActivity).binding?.cvProfile?.visibility =
                                View.GONE
                            (contextt as DashboardTVActivity).binding?.ivLogo?.visibility =
                                View.GONE
                            binding?.tvTopPicks?.startAnimation(zoom_in_2)
                            // With no continue-watching entries, that title and its row are
                            // hidden. The next DOWN then finds no items and stays on section 2.
                            if (AppConst.continueWatchingMoviesSeriesListFromFirebase.isEmpty()) {
                                binding?.tvContinueWatching?.visibility = View.GONE
                                binding?.rvMainContent?.visibility = View.GONE
                            } else {
                                binding?.tvContinueWatching?.setTextColor(
                                    Common.getColorAccordingToTheme(contextt, R.attr.blackAndWhiteText)
                                )
                                binding?.tvContinueWatching?.startAnimation(zoom_out_4)
                                binding?.tvContinueWatching?.visibility = View.VISIBLE
                                binding?.rvMainContent?.visibility = View.VISIBLE
                            }

                            binding?.rvTopAdded?.requestFocus()
                            screenNumber++
                        }
                    } catch (e: Exception) {

                    }
                    return true
                } else if (screenNumber == 2) {
                    try {
                        // This throws when the row or its adapter is null. The catch below
                        // swallows it, so the key is consumed and the section stays at 2. A count
                        // of 0 behaves the same way.
                        val adapter: Int = binding?.rvMainContent?.adapter?.itemCount!!
                        if (adapter > 0) {
                            // Set before the layout change. It is not cleared in this method.
                            pauseChangePhotoEffect = true
                            Common.animationCompleteCallback(binding?.layout2)
                            constraintSetMainContent.applyTo(binding?.layout2)

                            binding?.imageView2?.visibility = View.GONE
                            binding?.palleteOverlayView?.visibility = View.VISIBLE

                            binding?.tvContinueWatching?.startAnimation(zoom_in_4)
                            binding?.tvContinueWatching?.setTextColor(
                                Common.getColorAccordingToTheme(contextt, R.attr.blackAndWhiteText)
                            )

                            // The overlay fades from 0 to 1 and the title from 0.5 to 1 together
                            // over 300 ms. The image it replaces is hidden at once.
                            val set = AnimatorSet()

                            val fadeInAnimator = ObjectAnimator.ofFloat(
                                /* target = */ binding?.palleteOverlayView,
                                /* propertyName = */ "alpha",
                                /* ...values = */ 0f,
                                1f
                            )
                            val fadeTextInAnimator = ObjectAnimator.ofFloat(
                                binding?.tvContinueWatching, "alpha", 0.5f, 1f
                            )

                            set.playTogether(fadeInAnimator, fadeTextInAnimator)
                            set.setDuration(300).start()

                            Common.unBlockFocus(binding?.rvMainContent)
                            binding?.rvMainContent?.requestFocus()
                            screenNumber++
                        }
                    } catch (e: Exception) {

                    }
                    return true
                } else if (screenNumber == 3) {
                    // Section 3 is the last one. Further DOWN presses are consumed with no change.
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime)
                    return true
                else
                    DPADLastPressTimeVOD = System.currentTimeMillis()
                // UP at section 0 is consumed. Sections 1 to 3 each step back through their own
                // helper.
                if (screenNumber == 0) {
                    return true
                } else if (screenNumber == 1) {
                    screenNo0_dpadUP()
                    return true
                } else if (screenNumber == 2) {
                    screenNo1_dpadUP()
                    return true
                } else if (screenNumber == 3) {
                    screenNo2_dpadUP(false)
                    return true
                } else if (rowIndex == 1) {
                    screenNumber = 3
                    return false
                }

            }
        }
        // Keys not handled above fall through here. The system processes them normally.
        return false
    }
}
