package com.galvalio.smarterspro19.fragment

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Blocks Back so the edit popup stays open until the user acts in it.
 */
class EPGEditSourcePopUpKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Handle Back button click event
            return true // Prevent dialog from being dismissed
        }
        return false // Let other keys perform their default behavior
    }
}
