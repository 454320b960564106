package com.galvalio.smarterspro19.player

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import ui.ThemeAttributes
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import com.galvalio.smarterspro19.utils.Common

/**
 * Player screen activity. It also acts as the click listener and the traffic speed listener, so it
 * must implement both interfaces.
 */
class SmartersPlayerIJK : BaseActivity(), View.OnClickListener, ITrafficSpeedListener {
    private var binding: SmartersPlayerIjkVodSeriesBinding? = null
    private var context: Context? = null
    /**
     * Playback speed dialog. It is an inner class, so it is bound to this activity instance and
     * reads the activity's resources and context.
     */
    inner class CustomDialogPlayBackSpeed: Dialog(this@SmartersPlayerIJK) {
        var tvOne: TextView? = null
            private set

        var rbOne: RadioButton? = null
            private set
        var rbTwo: RadioButton? = null
            private set
        var rbThree: RadioButton? = null
            private set
        var rbFour: RadioButton? = null
            private set
        var rbFive: RadioButton? = null
            private set
        var rbSix: RadioButton? = null
            private set
        var rbSeven: RadioButton? = null
            private set
        var rbEight: RadioButton? = null
            private set
        /**
         * Recolors the radio button and label inside a speed option row when focus moves. The row
         * is picked by its string tag, "container_one" to "container_eight".
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Any exception is swallowed, so a failed color lookup leaves the row in its
                // previous colors.
                try {
                    val color: Int
                    if (hasFocus) {
                        // Tags are compared as strings. A row whose tag is missing or spelled
                        // another way matches no branch and keeps its colors.
                        if (v?.tag == "container_one") {
                            // A focused row always turns white, whatever the theme.
                            rbOne?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvOne?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        } else if (v?.tag == "container_two") {
                            rbTwo?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvTwo?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        } else if (v?.tag == "container_three") {
                            rbThree?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvThree?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        } else if (v?.tag == "container_four") {
                            rbFour?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvFour?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        } else if (v?.tag == "container_five") {
                            rbFive?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvFive?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        } else if (v?.tag == "container_six") {
                            rbSix?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvSix?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        } else if (v?.tag == "container_seven") {
                            rbSeven?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvSeven?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        } else if (v?.tag == "container_eight") {
                            rbEight?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                            tvEight?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        }

                    } else {
                        // An unfocused row uses the theme's primary text color, so it follows
                        // light and dark themes.
                        color = Common.getColorAccordingToTheme(context, ThemeAttributes.textPrimary) // Unfocused color
                        if (v?.tag == "container_one") {
                            rbOne?.buttonTintList = ColorStateList.valueOf(color)
                            tvOne?.setTextColor(color)
                        } else if (v?.tag == "container_two") {
                            rbTwo?.buttonTintList = ColorStateList.valueOf(color)
                            tvTwo?.setTextColor(color)
                        } else if (v?.tag == "container_three") {
                            rbThree?.buttonTintList = ColorStateList.valueOf(color)
                            tvThree?.setTextColor(color)
                        } else if (v?.tag == "container_four") {
                            rbFour?.buttonTintList = ColorStateList.valueOf(color)
                            tvFour?.setTextColor(color)
                        } else if (v?.tag == "container_five") {
                            rbFive?.buttonTintList = ColorStateList.valueOf(color)
                            tvFive?.setTextColor(color)
                        } else if (v?.tag == "container_six") {
                            rbSix?.buttonTintList = ColorStateList.valueOf(color)
                            tvSix?.setTextColor(color)
                        } else if (v?.tag == "container_seven") {
                            rbSeven?.buttonTintList = ColorStateList.valueOf(color)
                            tvSeven?.setTextColor(color)
                        } else if (v?.tag == "container_eight") {
                            rbEight?.buttonTintList = ColorStateList.valueOf(color)
                            tvEight?.setTextColor(color)
                        }
                    }

                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    /************* one reusable focus change listener for the player controls, keyed by view tag **********/
    inner class OnFocusChangeAccountListener(private val view: View?) : View.OnFocusChangeListener {
        /**
         * One listener handles many controls. The tag of the view passed to the constructor picks
         * the behavior, not the tag of the view that fires the event.
         */
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {

            // Each branch returns after its tag matches, so at most one branch runs per focus
            // change. A tag not in "1" to "12" does nothing.
            if (!hasFocus) {
                if (view?.tag != null && view?.tag == "1") {
                    // This needs a non-null activity context; a null context throws here.
                    v.background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_shadow, null)
                    // The scale animations target the constructor view, while the background
                    // changes on the view that fired the event. Both are usually the same view.
                    performScaleXAnimation(1f) // Scale back down
                    performScaleYAnimation(1f) // Scale back down
                    performAlphaAnimation(hasFocus)
                    // Focus leaving control "1" hides its label again.
                    binding?.llBack?.visibility = View.GONE
                    return
                }

                if (view?.tag != null && view?.tag == "2") {
                    v.background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f) // Scale back down
                    performScaleYAnimation(1f) // Scale back down
                    performAlphaAnimation(hasFocus)
                    // Focus leaving control "2" hides the audio and subtitle settings label.
                    binding?.llAudioSubtitleSettings?.visibility = View.GONE
                    return
                }

                if (view?.tag != null && view?.tag == "3") {
                    v.background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f) // Scale back down
                    performScaleYAnimation(1f) // Scale back down
                    performAlphaAnimation(hasFocus)
                    return
                }

                // Controls "4" to "7" only swap their background, with no scaling.
                if (view?.tag != null && view?.tag == "4") {
                    v.background = null
                    return
                }

                if (view?.tag != null && view?.tag == "5") {
                    v.background = null
                    return
                }
                if (view?.tag != null && view?.tag == "6") {
                    v.background = null
                    return
                }
                if (view?.tag != null && view?.tag == "7") {
                    v.background = null
                    return
                }
                // Control "8" takes no action either way. The branch ends the method early so
                // later tags are not checked.
                if (view?.tag != null && view?.tag == "8") {
                    return
                }

                if (view?.tag != null && view?.tag == "9") {
                    v.background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f) // Scale back down
                    performScaleYAnimation(1f) // Scale back down
                    performAlphaAnimation(hasFocus)
                    return
                }

                if (view?.tag != null && view?.tag == "10") {
                    v.background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f) // Scale back down
                    performScaleYAnimation(1f) // Scale back down
                    performAlphaAnimation(hasFocus)
                    // Focus leaving control "10" hides the restart label.
                    binding?.llRestart?.visibility = View.GONE
                    return
                }

                // Controls "11" and "12" restyle the auto-play popup's button layout, not the
                // focused view itself.
                if (view?.tag != null && view?.tag == "11") {
                    binding?.autoPlayPopupLayout?.llPlayButtonMainLayout?.setBackgroundResource(R.drawable.shape_button_unfocused_2)
                    return
                }

                if (view?.tag != null && view?.tag == "12") {
                    binding?.autoPlayPopupLayout?.llSeasonButtonMainLayout?.setBackgroundResource(R.drawable.shape_button_unfocused_2)
                    return
                }
            } else {//view focused
                if (view?.tag != null && view?.tag == "1") {
                    // The focused style for controls "1", "2", "3", "9" and "10" is a highlighted
                    // shadow plus an 8% enlargement, for example 100 dp to 108 dp.
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f) // Scale up on focus
                    performScaleYAnimation(1.08f) // Scale up on focus
                    // Control "1" shows its label only while it has focus; the unfocused branch
                    // hides it again.
                    binding?.llBack?.visibility = View.VISIBLE
                    return
                }

                if (view?.tag != null && view?.tag == "2") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f) // Scale up on focus
                    performScaleYAnimation(1.08f) // Scale up on focus
                    binding?.llAudioSubtitleSettings?.visibility = View.VISIBLE
                    return
                }

                if (view?.tag != null && view?.tag == "3") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f) // Scale up on focus
                    performScaleYAnimation(1.08f) // Scale up on focus
                    return
                }

                if (view?.tag != null && view?.tag == "4") {
                    // Tags "4" and "5" resolve the drawable through the activity's own resources.
                    // Tags "6" and "7" go through the context field and need it to be non-null.
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow_light, null)
                    return
                }

                if (view?.tag != null && view?.tag == "5") {
                    v.background = ResourcesCompat.getDrawable(resources, R.drawable.icon_shadow_light, null)
                    return
                }
                if (view?.tag != null && view?.tag == "6") {
                    v.background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_shadow_light, null)
                    return
                }
                if (view?.tag != null && view?.tag == "7") {
                    v.background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_shadow_light, null)
                    return
                }
                if (view?.tag != null && view?.tag == "8") {
                    return
                }

                if (view?.tag != null && view?.tag == "9") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f) // Scale up on focus
                    performScaleYAnimation(1.08f) // Scale up on focus
                    return
                }

                if (view?.tag != null && view?.tag == "10") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f) // Scale up on focus
                    performScaleYAnimation(1.08f) // Scale up on focus
                    // The restart label stays visible only while control "10" has focus.
                    binding?.llRestart?.visibility = View.VISIBLE
                    return
                }

                if (view?.tag != null && view?.tag == "11") {
                    // The popup's play button layout is highlighted while control "11" has focus,
                    // and reset by the unfocused branch.
                    binding?.autoPlayPopupLayout?.llPlayButtonMainLayout?.setBackgroundResource(R.drawable.shape_button_focused_2)
                    return
                }
                if (view?.tag != null && view?.tag == "12") {
                    binding?.autoPlayPopupLayout?.llSeasonButtonMainLayout?.setBackgroundResource(R.drawable.shape_button_focused_2)
                    return
                }
            }
        }

        /**
         * Animates the constructor view's scaleX to the target over 150 ms, starting from its
         * current value. A quick focus change starts a new animator from wherever the last one had
         * reached.
         */
        private fun performScaleXAnimation(scale: Float) {
            val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale)
            scaleXAnimator.duration = 150L
            scaleXAnimator.start()
        }

        /**
         * Same as the horizontal scale, for scaleY, so both axes change together.
         */
        private fun performScaleYAnimation(scale: Float) {
            val scaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale)
            scaleYAnimator.duration = 150L
            scaleYAnimator.start()
        }
        /**
         * Alpha animation over 150 ms on the constructor view, driven by the focus flag.
         */
        private fun performAlphaAnimation(hasFocus: Boolean) {
            if (hasFocus) {
                val alphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", if (hasFocus) 0.6f else 0.5f)
                alphaAnimator.duration = 150L
                alphaAnimator.start()
            }
        }
    }
}
