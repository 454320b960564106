/*
 * Checks where a launch leads: a new install reaches the login screen, a good login imports the
 * panel's categories and ends on the dashboard, and a wrong password stays on the login screen
 * with a toast. As in the other flow tests, each test instance starts its own panel server and
 * @After stops it.
 */
package com.galvalio.smarterspro19.activity

import com.galvalio.smarterspro19.AppFlow
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val server = AppFlow.startPanel()

    @After
    fun stop() = server.stop(0)

    @Test
    fun newInstallReachesTheLoginScreen() {
        assertTrue(AppFlow.follow(AppFlow.launch()) is LoginActivity)
    }

    @Test
    fun goodLoginImportsThePanelAndOpensTheDashboard() {
        val dashboard = AppFlow.loginAndImport()
        assertTrue(dashboard is DashboardTVActivity)
        val names = LiveStreamDBHandler(dashboard).allliveCategories.map { it.liveStreamCategoryName }
        // The imported categories are read back from the local database, in the order the panel
        // gives them.
        assertEquals(listOf("News", "Sports"), names)
    }

    @Test
    fun wrongPasswordStaysOnTheLoginScreen() {
        val login = AppFlow.follow(AppFlow.launch())!!
        AppFlow.typeLogin(login, password = "wrong")
        // No activity is started on a rejected login, so follow returns null.
        assertNull(AppFlow.follow(login))
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }
}
