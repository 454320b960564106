/*
 * Two-step back-press handler for the second digit field of the parental PIN dialog: one press
 * arms closing, a second press dismisses the dialog, and callback disarms it again.
 */
package com.galvalio.smarterspro19.adapter

import com.galvalio.smarterspro19.utils.MyCustomEditText

class CustomDialogAskParentalPinEditListener2(private val pin: ContinueWatchingMoviesSeriesAdapter.CustomDialogAskParentalPin) : MyCustomEditText.MyEditTextListener {

    /**
     * Both fields change together; 0 and false mean disarmed.
     */
    var backPress: Int = 0
    var shouldCloseDialog = false

    // The first back press only arms the dialog for closing; the next one dismisses it
    override fun backPressed() {
        if (backPress <= 0 && !shouldCloseDialog) {
            backPress++
            shouldCloseDialog = true
            // If et2 already holds one digit, focus moves on to et3.
            if (pin.et2.text.toString().length == 1) {
                pin.et3.requestFocus()
            }
        } else {
            backPress = 0
            shouldCloseDialog = false
            pin.dismiss()
        }
    }

    /**
     * After this reset, the next back press only re-arms closing.
     */
    override fun callback() {
        backPress = 0
        shouldCloseDialog = false
    }
}
