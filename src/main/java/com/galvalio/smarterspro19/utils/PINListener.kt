/*
 * A callback that MyCustomEditText calls with its full, non-empty text after each change.
 */
package com.galvalio.smarterspro19.utils

/** Told when a digit has been typed into a one-digit PIN box. */
interface PINListener {
    fun pinEntered(s: CharSequence?)
}
