package com.galvalio.smarterspro19.fragment

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Blocks Back so the dialog can only be closed by its own controls.
 */
class CustomClassEditEPGSourceKeyListener: DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Handle Back button click event
            return true // Prevent dialog from being dismissed
        }
        return false // Let other keys perform their default behavior
    }
}
