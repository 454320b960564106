/*
 * Lets the user set two EPG day counts, one for past days and one for future days, each picked
 * from one to seven in a dialog. The fragment inflates its binding, shows both current counts read
 * from Common, and wires two buttons that open CustomDialogSorting with the type "past" or
 * "future". The dialog reads the same count, checks the matching radio row and tracks the user's
 * pick in epgDays and finalSortingSubtitleTextToUpdate. On submit it passes the pick to Common,
 * rewrites the fragment's subtitle through the outer binding and raises
 * AppConst.shouldNotifyLiveSectionForSorting. While the dialog is open, a SettingsActivity host is
 * asked to show a dialog shadow, and the dismiss listener hides it again.
 */
package com.galvalio.smarterspro19.fragment

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.SettingsActivity
import com.galvalio.smarterspro19.databinding.FragmentEPGDaysBinding
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import androidx.core.content.res.ResourcesCompat

/**
 * Both the fragment and its inner dialog read contextt, and the dialog writes through binding, so
 * state written here is shared with the dialog.
 */
class EPGDaysFragment : Fragment() {

    /**
     * Set in onCreateView. Every use goes through a safe call, so before inflation the subtitle
     * updates, focus requests and click wiring do nothing instead of failing.
     */
    private var binding: FragmentEPGDaysBinding? = null
    /**
     * Cached host context. The dialog code and the subtitle setup force-unwrap it, so it must be
     * non-null before onCreateView reaches the subtitles and before any dialog is built.
     */
    private var contextt: Context? = null

    /**
     * Caches the context as soon as the fragment is attached, which normally happens before
     * onCreateView and so before any dialog can open.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contextt = context
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container; the fragment manager adds the returned root
        // itself.
        binding = FragmentEPGDaysBinding.inflate(inflater, container, false)
        try {
            // Fallback for the case where onAttach did not store a context; the existing value is
            // kept when one is already set.
            if (contextt == null) {
                if (context != null) {
                    contextt = context
                }
            }
        } catch (e: Exception) {
        }

        // Each subtitle shows the count Common returns, followed by a space, for example "3 " for
        // three past days.
        binding?.tvPastDaysSubtitle?.text = Common.getEPGPastDays(contextt!!).toString() + " "
        binding?.tvFutureDaysSubtitle?.text = Common.getEPGFutureDays(contextt!!).toString() + " "

        // Must run after inflation, because setupClickListeners only wires buttons when binding is
        // non-null.
        setupClickListeners()

        return binding?.root
    }

    /**
     * Fades the back arrow in and puts focus on the past-days button, the first of the two
     * options.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            binding?.btnPastDays?.requestFocus()
        } catch (e: Exception) {
        }
    }

    /**
     * Fades ivBack from fully opaque to invisible over 300 ms. It always starts at 1f, so an arrow
     * that is already hidden flashes visible for a moment before fading.
     */
    fun hideBackNavigation() {
        val alphaAnim = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        alphaAnim.duration = 300
        alphaAnim.start()
    }

    /**
     * Mirror of hideBackNavigation: animates ivBack's alpha from 0f to 1f over 300 ms, always
     * starting from fully transparent.
     */
    fun showBackNavigation() {
        val alphaAnim = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        alphaAnim.duration = 300
        alphaAnim.start()
    }

    /**
     * Wires one button per day type. The string passed to showDialog decides which count the
     * dialog reads and writes.
     */
    private fun setupClickListeners() {
        binding?.let { b ->
            b.btnPastDays?.setOnClickListener { showDialog("past") }
            b.btnFutureDays?.setOnClickListener { showDialog("future") }
        }
    }

    /**
     * Opens the picker and keeps a SettingsActivity host's shadow in step with it. The shadow is
     * shown after show() and hidden in the dismiss listener, which fires for submit, cancel and a
     * back-press dismissal alike.
     */
    fun showDialog(epgDaysType: String) {
        // requireActivity throws IllegalStateException if the fragment is not attached. Because
        // the dialog is an inner class, it writes straight into this fragment's binding on submit.
        val cdd = CustomDialogSorting(requireActivity(), epgDaysType)
        // Cancelable lets the back key close the dialog without saving. That path still runs the
        // dismiss listener, so the shadow is hidden.
        cdd.setCancelable(true)
        cdd.show()

        try {
            // Only a SettingsActivity host gets the shadow; for any other host this step is
            // skipped.
            if (contextt is SettingsActivity) {
                (contextt as SettingsActivity).showDialogShadow()
            }
        } catch (_: Exception) {
        }

        // Registered after show(), which is fine because dismissal can only come later through
        // user input.
        cdd.setOnDismissListener {
            try {
                if (contextt is SettingsActivity) {
                    (contextt as SettingsActivity).hideDialogShadow()
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Picker with seven rows, each a container holding a radio button and a label. daysType
     * chooses between the past and future values. Nothing is saved until submit, so cancelling
     * leaves the stored count untouched.
     */
    inner class CustomDialogSorting(
        private val activity: Activity,
        private val daysType: String
    ) :
        Dialog(activity) {
        /**
         * Title view, set in onCreate to the past or future prompt according to daysType.
         */
        var containerTop: TextView? = null
        /**
         * Text written to the fragment's subtitle on submit. It tracks epgDays as a string, for
         * example "5" after the fifth row is clicked, or the text of the loaded value if the user
         * submits without clicking.
         */
        private var finalSortingSubtitleTextToUpdate = ""
        var btnSubmit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var containerOne: LinearLayout? = null
        var rbOne: RadioButton? = null
        var tvOne: TextView? = null
        var containerTwo: LinearLayout? = null
        var rbTwo: RadioButton? = null
        var tvTwo: TextView? = null
        var containerThree: LinearLayout? = null
        var rbThree: RadioButton? = null
        var tvThree: TextView? = null
        var containerFour: LinearLayout? = null
        var rbFour: RadioButton? = null
        var tvFour: TextView? = null
        var containerFive: LinearLayout? = null
        var rbFive: RadioButton? = null
        var tvFive: TextView? = null
        var containerSix: LinearLayout? = null
        var rbSix: RadioButton? = null
        var tvSix: TextView? = null
        var containerSeven: LinearLayout? = null
        var rbSeven: RadioButton? = null
        var tvSeven: TextView? = null
        /**
         * Pending choice for this dialog instance. It is loaded from Common in onCreate and
         * replaced by row clicks.
         */
        private var epgDays: Int? = null
        /**
         * Each setSelectedEPGDayAsN method checks row N and clears the other six. This way exactly
         * one radio shows as selected, whether or not the layout groups them.
         */
        private fun setSelectedEPGDayAs1() {
            rbOne?.isChecked = true
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
        }

        private fun setSelectedEPGDayAs2() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = true
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
        }

        private fun setSelectedEPGDayAs3() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = true
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
        }

        private fun setSelectedEPGDayAs4() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = true
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
        }

        private fun setSelectedEPGDayAs5() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = true
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
        }

        private fun setSelectedEPGDayAs6() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = true
            rbSeven?.isChecked = false
        }

        private fun setSelectedEPGDayAs7() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = true
        }

        // Shows the focused option in white and restores the theme color when focus leaves
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            /**
             * Dispatches on the view's tag string, so each container in custom_layout_epg_days
             * must carry a tag from "container_one" to "container_seven"; a view with any other
             * tag is ignored. On focus gain, the white color comes from ResourcesCompat.getColor
             * on R.color.white. On focus loss, the color is resolved from the blackAndWhiteText
             * theme attribute. Any exception, including a null contextt, is swallowed, so the row
             * simply keeps its colors.
             */
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                try {
                    if(hasFocus) {
                        if (view?.tag == "container_one") {
                            rbOne?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                    contextt!!.resources,
                                    com.galvalio.smarterspro19.R.color.white, null
                                )
                            )
                            tvOne?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt!!.resources,
                                    com.galvalio.smarterspro19.R.color.white, null
                                )
                            )
                        }
                        else if (view?.tag == "container_two") {
                            rbTwo?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                    contextt!!.resources,
                                    com.galvalio.smarterspro19.R.color.white, null
                                )
                            )
                            tvTwo?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt!!.resources,
                                    com.galvalio.smarterspro19.R.color.white, null
                                )
                            )
                        }
                        else if (view?.tag == "container_three") {
                            rbThree?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                    contextt!!.resources,
                                    com.galvalio.smarterspro19.R.color.white, null
                                )
                            )
                            tvThree?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt!!.resources,
                                    com.galvalio.smarterspro19.R.color.white, null
                                )
                            )
                        }
                        else if (view?.tag == "container_four") {
                            rbFour?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                    contextt!!.resources,
                                    com.galvalio.smarterspro19.R.color.white, null
                                )
                            )
                            tvFour?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt!!.resources,
                                    com.galvalio.smarterspro19.R.color.white, null
                                )
                            )
                        }
                        else if (view?.tag == "container_five") {
                            rbFive?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                    contextt!!.resources,
                                    com.galvalio.smarterspro19.R.color.white, null
                                )
                            )
                            tvFive?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt!!.resources,
                                    com.galvalio.smarterspro19.R.color.white, null
                                )
                            )
                        }
                        else if (view?.tag == "container_six") {
                            rbSix?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                    contextt!!.resources,
                                    com.galvalio.smarterspro19.R.color.white, null
                                )
                            )
                            tvSix?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt!!.resources,
                                    com.galvalio.smarterspro19.R.color.white, null
                                )
                            )
                        }
                        else if (view?.tag == "container_seven") {
                            rbSeven?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                    contextt!!.resources,
                                    com.galvalio.smarterspro19.R.color.white, null
                                )
                            )
                            tvSeven?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt!!.resources,
                                    com.galvalio.smarterspro19.R.color.white, null
                                )
                            )
                        }
                    }
                    else{
                        // Resolved once per focus loss and then applied to whichever row matched.
                        val themeColor = Common.getColorAccordingToTheme(
                            contextt!!,
                            R.attr.blackAndWhiteText
                        )
                        if (view?.tag == "container_one") {
                            rbOne?.buttonTintList = ColorStateList.valueOf(themeColor)
                            tvOne?.setTextColor(themeColor)
                        }
                        else if (view?.tag == "container_two") {
                            rbTwo?.buttonTintList = ColorStateList.valueOf(themeColor)
                            tvTwo?.setTextColor(themeColor)
                        }
                        else if (view?.tag == "container_three") {
                            rbThree?.buttonTintList = ColorStateList.valueOf(themeColor)
                            tvThree?.setTextColor(themeColor)
                        }
                        else if (view?.tag == "container_four") {
                            rbFour?.buttonTintList = ColorStateList.valueOf(themeColor)
                            tvFour?.setTextColor(themeColor)
                        }
                        else if (view?.tag == "container_five") {
                            rbFive?.buttonTintList = ColorStateList.valueOf(themeColor)
                            tvFive?.setTextColor(themeColor)
                        }
                        else if (view?.tag == "container_six") {
                            rbSix?.buttonTintList = ColorStateList.valueOf(themeColor)
                            tvSix?.setTextColor(themeColor)
                        }
                        else if (view?.tag == "container_seven") {
                            rbSeven?.buttonTintList = ColorStateList.valueOf(themeColor)
                            tvSeven?.setTextColor(themeColor)
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }

        /**
         * Looks up every view first, because the later selection calls and listeners act on these
         * fields. A view missing from the layout stays null and its safe calls become no-ops.
         */
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_epg_days)
            containerTop = findViewById(R.id.container_top)
            btnSubmit = findViewById(R.id.btn_submit)
            btnCancel = findViewById(R.id.btn_cancel)
            containerOne = findViewById(R.id.container_one)
            rbOne = findViewById(R.id.rb_one)
            tvOne = findViewById(R.id.tv_one)
            containerTwo = findViewById(R.id.container_two)
            rbTwo = findViewById(R.id.rb_two)
            tvTwo = findViewById(R.id.tv_two)
            containerThree = findViewById(R.id.container_three)
            rbThree = findViewById(R.id.rb_three)
            tvThree = findViewById(R.id.tv_three)
            containerFour = findViewById(R.id.container_four)
            rbFour = findViewById(R.id.rb_four)
            tvFour = findViewById(R.id.tv_four)
            containerFive = findViewById(R.id.container_five)
            rbFive = findViewById(R.id.rb_five)
            tvFive = findViewById(R.id.tv_five)
            containerSix = findViewById(R.id.container_six)
            rbSix = findViewById(R.id.rb_six)
            tvSix = findViewById(R.id.tv_six)
            containerSeven = findViewById(R.id.container_seven)
            rbSeven = findViewById(R.id.rb_seven)
            tvSeven = findViewById(R.id.tv_seven)

            // Any value other than "past" is treated as future.
            if(daysType == "past"){
                containerTop?.text = getString(R.string.select_past_days)
                epgDays = Common.getEPGPastDays(contextt!!)
            }
            else{
                containerTop?.text = getString(R.string.select_future_days)
                epgDays = Common.getEPGFutureDays(contextt!!)
            }
            // For a null count the subtitle text becomes the empty string.
            finalSortingSubtitleTextToUpdate = epgDays?.toString() ?: ""

            // Pre-checks the row for the loaded count, so a value of 4 checks rbFour. A null value
            // or one outside 1 to 7 matches no branch, and every radio keeps its layout state.
            when(epgDays){
                1 -> { setSelectedEPGDayAs1() }
                2 -> { setSelectedEPGDayAs2() }
                3 -> { setSelectedEPGDayAs3() }
                4 -> { setSelectedEPGDayAs4() }
                5 -> { setSelectedEPGDayAs5() }
                6 -> { setSelectedEPGDayAs6() }
                7 -> { setSelectedEPGDayAs7() }
            }

            // Each container gets its own listener instance. The listener keeps no state of its
            // own, so any instance gives the same result.
            containerOne?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerTwo?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerThree?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerFour?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerFive?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerSix?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerSeven?.onFocusChangeListener = OnFocusChangeAccountListener()

            // Each row click updates three things together: epgDays, the checked radio and the
            // subtitle text. The number in each handler matches its row, so clicking the third row
            // sets epgDays to 3 and the text to "3".
            containerOne?.setOnClickListener {
                run {
                    epgDays = 1
                    setSelectedEPGDayAs1()
                    finalSortingSubtitleTextToUpdate =  "1"
                }
            }
            containerTwo?.setOnClickListener {
                run {
                    epgDays = 2
                    setSelectedEPGDayAs2()
                    finalSortingSubtitleTextToUpdate =  "2"
                }
            }
            containerThree?.setOnClickListener {
                run {
                    epgDays = 3
                    setSelectedEPGDayAs3()
                    finalSortingSubtitleTextToUpdate =  "3"
                }
            }
            containerFour?.setOnClickListener {
                run {
                    epgDays = 4
                    setSelectedEPGDayAs4()
                    finalSortingSubtitleTextToUpdate =  "4"
                }
            }
            containerFive?.setOnClickListener {
                run {
                    epgDays = 5
                    setSelectedEPGDayAs5()
                    finalSortingSubtitleTextToUpdate =  "5"
                }
            }
            containerSix?.setOnClickListener {
                run {
                    epgDays = 6
                    setSelectedEPGDayAs6()
                    finalSortingSubtitleTextToUpdate =  "6"
                }
            }
            containerSeven?.setOnClickListener {
                run {
                    epgDays = 7
                    setSelectedEPGDayAs7()
                    finalSortingSubtitleTextToUpdate =  "7"
                }
            }

            // Saves epgDays for the dialog's day type, shows the new count on the matching
            // fragment subtitle and raises the shared flag before closing. An exception anywhere
            // in the block, such as a null contextt, is swallowed and the dialog stays open.
            btnSubmit?.setOnClickListener {
                run {
                    try {
                        if (daysType == "past") {
                            Common.setEPGPastDays(contextt!!, epgDays)
                            binding?.tvPastDaysSubtitle?.text = finalSortingSubtitleTextToUpdate
                        } else {
                            Common.setEPGFutureDays(contextt!!, epgDays)
                            binding?.tvFutureDaysSubtitle?.text = finalSortingSubtitleTextToUpdate
                        }
                        // Set only on submit. Cancelling never raises it, even if the user clicked
                        // a different row first.
                        AppConst.shouldNotifyLiveSectionForSorting = true
                        dismiss()
                        return@run
                    } catch (_: Exception) {
                    }
                }
            }

            // Closes without calling Common, so the pending epgDays is dropped along with this
            // dialog instance.
            btnCancel?.setOnClickListener {
                run {
                    try {
                        dismiss()
                        return@run
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }
}
