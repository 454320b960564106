package com.galvalio.smarterspro19.player

import android.app.Activity
import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import com.galvalio.smarterspro19.utils.AppConst

/**
 * Deprecated framework overrides are used on purpose here, so their warnings are silenced for the
 * whole class.
 */
@Suppress("OVERRIDE_DEPRECATION")
class SmartersPlayerIJK : BaseActivity(), View.OnClickListener, ITrafficSpeedListener {

    /**
     * Read by the playback speed dialog in its onCreate; while this is null the saved speed is not
     * read and no row starts out checked.
     */
    private var loginPreferencesSharedPref: SharedPreferences? = null

    /**
     * Starts true; only the initial value is set here.
     */
    private var onCreate = true


    /* =====================================================
     * CUSTOM PLAYBACK SPEED DIALOG
     * ===================================================== */

    inner class CustomDialogPlayBackSpeed(val c: Activity) : Dialog(c) {

        var containerTop: TextView? = null

        var btnSubmit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var containerEight: LinearLayout? = null

        var containerFive: LinearLayout? = null

        var containerFour: LinearLayout? = null

        var containerOne: LinearLayout? = null


        var rbEight: RadioButton? = null
        var rbFive: RadioButton? = null
        var rbFour: RadioButton? = null
        var rbOne: RadioButton? = null
        var rbSeven: RadioButton? = null
        var rbSix: RadioButton? = null

        var rbThree: RadioButton? = null
        var rbTwo: RadioButton? = null
        var tvEight: TextView? = null
        var tvFive: TextView? = null
        var tvFour: TextView? = null
        var tvOne: TextView? = null
        var tvSeven: TextView? = null
        var tvSix: TextView? = null
        var tvThree: TextView? = null
        var tvTwo: TextView? = null

        /**
         * Zero-based position of the selected speed row, kept in step with whichever
         * setSelectedEPGDayAsN was last applied.
         */
        private var checkedIndex = 0
        var containerSeven: LinearLayout? = null
        var containerSix: LinearLayout? = null
        var containerThree: LinearLayout? = null
        var containerTwo: LinearLayout? = null

        /**
         * Each setSelectedEPGDayAsN checks radio button N and clears the other seven, so exactly
         * one row shows as selected even though the buttons sit in separate containers rather than
         * one RadioGroup.
         */
        private fun setSelectedEPGDayAs1() {
            rbOne?.isChecked = true
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
            rbEight?.isChecked = false

        }

        private fun setSelectedEPGDayAs2() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = true
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
            rbEight?.isChecked = false

        }

        private fun setSelectedEPGDayAs3() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = true
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
            rbEight?.isChecked = false

        }

        private fun setSelectedEPGDayAs4() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = true
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
            rbEight?.isChecked = false

        }

        private fun setSelectedEPGDayAs5() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = true
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
            rbEight?.isChecked = false

        }

        private fun setSelectedEPGDayAs6() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = true
            rbSeven?.isChecked = false
            rbEight?.isChecked = false

        }

        private fun setSelectedEPGDayAs7() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = true
            rbEight?.isChecked = false
        }

        private fun setSelectedEPGDayAs8() {
            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
            rbEight?.isChecked = true
        }



        /**
         * View lookups must run after setContentView, or findViewById returns null and every later
         * safe call silently does nothing.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The layout must provide every id looked up below; a missing id leaves that field
            // null and its row without listeners.
            setContentView(R.layout.custom_layout_player_playback_speed)

            containerTop = findViewById<View>(R.id.container_top) as TextView?
            btnSubmit = findViewById<View>(R.id.btn_submit) as LinearLayout?
            btnCancel = findViewById<View>(R.id.btn_cancel) as LinearLayout?
            containerOne = findViewById<View>(R.id.container_one) as LinearLayout?
            rbOne = findViewById<View>(R.id.rb_one) as RadioButton?
            tvOne = findViewById<View>(R.id.tv_one) as TextView?
            containerTwo = findViewById<View>(R.id.container_two) as LinearLayout?
            rbTwo = findViewById<View>(R.id.rb_two) as RadioButton?
            tvTwo = findViewById<View>(R.id.tv_two) as TextView?
            containerThree = findViewById<View>(R.id.container_three) as LinearLayout?
            rbThree = findViewById<View>(R.id.rb_three) as RadioButton?
            tvThree = findViewById<View>(R.id.tv_three) as TextView?
            containerFour = findViewById<View>(R.id.container_four) as LinearLayout?
            rbFour = findViewById<View>(R.id.rb_four) as RadioButton?
            tvFour = findViewById<View>(R.id.tv_four) as TextView?
            containerFive = findViewById<View>(R.id.container_five) as LinearLayout?
            rbFive = findViewById<View>(R.id.rb_five) as RadioButton?
            tvFive = findViewById<View>(R.id.tv_five) as TextView?
            containerSix = findViewById<View>(R.id.container_six) as LinearLayout?
            rbSix = findViewById<View>(R.id.rb_six) as RadioButton?
            tvSix = findViewById<View>(R.id.tv_six) as TextView?
            containerSeven = findViewById<View>(R.id.container_seven) as LinearLayout?
            rbSeven = findViewById<View>(R.id.rb_seven) as RadioButton?
            tvSeven = findViewById<View>(R.id.tv_seven) as TextView?
            containerEight = findViewById<View>(R.id.container_eight) as LinearLayout?
            rbEight = findViewById<View>(R.id.rb_eight) as RadioButton?
            tvEight = findViewById<View>(R.id.tv_eight) as TextView?

             val str = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PLAYBACK_SPEED,"1x (Normal)")
            // Maps the stored speed label to a row; rows run 0.25x, 0.5x, 0.75x, 1x, 1.25x, 1.5x,
            // 1.75x, 2x, so index 0 is 0.25x and 7 is 2x. A label not listed here leaves
            // checkedIndex at 0 and no radio button checked.
            when(str){
                "1x (Normal)"->{
                    // "1x (Normal)" is the fourth row, index 3, and is also the default when no
                    // speed has been saved.
                    checkedIndex = 3
                    setSelectedEPGDayAs4()
                }
                "2x"->{
                    checkedIndex = 7
                    setSelectedEPGDayAs8()
                }
                "0.5x"->{
                    checkedIndex = 1
                    setSelectedEPGDayAs2()
                }
                "1.5x"->{
                    checkedIndex = 5
                    setSelectedEPGDayAs6()
                }
                "0.25x"->{
                    checkedIndex = 0
                    setSelectedEPGDayAs1()
                }
                "0.75x"->{
                    checkedIndex = 2
                    setSelectedEPGDayAs3()
                }
                "1.25x"->{
                    checkedIndex = 4
                    setSelectedEPGDayAs5()
                }
                "1.75x"->{
                    checkedIndex = 6
                    setSelectedEPGDayAs7()
                }
            }

            // Captures the dialog itself so the click lambdas call its handlers rather than the
            // activity's.
            val container = this
            // Each row gets its own listener instance, so focus handling carries no shared state
            // between rows.
            containerOne?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerTwo?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerThree?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerFour?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerFive?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerSix?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerSeven?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerEight?.onFocusChangeListener = OnFocusChangeAccountListener()
            // Containers, not the radio buttons, take the clicks so the whole row is a touch and
            // D-pad target.
            containerOne?.setOnClickListener { v: View -> container.onContainerOneClick(v) }
            containerTwo?.setOnClickListener { v: View -> container.onContainerTwoClick(v) }
            containerThree?.setOnClickListener { v: View -> container.onContainerThreeClick(v) }
            containerFour?.setOnClickListener { v: View -> container.onContainerFourClick(v) }
            containerFive?.setOnClickListener { v: View -> container.onContainerFiveClick(v) }
            containerSix?.setOnClickListener { v: View -> container.onContainerSixClick(v) }
            containerSeven?.setOnClickListener { v: View -> container.onContainerSevenClick(v) }
            containerEight?.setOnClickListener { v: View -> container.onContainerEightClick(v) }
            // The submit handler receives the outer activity as well as the clicked view.
            val container2 = this@SmartersPlayerIJK
            btnSubmit?.setOnClickListener { v: View -> container.onSubmitClick(container2, v) }
            btnCancel?.setOnClickListener { v: View -> container.onCancelClick(v) }

        }


    }

}
