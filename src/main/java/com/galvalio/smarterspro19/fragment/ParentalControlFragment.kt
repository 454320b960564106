/*
 * Drives the parental-control settings screen. At creation it looks up whether a parental PIN
 * already exists for the logged-in user. It then shows either a set-up button or the update and
 * enable/disable buttons, and sets an adult-content switch from the stored status. The username
 * comes from the host SettingsActivity's shared preferences, and every database call goes through
 * that activity's liveStreamDBHandler, so the screen depends on SettingsActivity as its host.
 * Three inner dialogs collect the PIN split across fields: one creates a PIN with confirmation,
 * one checks the current PIN before flipping the switch, and one replaces the PIN after checking
 * the old one. The switch's checked-change listener is the only place that writes the enabled
 * status, so the dialogs change that status by changing the switch.
 */
package com.galvalio.smarterspro19.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.SettingsActivity
import com.galvalio.smarterspro19.databinding.FragmentParentalControlBinding
import com.galvalio.smarterspro19.model.PasswordDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.MyCustomEditText


class ParentalControlFragment : Fragment() {
    /**
     * Nullable view binding created in onCreateView; every access goes through ?. so a call made
     * before inflation does nothing instead of throwing.
     */
    var binding: FragmentParentalControlBinding? = null
    /**
     * Switch tint colours resolved from theme attributes in onCreateView and reused by the
     * checked-change listener; they are set before setupClickListeners registers that listener.
     */
    private var trackSelectedColor = 0
    private var thumbColor = 0
    private var trackUnSelectedColor = 0
    /**
     * Logged-in username read from shared preferences; it picks the password entry in every lookup
     * and is the key passed to the status and PIN-update writes.
     */
    private var username = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentParentalControlBinding.inflate(inflater, container, false)

        // context!! throws if the fragment is not attached; during onCreateView it is.
        trackSelectedColor =
            Common.getColorAccordingToTheme(context!!, R.attr.md_ref_palette_primary30)
        thumbColor =
            Common.getColorAccordingToTheme(context!!, R.attr.md_theme_primary_fixed_dim)
        trackUnSelectedColor =
            Common.getColorAccordingToTheme(context!!, R.attr.md_theme_secondary_95)

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // SettingsActivity.
        val sharedPref = (requireContext() as SettingsActivity).sharedPrefs
        // The trailing !! throws when sharedPrefs is null; a missing key yields the empty default
        // instead.
        username = sharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!

        val liveStreamDBHandler = (requireContext() as SettingsActivity).liveStreamDBHandler
        // Scans every stored password for the current user ID; an entry counts when its userDetail
        // contains the username and its password is non-empty, and the last such entry wins. The
        // kept value is the userDetail, not the password, because that is what the status lookup
        // below is called with. An empty username matches every entry, since any string contains
        // the empty string.
        val allPasswordsLst: List<PasswordDBModel> =
            liveStreamDBHandler?.getAllPassword(Common.getUserID(requireContext()))!!
        var passwordID = ""
        for (gPrtLst in allPasswordsLst) {
            if (gPrtLst.userDetail!!.contains(username)) {
                if (gPrtLst.userPassword!!.isNotEmpty()) {
                    passwordID = gPrtLst.userDetail!!
                }
            }
        }
        // passwordID is still empty when no entry matched, meaning no PIN exists yet, which
        // selects the set-up layout in the else branch.
        if (passwordID != "" && passwordID.isNotEmpty()) {
            //parental password found
            val liveStreamDBHandler1 = (requireContext() as SettingsActivity).liveStreamDBHandler
            val passwordStatusDBModel =
                liveStreamDBHandler1?.getParentalPasswordStatus(
                    passwordID,
                    Common.getUserID(requireContext())
                )
            val status = passwordStatusDBModel?.passwordStatus
            // Only the exact string "true" turns the switch on; a null model, null or empty
            // status, or any other text leaves it off.
            val isEnabled: Boolean =
                passwordStatusDBModel != null && status != null && status.isNotEmpty() && status == "true"
            // This is set before setupClickListeners runs, so the initial state does not fire the
            // checked-change listener and write the status back.
            binding?.switchAdultContent?.isChecked = isEnabled
            // The thumb colour is the same in both branches; only the track colour shows on versus
            // off.
            if (isEnabled) {
                binding?.switchAdultContent?.trackTintList =
                    ColorStateList.valueOf(trackSelectedColor)
                binding?.switchAdultContent?.thumbTintList = ColorStateList.valueOf(thumbColor)
            } else {
                binding?.switchAdultContent?.trackTintList =
                    ColorStateList.valueOf(trackUnSelectedColor)
                binding?.switchAdultContent?.thumbTintList = ColorStateList.valueOf(thumbColor)
            }


            // A PIN exists, so set-up is hidden and update plus the enable/disable row are
            // offered.
            binding?.btnSetUpPinCode?.visibility = View.GONE
            binding?.btnUpdatePinCode?.visibility = View.VISIBLE
            binding?.btnEnableDisableAdultContent?.visibility = View.VISIBLE
        } else {
            // No PIN yet, so only set-up is offered; update and toggle both need an existing PIN
            // to check against.
            binding?.btnSetUpPinCode?.visibility = View.VISIBLE
            binding?.btnUpdatePinCode?.visibility = View.GONE
            binding?.btnEnableDisableAdultContent?.visibility = View.GONE
        }
        setupClickListeners()
        setupFocusChangeListener()
        return binding?.root
    }

    /**
     * Gives each of the three main buttons its own listener instance; the listener keeps no state
     * and tells the buttons apart by view tag.
     */
    private fun setupFocusChangeListener() {
        binding?.btnSetUpPinCode?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnEnableDisableAdultContent?.onFocusChangeListener =
            OnFocusChangeAccountListener()
        binding?.btnUpdatePinCode?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * Highlights a focused button by tinting its icon and label white and marking the label
     * selected, then restores the theme's blackAndWhiteText colour and clears selection on blur.
     * Buttons are matched by these tag literals, so a layout tag that differs from them gets no
     * recolouring.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                if (v?.tag == "btn_set_up_pin_code") {
                    binding?.ivSetupPincode?.setColorFilter(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    binding?.tvSetupPincode?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    // The selected state on a TextView is what lets effects such as marquee
                    // scrolling run, so it is toggled together with the colour.
                    binding?.tvSetupPincode?.isSelected = true
                } else if (v?.tag == "btn_enable_disable_adult_content") {
                    binding?.ivSwitchEnableDisableAdultContent?.setColorFilter(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    binding?.tvSwitchEnableDisableAdultContent?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    binding?.tvSwitchEnableDisableAdultContent?.isSelected = true
                } else if (v?.tag == "btn_update_pin_code") {
                    binding?.ivUpdatePinCode?.setColorFilter(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    binding?.tvUpdatePinCode?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    binding?.tvUpdatePinCode?.isSelected = true
                }
            } else {
                // The blur colour is resolved from the theme on each call, so it follows the
                // current theme; context!! throws if the fragment has been detached.
                val color =
                    Common.getColorAccordingToTheme(context!!, R.attr.blackAndWhiteText)
                if (v?.tag == "btn_set_up_pin_code") {
                    binding?.ivSetupPincode?.setColorFilter(color)
                    binding?.tvSetupPincode?.setTextColor(color)
                    binding?.tvSetupPincode?.isSelected = false
                } else if (v?.tag == "btn_enable_disable_adult_content") {
                    binding?.ivSwitchEnableDisableAdultContent?.setColorFilter(color)
                    binding?.tvSwitchEnableDisableAdultContent?.setTextColor(color)
                    binding?.tvSwitchEnableDisableAdultContent?.isSelected = false
                } else if (v?.tag == "btn_update_pin_code") {
                    binding?.ivUpdatePinCode?.setColorFilter(color)
                    binding?.tvUpdatePinCode?.setTextColor(color)
                    binding?.tvUpdatePinCode?.isSelected = false
                }
            }
        }
    }

    /**
     * Moves focus into the screen: to the set-up button when it is visible, meaning no PIN exists,
     * and otherwise to the enable/disable button. Exceptions are caught and ignored, so callers
     * can invoke it without guarding.
     */
    fun requestFocusFirstItem() {
        try {
            val focusedView =
                if (binding?.btnSetUpPinCode?.visibility == View.VISIBLE)
                    binding?.btnSetUpPinCode
                else
                    binding?.btnEnableDisableAdultContent
            focusedView?.requestFocus()
        } catch (e: Exception) {
        }
    }

    /**
     * Each button opens its own dialog, dims the host behind it, and removes the dim in the
     * dismiss listener, which runs whether the dialog closes through Save, Cancel or back.
     */
    fun setupClickListeners() {
        binding?.btnSetUpPinCode?.setOnClickListener {
            // show() runs the dialog's onCreate on first display, which looks up its fields and
            // puts focus on the first one.
            val dialog = CustomDialogSetupParentalPin(requireActivity())
            dialog.show()
            setBackgroundShadow()
            dialog.setOnDismissListener {
                hideBackgroundShadow()
            }
        }
        binding?.btnUpdatePinCode?.setOnClickListener {
            val dialog = CustomDialogUpdateParentalPin(requireActivity())
            dialog.show()
            setBackgroundShadow()
            dialog.setOnDismissListener {
                hideBackgroundShadow()
            }
        }
        binding?.btnEnableDisableAdultContent?.setOnClickListener {
            val dialog = CustomDialogAskParentalPin(requireActivity())
            dialog.show()
            setBackgroundShadow()
            dialog.setOnDismissListener {
                hideBackgroundShadow()
            }
        }
        // Sole writer of the enabled status. Any change to isChecked, whether from a tap, the
        // set-up dialog or the ask-PIN dialog's toggle, recolours the track and saves "true" or
        // "false" for the username and user ID. It also sets AppConst.needToCheckAdultBlockStatus
        // on every change, on and off alike.
        binding?.switchAdultContent?.setOnCheckedChangeListener { _, isChecked ->
            AppConst.needToCheckAdultBlockStatus = true
            if (isChecked) {
                binding?.switchAdultContent?.trackTintList =
                    ColorStateList.valueOf(trackSelectedColor)
                binding?.switchAdultContent?.thumbTintList = ColorStateList.valueOf(thumbColor)
                val liveStreamDBHandler = (requireContext() as SettingsActivity).liveStreamDBHandler
                // The trailing !! throws if liveStreamDBHandler is null, because the safe call
                // then yields null.
                liveStreamDBHandler?.updateParentalPasswordStatus(
                    username,
                    "true",
                    Common.getUserID(requireContext())
                )!!
            } else {
                binding?.switchAdultContent?.trackTintList =
                    ColorStateList.valueOf(trackUnSelectedColor)
                binding?.switchAdultContent?.thumbTintList = ColorStateList.valueOf(thumbColor)
                val liveStreamDBHandler = (requireContext() as SettingsActivity).liveStreamDBHandler
                liveStreamDBHandler?.updateParentalPasswordStatus(
                    username,
                    "false",
                    Common.getUserID(requireContext())
                )!!
            }
        }
    }

    /**
     * Dialog for creating the first PIN from eight fields, the first four forming the PIN and the
     * last four its confirmation. Save requires every field filled and both halves equal, then
     * stores the PIN and switches the fragment to its PIN-exists layout.
     */
    inner class CustomDialogSetupParentalPin(c: Activity) :
        Dialog(c) {
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var et5: MyCustomEditText
        lateinit var et6: MyCustomEditText
        lateinit var et7: MyCustomEditText
        lateinit var et8: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout
        /**
         * Labels inside the Save and Cancel buttons, recoloured by this dialog's focus listener; a
         * null label only skips that recolouring.
         */
        private var tvCancel: TextView? = null
        private var tvSave: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_setup_parental_pin)
            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            et5 = findViewById(R.id.et5)
            et6 = findViewById(R.id.et6)
            et7 = findViewById(R.id.et7)
            et8 = findViewById(R.id.et8)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            tvCancel = findViewById(R.id.tv_cancel)
            tvSave = findViewById(R.id.tv_save)

            // Uses this dialog's own nested listener, which tints the Save and Cancel labels, not
            // the fragment's listener of the same name.
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            // Each field gets a distinct listener object, constructed with a reference to this
            // dialog.
            et1.setListener(SetupPinInputListener1(this))
            et2.setListener(SetupPinInputListener2(this))
            et3.setListener(SetupPinInputListener3(this))
            et4.setListener(SetupPinInputListener4(this))
            et5.setListener(SetupPinInputListener5(this))
            et6.setListener(SetupPinInputListener6(this))
            et7.setListener(SetupPinInputListener7(this))
            et8.setListener(SetupPinInputListener8(this))

            et1.requestFocus()
            btnSave.setOnClickListener {
                // Any empty field stops the save with a toast, so the joined strings below always
                // hold text from all eight fields.
                if (et1.text.toString().isEmpty() || et2.text.toString().isEmpty() ||
                    et3.text.toString().isEmpty() || et4.text.toString().isEmpty() ||
                    et5.text.toString().isEmpty() || et6.text.toString().isEmpty() ||
                    et7.text.toString().isEmpty() || et8.text.toString().isEmpty()
                ) {
                    Common.showToast(requireContext(), "Please fill all fields")
                } else {
                    // toString() on et1 makes the first operand a String, so each following
                    // Editable is appended as its text. Example: fields 0,1,2,3 and 0,1,2,3 give
                    // "0123" and "0123".
                    val firstNumber = et1.text.toString() + et2.text + et3.text + et4.text
                    val secondNumber = et5.text.toString() + et6.text + et7.text + et8.text
                    // The halves are compared as numbers through Common.parseIntZero; in the
                    // example both "0123" strings become 123 and the save goes ahead.
                    val firstInt: Int = Common.parseIntZero(firstNumber)
                    val secondInt: Int = Common.parseIntZero(secondNumber)
                    if (firstInt == secondInt) {
                        val id = Common.getUserID(requireContext())
                        val model = PasswordDBModel()
                        // stored as entered so that it matches the text compared when asking for the PIN
                        model.userPassword = firstNumber
                        model.userDetail = username
                        model.userId = id
                        val liveStreamDBHandler = (requireContext() as SettingsActivity).liveStreamDBHandler
                        // Called with the user ID before the new password row is added.
                        liveStreamDBHandler?.deleteFromParentalPasswordSkipStatus(id)
                        val liveStreamDBHandler2 =
                            (requireContext() as SettingsActivity).liveStreamDBHandler
                        liveStreamDBHandler2?.addParentalPassword(model)
                        // Puts the screen into the same state onCreateView builds when a PIN
                        // exists.
                        binding?.btnSetUpPinCode?.visibility = View.GONE
                        binding?.btnUpdatePinCode?.visibility = View.VISIBLE
                        binding?.btnEnableDisableAdultContent?.visibility = View.VISIBLE
                        // If the switch was off, this fires the checked-change listener, which
                        // saves "true" and sets the block-check flag; if it was already on,
                        // nothing is written.
                        binding?.switchAdultContent?.isChecked = true
                        // Focus moves to the enable/disable row, which has just become visible;
                        // dismiss() then runs the fragment's dismiss listener that hides the
                        // shadow.
                        binding?.btnEnableDisableAdultContent?.requestFocus()
                        dismiss()
                    } else {
                        Common.showToast(
                            requireContext(),
                            getString(R.string.new_pin_code_and_confirm_pin_code_did_not_match)
                        )
                    }
                }
            }
            // Cancel only closes the dialog; nothing is stored.
            btnCancel.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Recolours the Save and Cancel labels white on focus and back to the theme text colour on
         * blur, matched by the buttons' tags. Any exception is caught and ignored.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (v != null && v.tag == "btn_save") {
                            if (tvSave != null) {
                                val color = ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                                tvSave?.setTextColor(color)
                            }
                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvCancel != null) {
                                val color = ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                                tvCancel?.setTextColor(color)
                            }
                        }
                    } else {
                        if (v != null && v.tag == "btn_save") {
                            if (tvSave != null) {
                                val color = Common.getColorAccordingToTheme(
                                    context,
                                    R.attr.blackAndWhiteText
                                )
                                tvSave?.setTextColor(color)
                            }
                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvCancel != null) {
                                val color = Common.getColorAccordingToTheme(
                                    context,
                                    R.attr.blackAndWhiteText
                                )
                                tvCancel?.setTextColor(color)
                            }
                        }
                    }
                } catch (ex: Exception) {
                }
            }
        }
    }

    /**
     * Dialog that asks for the current PIN in four fields before toggling adult content. On a
     * match it flips the switch, whose listener persists the new state; on a mismatch it shows a
     * toast and stays open.
     */
    inner class CustomDialogAskParentalPin(c: Activity) :
        Dialog(c) {
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout
        private var tvCancel: TextView? = null
        private var tvSave: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)

            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            tvCancel = findViewById(R.id.tv_cancel)
            tvSave = findViewById(R.id.tv_save)

            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            et1.setListener(AskPinInputListener1(this))
            et2.setListener(AskPinInputListener2(this))
            et3.setListener(AskPinInputListener3(this))
            et4.setListener(AskPinInputListener4(this))


            et1.requestFocus()
            btnSave.setOnClickListener {
                if (et1.text.toString().isEmpty() || et2.text.toString().isEmpty() ||
                    et3.text.toString().isEmpty() || et4.text.toString().isEmpty()
                ) {
                    Common.showToast(requireContext(), getString(R.string.please_fill_all_fields))
                } else {
                    // Entered PIN as text; fields 0,4,2,0 give "0420".
                    val newAddedPassword =
                        et1.text.toString() + et2.text + et3.text + et4.text
                    val liveStreamDBHandler = (requireContext() as SettingsActivity).liveStreamDBHandler
                    // Same lookup as onCreateView, but it keeps the password itself: the last
                    // non-empty password whose userDetail contains the username.
                    val allPasswords: List<PasswordDBModel> =
                        liveStreamDBHandler?.getAllPassword(Common.getUserID(requireContext()))!!
                    var password = ""
                    for (gPrtLst in allPasswords) {
                        if (gPrtLst.userDetail!!.contains(username)) {
                            if (gPrtLst.userPassword!!.isNotEmpty()) {
                                password = gPrtLst.userPassword!!
                            }
                        }
                    }
                    // Exact text comparison, so "0420" matches only a stored "0420". When no entry
                    // matched, password stays empty and cannot equal the input, because every
                    // field was checked non-empty.
                    if (newAddedPassword == password) {
                        // toggle() changes isChecked, which runs the checked-change listener that
                        // recolours the switch and writes the new status.
                        binding?.switchAdultContent?.toggle()
                        binding?.btnEnableDisableAdultContent?.requestFocus()
                        dismiss()
                    } else {
                        Common.showToast(requireContext(), getString(R.string.incorrect_pin_code))
                    }
                }
            }
            btnCancel.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Same focus recolouring as the set-up dialog's listener, applied to this dialog's Save
         * and Cancel labels.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (v != null && v.tag == "btn_save") {
                            if (tvSave != null) {
                                val color = ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                                tvSave?.setTextColor(color)
                            }
                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvCancel != null) {
                                val color = ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                                tvCancel?.setTextColor(color)
                            }
                        }
                    } else {
                        if (v != null && v.tag == "btn_save") {
                            if (tvSave != null) {
                                val color = Common.getColorAccordingToTheme(
                                    context,
                                    R.attr.blackAndWhiteText
                                )
                                tvSave?.setTextColor(color)
                            }
                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvCancel != null) {
                                val color = Common.getColorAccordingToTheme(
                                    context,
                                    R.attr.blackAndWhiteText
                                )
                                tvCancel?.setTextColor(color)
                            }
                        }
                    }
                } catch (ex: Exception) {
                }
            }
        }

    }

    /**
     * Dialog that replaces the PIN: fields 1 to 4 hold the current PIN, 5 to 8 the new one and 9
     * to 12 its confirmation. The old PIN is checked as text against the stored password and the
     * new pair as numbers; only when both checks pass is the new text written.
     */
    inner class CustomDialogUpdateParentalPin(c: Activity) :
        Dialog(c) {
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var et5: MyCustomEditText
        lateinit var et6: MyCustomEditText
        lateinit var et7: MyCustomEditText
        lateinit var et8: MyCustomEditText
        lateinit var et9: MyCustomEditText
        lateinit var et10: MyCustomEditText
        lateinit var et11: MyCustomEditText
        lateinit var et12: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout
        private var tvCancel: TextView? = null
        private var tvSave: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_update_parental_pin)

            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            et5 = findViewById(R.id.et5)
            et6 = findViewById(R.id.et6)
            et7 = findViewById(R.id.et7)
            et8 = findViewById(R.id.et8)
            et9 = findViewById(R.id.et9)
            et10 = findViewById(R.id.et10)
            et11 = findViewById(R.id.et11)
            et12 = findViewById(R.id.et12)

            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            tvCancel = findViewById(R.id.tv_cancel)
            tvSave = findViewById(R.id.tv_save)

            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            et1.setListener(UpdatePinInputListener1(this))
            et2.setListener(UpdatePinInputListener2(this))
            et3.setListener(UpdatePinInputListener3(this))
            et4.setListener(UpdatePinInputListener4(this))

            et5.setListener(UpdatePinInputListener5(this))
            et6.setListener(UpdatePinInputListener6(this))
            et7.setListener(UpdatePinInputListener7(this))
            et8.setListener(UpdatePinInputListener8(this))

            et9.setListener(UpdatePinInputListener9(this))
            et10.setListener(UpdatePinInputListener10(this))
            et11.setListener(UpdatePinInputListener11(this))
            et12.setListener(UpdatePinInputListener12(this))

            et1.requestFocus()
            btnSave.setOnClickListener {
                // All twelve fields must be filled before any comparison is made.
                if (et1.text.toString().isEmpty() || et2.text.toString().isEmpty() ||
                    et3.text.toString().isEmpty() || et4.text.toString().isEmpty() ||
                    et5.text.toString().isEmpty() || et6.text.toString().isEmpty() ||
                    et7.text.toString().isEmpty() || et8.text.toString().isEmpty() ||
                    et9.text.toString().isEmpty() || et10.text.toString().isEmpty() ||
                    et11.text.toString().isEmpty() || et12.text.toString().isEmpty()
                ) {
                    Common.showToast(requireContext(), getString(R.string.please_fill_all_fields))
                } else {
                    // The three groups are joined in order; old 1,2,3,4, new 5,6,7,8 and confirm
                    // 5,6,7,8 give "1234", "5678" and "5678".
                    val prevOldPassword =
                        et1.text.toString() + et2.text + et3.text + et4.text
                    val newAddedPassword =
                        et5.text.toString() + et6.text + et7.text + et8.text
                    val confirmPassword =
                        et9.text.toString() + et10.text + et11.text + et12.text
                    // Only the new and confirmation values go through Common.parseIntZero and are
                    // compared as numbers; in the example both become 5678.
                    val newAddedPayPalPassword: Int = Common.parseIntZero(newAddedPassword)
                    val confirmPayPalPassword: Int = Common.parseIntZero(confirmPassword)


                    val liveStreamDBHandler = (requireContext() as SettingsActivity).liveStreamDBHandler
                    // Finds the stored password the same way as the other lookups and records in
                    // passwordFound whether any entry matched.
                    val allPasswordsLst: List<PasswordDBModel> =
                        liveStreamDBHandler?.getAllPassword(Common.getUserID(requireContext()))!!
                    var passwordFound = false
                    var oldPassword = ""
                    for (gPrtLst in allPasswordsLst) {
                        if (gPrtLst.userDetail!!.contains(username)) {
                            if (gPrtLst.userPassword!!.isNotEmpty()) {
                                oldPassword = gPrtLst.userPassword!!
                                passwordFound = true
                            }
                        }
                    }
                    // The old PIN must equal the stored text exactly. With no matching entry,
                    // passwordFound stays false and the incorrect-old-PIN toast is shown.
                    if (passwordFound && prevOldPassword.isNotEmpty() && prevOldPassword.toString() != "" && oldPassword != "" &&
                        oldPassword == prevOldPassword.toString()
                    ) {
                        // The new and confirmation pair is checked only after the old PIN passes,
                        // so a wrong old PIN is always reported first.
                        if (newAddedPayPalPassword == confirmPayPalPassword) {
                            val liveStreamDBHandler = (requireContext() as SettingsActivity).liveStreamDBHandler
                            // Writes the joined text, not the parsed Int, so leading zeros typed
                            // by the user are kept; that keeps it comparable with the exact-text
                            // check in the ask dialog.
                            liveStreamDBHandler?.upDatePassword(
                                username,
                                newAddedPassword,
                                Common.getUserID(requireContext())
                            )
                            Common.showToast(
                                requireContext(),
                                getString(R.string.pin_code_updated_successfully)
                            )
                            // The switch state is left as it was; only the stored PIN changes.
                            dismiss()
                        } else {
                            Common.showToast(
                                requireContext(),
                                getString(R.string.new_pin_code_and_confirm_pin_code_did_not_match)
                            )
                        }
                    } else {
                        Common.showToast(requireContext(), getString(R.string.old_pin_is_incorrect))
                    }
                }
            }
            // Cancel only closes the dialog; nothing is stored.
            btnCancel.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Same focus recolouring as the other dialogs' listeners, applied to this dialog's Save
         * and Cancel labels.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (v != null && v.tag == "btn_save") {
                            if (tvSave != null) {
                                val color = ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                                tvSave?.setTextColor(color)
                            }
                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvCancel != null) {
                                val color = ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                )
                                tvCancel?.setTextColor(color)
                            }
                        }
                    } else {
                        if (v != null && v.tag == "btn_save") {
                            if (tvSave != null) {
                                val color = Common.getColorAccordingToTheme(
                                    context,
                                    R.attr.blackAndWhiteText
                                )
                                tvSave?.setTextColor(color)
                            }
                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvCancel != null) {
                                val color = Common.getColorAccordingToTheme(
                                    context,
                                    R.attr.blackAndWhiteText
                                )
                                tvCancel?.setTextColor(color)
                            }
                        }
                    }
                } catch (ex: Exception) {
                }
            }
        }
    }

    /**
     * Dims the host activity behind an open dialog. The type check skips other hosts, and any
     * exception, including requireContext() throwing when the fragment is detached, is swallowed.
     */
    private fun setBackgroundShadow() {
        try {
            if (requireContext() is SettingsActivity)
                (requireContext() as SettingsActivity).showDialogShadow()
        } catch (e: Exception) {

        }
    }

    /**
     * Counterpart called from each dialog's dismiss listener. If the fragment is detached by then,
     * requireContext() throws, the exception is swallowed and the dim is left as it is.
     */
    private fun hideBackgroundShadow() {
        try {
            if (requireContext() is SettingsActivity)
                (requireContext() as SettingsActivity).hideDialogShadow()
        } catch (e: Exception) {
        }
    }

}
