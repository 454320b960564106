package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.utils.MyCustomEditText

class PinEditTextListener1 constructor(
    private val dialog: HomeFragment.CustomDialogAskParentalPin
) : MyCustomEditText.MyEditTextListener {
    var backPress: Int = 0
    var shouldCloseDialog: Boolean = false

    // First back press moves focus on when the field is filled, the next one closes the dialog
    override fun backPressed() {
        // Only a press with the counter at zero and no pending close arms the dialog; any other
        // state falls through to dismissing it.
        if (backPress <= 0 && !this.shouldCloseDialog) {
            backPress++
            this.shouldCloseDialog = true
            // Focus moves to et2 only when et1 holds exactly one character; an empty field keeps
            // focus.
            if (dialog.et1.text.toString().length == 1) {
                dialog.et2.requestFocus()
            }
        } else {
            backPress = 0
            this.shouldCloseDialog = false
            dialog.dismiss()
        }

    }

    /**
     * Resets both flags so the next back press counts as a first press again.
     */
    override fun callback() {
        backPress = 0
        this.shouldCloseDialog = false
    }
}
