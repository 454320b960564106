/*
 * Walks the app screen by screen: settle, print the screen's texts, then follow to the activity it
 * started. The walk ends when nothing is started or a class name repeats, which stops loops
 * between screens.
 */
package com.galvalio.smarterspro19

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): runs the launcher activity with the panel stand-in on this machine, types the
 * panel's URL, user and password at the login screen, and follows the activities that the app starts, printing
 * the texts that each screen shows. Not one of the tests: surefire runs it only when asked with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun run() {
        val server = AppFlow.startPanel()
        try {
            var activity: Activity? = AppFlow.launch()
            var typed = false
            val seen = HashSet<String>()
            while (activity != null && seen.add(activity.javaClass.simpleName)) {
                AppFlow.settle()
                println("== ${activity.javaClass.simpleName}")
                AppFlow.texts(activity).forEach { println("  $it") }
                var next = AppFlow.follow(activity)
                // Only the login screen gets typed credentials, and only once. The user, password
                // and url system properties override the local panel's defaults.
                if (next == null && activity.javaClass.simpleName == "LoginActivity" && !typed) {
                    typed = true
                    AppFlow.typeLogin(activity, System.getProperty("user", "demo"), System.getProperty("password", "demo"),
                        System.getProperty("url", "http://localhost:${AppFlow.PORT}/"))
                    next = AppFlow.follow(activity)
                    // When login starts nothing, the screen's texts are printed again so any
                    // message it shows is visible.
                    if (next == null) AppFlow.texts(activity).forEach { println("  $it") }
                }
                activity = next
            }
        } finally {
            // Stopping the server in finally frees the port even when a screen throws.
            server.stop(0)
        }
    }
}
