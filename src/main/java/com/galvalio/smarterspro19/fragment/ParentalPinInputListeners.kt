/*
 * Back-key handling for the digit fields of three PIN dialogs. The base class keeps a press count
 * and a close flag, and each subclass ties one dialog field to the view that takes focus after it.
 * The chains run et1 to et8 for setup, et1 to et4 for ask and et1 to et12 for update, and each
 * ends at btnSave.
 */
package com.galvalio.smarterspro19.fragment

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.galvalio.smarterspro19.utils.MyCustomEditText

// Back key on a parental PIN field: the first press moves focus on when the field is filled, the next one closes the dialog
open class ParentalPinInputListener(
    private val dialog: Dialog,
    private val field: EditText,
    private val next: View
) : MyCustomEditText.MyEditTextListener {
    /**
     * Starting at 0, the shown code moves it only between 0 and 1; above 0, the next press
     * dismisses.
     */
    var backPress: Int = 0
    /**
     * Set and cleared together with backPress; if either one is set alone, the next press still
     * takes the dismiss branch.
     */
    var shouldCloseDialog: Boolean = false

    /**
     * Two presses in a row without callback() between them close the dialog. Example: with "5" in
     * the field, the first press moves focus to next and arms, and the second dismisses.
     */
    override fun backPressed() {
        if (backPress <= 0 && !this.shouldCloseDialog) {
            backPress++
            this.shouldCloseDialog = true
            // Exactly one character counts as filled; an empty field or a longer one keeps focus
            // here but still arms.
            if (field.text.toString().length == 1) {
                next.requestFocus()
            }
        } else {
            // Cleared before dismiss() so the state is unarmed again afterward.
            backPress = 0
            this.shouldCloseDialog = false
            dialog.dismiss()
        }
    }

    /**
     * Disarms, so the next back press is again a first press and cannot close the dialog.
     */
    override fun callback() {
        backPress = 0
        this.shouldCloseDialog = false
    }
}

/**
 * Each setup listener passes focus from field n to field n+1; the eighth hands it to btnSave.
 */
class SetupPinInputListener1(d: ParentalControlFragment.CustomDialogSetupParentalPin) : ParentalPinInputListener(d, d.et1, d.et2)
class SetupPinInputListener2(d: ParentalControlFragment.CustomDialogSetupParentalPin) : ParentalPinInputListener(d, d.et2, d.et3)
class SetupPinInputListener3(d: ParentalControlFragment.CustomDialogSetupParentalPin) : ParentalPinInputListener(d, d.et3, d.et4)
class SetupPinInputListener4(d: ParentalControlFragment.CustomDialogSetupParentalPin) : ParentalPinInputListener(d, d.et4, d.et5)
class SetupPinInputListener5(d: ParentalControlFragment.CustomDialogSetupParentalPin) : ParentalPinInputListener(d, d.et5, d.et6)
class SetupPinInputListener6(d: ParentalControlFragment.CustomDialogSetupParentalPin) : ParentalPinInputListener(d, d.et6, d.et7)
class SetupPinInputListener7(d: ParentalControlFragment.CustomDialogSetupParentalPin) : ParentalPinInputListener(d, d.et7, d.et8)
class SetupPinInputListener8(d: ParentalControlFragment.CustomDialogSetupParentalPin) : ParentalPinInputListener(d, d.et8, d.btnSave)

/**
 * Ask chain: four fields, the fourth handing focus to btnSave.
 */
class AskPinInputListener1(d: ParentalControlFragment.CustomDialogAskParentalPin) : ParentalPinInputListener(d, d.et1, d.et2)
class AskPinInputListener2(d: ParentalControlFragment.CustomDialogAskParentalPin) : ParentalPinInputListener(d, d.et2, d.et3)
class AskPinInputListener3(d: ParentalControlFragment.CustomDialogAskParentalPin) : ParentalPinInputListener(d, d.et3, d.et4)
class AskPinInputListener4(d: ParentalControlFragment.CustomDialogAskParentalPin) : ParentalPinInputListener(d, d.et4, d.btnSave)

/**
 * Update chain: twelve fields in order, with et12 handing focus to btnSave.
 */
class UpdatePinInputListener1(d: ParentalControlFragment.CustomDialogUpdateParentalPin) : ParentalPinInputListener(d, d.et1, d.et2)
class UpdatePinInputListener2(d: ParentalControlFragment.CustomDialogUpdateParentalPin) : ParentalPinInputListener(d, d.et2, d.et3)
class UpdatePinInputListener3(d: ParentalControlFragment.CustomDialogUpdateParentalPin) : ParentalPinInputListener(d, d.et3, d.et4)
class UpdatePinInputListener4(d: ParentalControlFragment.CustomDialogUpdateParentalPin) : ParentalPinInputListener(d, d.et4, d.et5)
class UpdatePinInputListener5(d: ParentalControlFragment.CustomDialogUpdateParentalPin) : ParentalPinInputListener(d, d.et5, d.et6)
class UpdatePinInputListener6(d: ParentalControlFragment.CustomDialogUpdateParentalPin) : ParentalPinInputListener(d, d.et6, d.et7)
class UpdatePinInputListener7(d: ParentalControlFragment.CustomDialogUpdateParentalPin) : ParentalPinInputListener(d, d.et7, d.et8)
class UpdatePinInputListener8(d: ParentalControlFragment.CustomDialogUpdateParentalPin) : ParentalPinInputListener(d, d.et8, d.et9)
class UpdatePinInputListener9(d: ParentalControlFragment.CustomDialogUpdateParentalPin) : ParentalPinInputListener(d, d.et9, d.et10)
class UpdatePinInputListener10(d: ParentalControlFragment.CustomDialogUpdateParentalPin) : ParentalPinInputListener(d, d.et10, d.et11)
class UpdatePinInputListener11(d: ParentalControlFragment.CustomDialogUpdateParentalPin) : ParentalPinInputListener(d, d.et11, d.et12)
class UpdatePinInputListener12(d: ParentalControlFragment.CustomDialogUpdateParentalPin) : ParentalPinInputListener(d, d.et12, d.btnSave)
