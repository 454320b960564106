/*
 * Registers the panel's XMLTV feed as an EPG source, runs the EPG install directly and blocks
 * until its job finishes, then opens the live tab. The test checks that the category list mixes
 * fixed entries with the panel's categories, and that the first channel row shows its number, its
 * name and a "Live Now" line, followed by the next programme.
 */
package com.galvalio.smarterspro19.fragment

import android.view.View
import com.galvalio.smarterspro19.AppFlow
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h1400dp")
class LiveFragmentTest {
    private val server = AppFlow.startPanel()

    @After
    fun stop() = server.stop(0)

    @Test
    fun categoriesOnTheLeftAndTheChosenCategorysChannelsWithNowAndNext() {
        val dashboard = AppFlow.loginAndImport()
        val db = LiveStreamDBHandler(dashboard)
        db.addEPGSource("Demo", AppConst.EPG_SOURCE_TYPE_PANEL, "http://localhost:${AppFlow.PORT}/xmltv.php?username=demo&password=demo", "1")
        Common.liveStreamDBHandler = null
        Common.installEPGProcess(db, "0", dashboard)
        // installEPGProcess sets globalScopeJob, which the `!!` expects; join blocks the test
        // until the EPG data is stored.
        runBlocking { Common.globalScopeJob!!.join() }
        AppFlow.settle()
        dashboard.findViewById<View>(R.id.tab_live).requestFocus()
        // The channel list fills in after the focus change, so this polls until the list exists
        // and its texts include "Live Now".
        val channels = AppFlow.poll("now/next", 50) { dashboard.findViewById<View>(R.id.rv_channels)?.let(AppFlow::texts)?.takeIf { "Live Now" in it } }
        val categories = AppFlow.texts(dashboard.findViewById<View>(R.id.rv_categories))
        assertTrue(categories.toString(), categories.containsAll(listOf("All", "Favourites", "Recently watched", "News", "Sports", "Uncategorised")))
        // The first three texts belong to the first channel: its number, its name, then the now
        // label.
        assertEquals(listOf("1", "Harbour News", "Live Now"), channels.take(3))
        // endsWith accepts extra text in front of the programme title in the same view.
        assertTrue(channels.toString(), channels.any { it.endsWith("Evening Review") } && "City Weather" in channels)
    }
}
