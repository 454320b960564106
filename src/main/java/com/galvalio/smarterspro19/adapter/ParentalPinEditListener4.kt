package com.galvalio.smarterspro19.adapter

import com.galvalio.smarterspro19.utils.MyCustomEditText

/**
 * Back-press handler for the last PIN digit box; focus goes to btnSave rather than another digit
 * box.
 */
class ParentalPinEditListener4(private val parentDialog : MasterSearchAdapter.CustomDialogAskParentalPin): MyCustomEditText.MyEditTextListener {

    var backPress = 0
    var shouldCloseDialog = false

    override fun backPressed() {         // Called when back is pressed

        // Both flags are set together and cleared together, so either one alone decides whether
        // the next press dismisses.
        if (backPress <= 0 && !shouldCloseDialog) {     // first back press: move focus on if this digit is filled
            ++backPress
            shouldCloseDialog = true
            // Focus moves only when the box holds exactly one character; an empty box keeps focus.
            if (parentDialog.et4.text.toString().length == 1){
                parentDialog.btnSave.requestFocus()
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
