package com.galvalio.smarterspro19

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.galvalio.smarterspro19.activity.RoutingActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import panel.PanelServer
import java.nio.file.Paths

/**
 * The start command (README): runs the launcher activity with the panel stand-in on this machine, types the
 * panel's URL, user and password at the login screen, and follows the activities that the app starts, printing
 * the texts that each screen shows. Not one of the tests: surefire runs it only when asked with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    private var typed = false
    @Test
    fun run() {
        val port = System.getProperty("panel.port", "8098").toInt()
        val server = PanelServer.start(port, Paths.get("stubs/panel/panel-data.json"))
        try {
            var activity: Activity = Robolectric.buildActivity(RoutingActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            val seen = HashSet<String>()
            repeat(12) {
                settle()
                if (seen.add(activity.javaClass.simpleName)) show(activity)
                val next = shadowOf(activity).nextStartedActivity
                if (next == null) {
                    if (!act(activity, port)) return
                } else {
                    activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                }
            }
        } finally {
            server.stop(0)
        }
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    /** Types the login at the login screen, once; true when it did something. */
    private fun act(activity: Activity, port: Int): Boolean {
        if (activity.javaClass.simpleName != "LoginActivity" || typed) return false
        typed = true
        fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
        type(R.id.et_playlist_name, System.getProperty("playlist", "Demo"))
        type(R.id.et_username, System.getProperty("user", "demo"))
        type(R.id.et_password, System.getProperty("password", "demo"))
        type(R.id.et_server_url, System.getProperty("url", "http://localhost:$port/"))
        activity.findViewById<View>(R.id.btn_add_user).performClick()
        return true
    }

    private fun show(activity: Activity) {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        println("== ${activity.javaClass.simpleName}")
        texts.forEach { println("  $it") }
    }
}
