/*
 * Drives the app through login, panel import and the playlist picker under Robolectric, against a
 * panel server that each test instance starts and stops after the test. The helpers build on each
 * other: loginAndImport walks launch, login and import, picker launches again so the stored user
 * lands on the picker, and tiles lays out the picker's RecyclerView so its items exist.
 * clickMenuItem reaches the popup menu through the platform's window list, because the popup is
 * not part of the activity's view tree. Tests then check toasts, started activities, database rows
 * and tile names.
 */
package com.galvalio.smarterspro19.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.AppFlow
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.database.MultiUserDBHandler
import com.galvalio.smarterspro19.model.MultiUserDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaylistJobsTest {
    private val server = AppFlow.startPanel()

    @After
    fun stop() = server.stop(0)

    /**
     * Advances the paused main looper's clock by ms and runs every delayed task that falls due in
     * that window, which settle alone may leave waiting.
     */
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Logs in and imports (the dashboard it opens is left unbuilt); returns the import screen. */
    private fun loginAndImport(): Activity {
        // The `!!` makes the helper fail at once if launch or login starts no next screen.
        val login = AppFlow.follow(AppFlow.launch())!!
        AppFlow.typeLogin(login)
        val import = AppFlow.follow(login)!!
        // Lets the import work finish before the caller reads the screen or the database.
        AppFlow.settle()
        return import
    }

    /** After the import, the app started again: a known user reaches the picker. */
    private fun picker(): Activity {
        loginAndImport()
        // The import is recorded by now, so a second launch routes to the picker instead of the
        // login screen.
        return AppFlow.follow(AppFlow.launch())!!
    }

    /** Clicks an item of the popup menu on screen, the window added last. */
    private fun clickMenuItem(index: Int) {
        // WindowManagerGlobal is a hidden platform class; its mViews field lists the root view of
        // every added window in the order added, so the popup opened last is the last entry.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        // Depth-first search that returns the first ListView under a view, or null when there is
        // none.
        fun list(view: View): ListView? =
            view as? ListView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { list(group.getChildAt(it)) } }
        // performItemClick with a null view and id 0 still calls the list's item click listener
        // for position index.
        list(windows.last() as View)!!.performItemClick(null, index, 0)
    }

    private fun tiles(picker: Activity): List<View> {
        val list = picker.findViewById<RecyclerView>(R.id.rv_multiuser)
        // The test has not laid the list out, so it has no children yet; measure with 0 specs
        // (UNSPECIFIED) and a 1920x1080 layout makes it bind the items that fit in those bounds.
        list.measure(0, 0)
        list.layout(0, 0, 1920, 1080)
        // The click and long-click handlers sit on each item's cl_container, so that view is
        // returned rather than the item root.
        return List(list.childCount) { list.getChildAt(it).findViewById(R.id.cl_container) }
    }

    private fun name(tile: View) = tile.findViewById<TextView>(R.id.tv_profile_name).text.toString()

    @Test
    fun emptyFieldIsRefusedWithItsMessage() {
        val login = AppFlow.follow(AppFlow.launch())!!
        AppFlow.typeLogin(login, password = "")
        // A null follow means no activity was started, so the empty field kept the user on the
        // login screen.
        assertNull(AppFlow.follow(login))
        assertEquals(login.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun importMarksItsStatusSoARestartGoesToThePicker() {
        val picker = picker()
        val statuses = LiveStreamDBHandler(picker).getdateDBStatus(Common.getUserID(picker))
        // distinct collapses the user's status rows to one value, so this holds only if every row
        // is DOWNLOADED_STATUS; the size check makes sure several kinds were recorded.
        assertEquals(listOf(AppConst.DOWNLOADED_STATUS), statuses.map { it.status }.distinct())
        assertTrue(statuses.size >= 3)
        assertTrue(picker is MultiUserActivity)
        // The stored playlist comes first and the add-playlist tile always comes last.
        assertEquals(listOf("Demo", picker.getString(R.string.add_playlist)), tiles(picker).map(::name))
    }

    @Test
    fun pickingAPlaylistLogsInWithItAndOpensTheDashboard() {
        val picker = picker()
        tiles(picker)[0].performClick()
        // The click's work is split between delayed main-thread posts and background work, so
        // advancing the clock and settle alternate until the dashboard has been started.
        pass(400)
        AppFlow.settle()
        pass(500)
        assertEquals(DashboardTVActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
    }

    @Test
    fun addPlaylistOpensTheLoginScreen() {
        val picker = picker()
        tiles(picker)[1].performClick()
        // The add tile opens one screen, and that screen goes on to open the login screen, hence
        // the two follows.
        assertTrue(AppFlow.follow(AppFlow.follow(picker)!!) is LoginActivity)
    }

    @Test
    fun deletingAPlaylistRemovesItAndItsDataFromThePicker() {
        // Adds a second playlist row straight to the table, pointing at the same local server; the
        // returned id is the new row's id, used below as the current user.
        val other = MultiUserDBHandler(loginAndImport()).addMultiUserDetails(
            MultiUserDBModel("Other", "demo", "demo", "http://localhost:${AppFlow.PORT}/", AppConst.TYPE_API, "", "", "", "0")
        )
        val picker = AppFlow.follow(AppFlow.launch())!!
        Common.setUserID(other, picker) // the current playlist is not the one deleted
        // A long press on the Demo tile opens its popup menu; settle(1) lets the popup be shown
        // before the window list is read.
        tiles(picker).first { name(it) == "Demo" }.performLongClick()
        AppFlow.settle(1)
        // Position 1 of the menu leads to the delete confirmation dialog, and btn_exit on that
        // dialog confirms the deletion.
        clickMenuItem(1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_exit).performClick()
        AppFlow.settle()
        // The deletion and the picker refresh finish on delayed posts, so the clock is advanced
        // before checking.
        pass(1500)
        // Only the row for the other playlist is left in the table.
        assertEquals(listOf("Other"), MultiUserDBHandler(picker).getAllUsers().map { it.name })
        assertEquals(listOf("Other", picker.getString(R.string.add_playlist)), tiles(picker).map(::name))
        // The deleted playlist's categories are wiped along with its row, so this query is empty.
        assertTrue(LiveStreamDBHandler(picker).allliveCategories.isEmpty())
    }
}
