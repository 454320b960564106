package com.galvalio.smarterspro19.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import ui.ThemeColors
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.FragmentHomeBinding
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.MyCustomEditText

class HomeFragment : Fragment() {
    var binding: FragmentHomeBinding? = null
    var contextt: Context? = null
    private var onCreate = false

    /**
     * Each button is marked selected only while it holds focus, and the tags "watch_now" and
     * "watch_trailer" must match the layout.
     */
    inner class OnFocusChangeAccountListenerMain : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            try {
                if (hasFocus) {
                    if (v?.tag == "watch_now") {
                        binding?.button?.isSelected = true
                    } else if (v?.tag == "watch_trailer") {
                        binding?.buttonTrailer?.isSelected = true
                    }
                } else {
                    if (v?.tag == "watch_now") {
                        binding?.button?.isSelected = false
                    } else if (v?.tag == "watch_trailer") {
                        binding?.buttonTrailer?.isSelected = false
                    }
                }
            } catch (e: Exception) {

            }

        }
    }

    inner class CustomDialogAskParentalPin(
        private val activity: Activity,
        private val position: Int?,
        private val type: String?
    ) :
        Dialog(activity) {
        private var tvSave: TextView? = null
        private var tvCancel: TextView? = null
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnCancel: LinearLayout
        lateinit var btnSave: LinearLayout

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)
            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)
            // Both buttons share one listener class, which tells them apart by view tag rather
            // than by id.
            btnSave.onFocusChangeListener = OnFocusChangeAccountListenerDialog()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListenerDialog()
            // Each digit field gets its own listener bound to this dialog, so focus can move
            // between the four fields.
            et1.setListener(PinDigitListener1(this))
            et2.setListener(PinDigitListener2(this))
            et3.setListener(PinDigitListener3(this))
            et4.setListener(PinDigitListener4(this))
            // Focus starts on the first digit so the pin can be typed with a remote without
            // navigating first.
            et1.requestFocus()

            btnSave.setOnClickListener {

                // The activity must be a DashboardTVActivity, or this cast throws; a null
                // sharedPrefs makes the !! throw as well.
                val sharedPrefs = (activity as DashboardTVActivity).sharedPrefs
                val username = sharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                var savedPin = ""
                // All four digit fields must be non-empty before any lookup; otherwise only a
                // "fill all fields" toast is shown and the dialog stays open.
                if (et1.text.toString().isNotEmpty() && et2.text.toString().isNotEmpty() && et3.text.toString().isNotEmpty() && et4.text.toString().isNotEmpty()) {
                    // The pin is the four digits joined in field order, for example 1, 2, 3, 4
                    // gives "1234".
                    val pin = "" + et1.text + et2.text + et3.text + et4.text
                    val liveStreamDBHandler: LiveStreamDBHandler? =
                        (contextt as DashboardTVActivity).liveStreamDBHandler
                    var passwordDBModelArrayList =
                        liveStreamDBHandler?.getAllPassword(Common.getUserID(activity))!!
                    // Every stored entry whose user detail contains the username is checked, so
                    // when several match, the last one with a non-empty password wins.
                    for (i in passwordDBModelArrayList) {
                        if (i.userDetail.contains(username)) {
                            if (i.userPassword?.length!! > 0) {
                                savedPin = i.userPassword!!.toString()
                            }
                        }
                    }

                    // If no entry matched, savedPin stays empty; a four-digit pin can never equal
                    // it, so the attempt counts as incorrect.
                    if (pin == savedPin) {
                        // Any type other than "movie" is routed to the series handler; position
                        // must be non-null here or the !! throws.
                        if (type == "movie") watchNowButtonClickedForMovie(position!!) else watchNowButtonClickedForSeries(position!!)
                        // The dialog is dismissed only after a correct pin, so wrong entries can
                        // be retried without reopening it.
                        dismiss()
                    } else {
                        val msg = this@HomeFragment.getString(R.string.incorrect_pin)
                        Common.showToast(activity, msg)
                    }
                } else {
                    val msg = this@HomeFragment.getString(R.string.please_fill_all_fields)
                    Common.showToast(activity, msg)
                }
            }
            btnCancel.setOnClickListener {
                dismiss()
            }
        }

        inner class OnFocusChangeAccountListenerDialog : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    var color: Int? = null
                    if (hasFocus) {
                        if (v?.tag == "btn_save") {
                            color = ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                            tvSave?.setTextColor(color)
                        } else if (v?.tag == "btn_cancel") {
                            color = ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                            tvCancel?.setTextColor(color)
                        }
                    } else {
                        // When focus is lost, both labels return to the theme's unfocused colour;
                        // a focused label is always white.
                        color = Common.getColorAccordingToTheme(contextt, ThemeColors.UNFOCUSED)

                        if (v?.tag == "btn_save") {
                            tvSave?.setTextColor(color)
                        } else if (v?.tag == "btn_cancel") {
                            tvCancel?.setTextColor(color)
                        }
                    }

                } catch (e: Exception) {

                }
            }
        }
    }
}
