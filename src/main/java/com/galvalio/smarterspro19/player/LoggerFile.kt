/*
 * Writes a verbose log line whose message is prefixed with the given activity's class name,
 * relative to the app package.
 */
package com.galvalio.smarterspro19.player

import android.app.Activity
import android.util.Log

object LoggerFile {
    @JvmStatic
    fun v(activity: Activity, tag: String, message: String) {
        Log.v(tag, "${activity.localClassName}: $message")
    }
}
