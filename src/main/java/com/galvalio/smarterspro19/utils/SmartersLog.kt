/*
 * Passes an error message and its tag straight to Android's Log.e.
 */
package com.galvalio.smarterspro19.utils

import android.util.Log

object SmartersLog {
    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
