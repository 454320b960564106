package com.galvalio.smarterspro19.adapter

import com.galvalio.smarterspro19.utils.MyCustomEditText

/**
 * Back-press handler for the first of four PIN digit boxes, forwarding focus to et2 and dismissing
 * the dialog on a further back press.
 */
class ParentalPinEditListener1(private val parentDialog : MasterSearchAdapter.CustomDialogAskParentalPin): MyCustomEditText.MyEditTextListener {

    var backPress = 0
    var shouldCloseDialog = false

    override fun backPressed() {         // Called when back is pressed

        // Both flags are set together and cleared together, so either one alone decides whether
        // the next press dismisses.
        if (backPress <= 0 && !shouldCloseDialog) {     // first back press: move focus on if this digit is filled
            ++backPress
            shouldCloseDialog = true
            // Focus moves only when the box holds exactly one character; an empty box keeps focus.
            if (parentDialog.et1.text.toString().length == 1){
                parentDialog.et2.requestFocus()
            }
        }else{                          // a further back press closes the dialog
            backPress = 0
            shouldCloseDialog = false
            parentDialog.dismiss()
        }
    }

    override fun callback() {   // resets the back press state
        backPress = 0
        shouldCloseDialog = false
    }

}
