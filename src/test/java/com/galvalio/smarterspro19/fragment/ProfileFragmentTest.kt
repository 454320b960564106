/*
 * Opens the profile panel from the dashboard and checks it: each entry starts its activity,
 * refresh content asks for confirmation and then starts the import screen, and the first
 * announcement opens in full. started reads the activities the dashboard started, one per call, so
 * the entries can be checked in a single loop.
 */
package com.galvalio.smarterspro19.fragment

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import com.galvalio.smarterspro19.AppFlow
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.AnnouncementAlertActivity
import com.galvalio.smarterspro19.activity.CatchUpActivity
import com.galvalio.smarterspro19.activity.ImportDataActivity
import com.galvalio.smarterspro19.activity.MultiScreenIJKActivity
import com.galvalio.smarterspro19.activity.MultiUserActivity
import com.galvalio.smarterspro19.activity.MyAccountActivity
import com.galvalio.smarterspro19.activity.SettingsActivity
import com.galvalio.smarterspro19.activity.TVGuideCategoriesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h1400dp")
class ProfileFragmentTest {
    private val server = AppFlow.startPanel()

    @After
    fun stop() = server.stop(0)

    private fun profile(): Activity {
        val dashboard = AppFlow.loginAndImport()
        AppFlow.settle()
        dashboard.findViewById<View>(R.id.cv_profile).performClick()
        AppFlow.settle()
        return dashboard
    }

    /**
     * Clicks an entry and returns the class name of the next activity the dashboard started, or
     * null when it started none.
     */
    private fun started(dashboard: Activity, entry: Int): String? {
        dashboard.findViewById<View>(entry).performClick()
        AppFlow.settle(2)
        // nextStartedActivity takes the intent off Robolectric's queue, so every call sees only
        // what was started since the previous read.
        return shadowOf(dashboard).nextStartedActivity?.component?.className
    }

    @Test
    fun eachEntryOpensItsScreen() {
        val dashboard = profile()
        val screens = mapOf(
            R.id.cl_settings to SettingsActivity::class.java,
            R.id.cl_profile_name to MyAccountActivity::class.java,
            R.id.cl_multiscreen to MultiScreenIJKActivity::class.java,
            R.id.cl_catchup to CatchUpActivity::class.java,
            R.id.cl_tv_guide to TVGuideCategoriesActivity::class.java,
            R.id.cl_switch_playlist to MultiUserActivity::class.java,
        )
        // The checks run in map order; an entry that starts nothing yields null and fails its own
        // check.
        for ((entry, screen) in screens) assertEquals(screen.name, started(dashboard, entry))
    }

    @Test
    fun refreshAllAsksThenImportsAgain() {
        val dashboard = profile()
        dashboard.findViewById<View>(R.id.cl_refresh_content).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the positive button, the import screen is started once the posted work has run.
        AppFlow.settle(2)
        assertEquals(ImportDataActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    @Test
    fun announcementOpensInFull() {
        val dashboard = profile()
        val list = dashboard.findViewById<RecyclerView>(R.id.rv_announcements)
        // The announcements load after the panel replies, so this polls until position 0 has a
        // view holder.
        val row = AppFlow.poll("announcement", 50) { list.findViewHolderForAdapterPosition(0) }.itemView
        assertEquals("Welcome", row.findViewById<TextView>(R.id.tv_title).text.toString())
        row.performClick()
        val alert = AppFlow.follow(dashboard)!!
        assertTrue(alert is AnnouncementAlertActivity)
        // The full screen shows the title, the body and the time of the announcement.
        assertTrue(AppFlow.texts(alert).containsAll(listOf("Welcome", "This playlist is served by the local stand-in panel.", "2026-01-01 10:00:00")))
    }
}
