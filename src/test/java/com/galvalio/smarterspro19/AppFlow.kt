/*
 * Tests chain these helpers. startPanel serves the panel data, launch and follow step through the
 * activities the app starts, and typeLogin fills the login form. settle and poll run the main
 * looper until network replies have been handled. lastStarted is shared state that each follow
 * overwrites.
 */
package com.galvalio.smarterspro19

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.galvalio.smarterspro19.activity.RoutingActivity
import com.galvalio.smarterspro19.utils.Common
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import panel.PanelServer
import java.net.BindException
import java.nio.file.Paths

/** Drives the app from its launcher on the panel stand-in, as a user would: for the job tests and AppStart. */
object AppFlow {
    const val PORT = 8098

    /** The panel stand-in on its port; waits while another test run on this machine holds the port. */
    fun startPanel(): HttpServer {
        // Tries every 100 ms for up to 3000 attempts, about five minutes, then makes one last
        // attempt whose BindException reaches the test.
        repeat(3000) {
            try {
                return PanelServer.start(PORT, Paths.get("stubs/panel/panel-data.json"))
            } catch (e: BindException) {
                Thread.sleep(100)
            }
        }
        return PanelServer.start(PORT, Paths.get("stubs/panel/panel-data.json"))
    }

    /** Runs the main looper while network replies arrive on other threads. */
    fun settle(rounds: Int = 20) = repeat(rounds) {
        // Robolectric's paused main looper runs queued work only when idled. Each round runs what
        // has arrived, then sleeps for the other threads; 20 rounds is about two seconds.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }

    /** A fresh start: Common keeps its database handler for the process, so a new test's app gets its own. */
    fun launch(): Activity {
        Common.liveStreamDBHandler = null
        return Robolectric.buildActivity(RoutingActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
    }

    /** The controller of the activity that [follow] started last, for a test that pauses and resumes it. */
    var lastStarted: ActivityController<Activity>? = null

    /** The activity that [activity] started last, created and resumed; null when it started none. */
    @Suppress("UNCHECKED_CAST")
    fun follow(activity: Activity): Activity? {
        settle()
        // nextStartedActivity consumes the started intent, so a second call sees the next one or
        // null. The component!! requires an explicit intent.
        val next = shadowOf(activity).nextStartedActivity ?: return null
        // Builds the started class from the intent's component name and runs it through create,
        // start and resume with that same intent.
        lastStarted = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
        return lastStarted!!.get()
    }

    fun typeLogin(login: Activity, user: String = "demo", password: String = "demo", url: String = "http://localhost:$PORT/") {
        fun type(id: Int, text: String) = login.findViewById<EditText>(id).setText(text)
        type(R.id.et_playlist_name, "Demo")
        type(R.id.et_username, user)
        type(R.id.et_password, password)
        type(R.id.et_server_url, url)
        login.findViewById<View>(R.id.btn_add_user).performClick()
    }

    /** Runs the main looper until [get] gives a value, at most [rounds] times. */
    fun <T : Any> poll(what: String, rounds: Int = 100, get: () -> T?): T {
        // Returns as soon as get gives a non-null value. With the defaults that is about 100
        // rounds of 100 ms, roughly ten seconds, before one last try and an error naming what.
        repeat(rounds) { get()?.let { return it }; settle(1) }
        return get() ?: error("no $what")
    }

    /**
     * From a new install: launcher, login with the stand-in's user, import; returns the dashboard once its
     * setupViewPager has run (tab listeners, Profile click, Home shown), which waits for the dashboard's own loads.
     */
    fun loginAndImport(): Activity {
        val login = follow(launch())!!
        typeLogin(login)
        val import = follow(login)!!
        val dashboard = follow(import)!!
        // setupViewPager sets the tab's focus listener, so its presence shows that the dashboard
        // is ready.
        poll("dashboard tabs") { dashboard.findViewById<View>(R.id.tab_live).onFocusChangeListener }
        return dashboard
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The shown, non-blank texts under [root], in layout order. */
    fun texts(root: View): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            // A hidden view hides its whole subtree, so GONE and INVISIBLE parents are skipped
            // along with their children.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }
}
