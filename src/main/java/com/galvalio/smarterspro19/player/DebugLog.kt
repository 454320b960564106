/*
 * Sends debug messages to Logcat under one fixed tag; @JvmStatic lets Java code call DebugLog.d
 * directly.
 */
package com.galvalio.smarterspro19.player

import android.util.Log

object DebugLog {
    private const val TAG = "SmartersPlayer"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }
}
