/*
 * Each test logs in and imports, and most also add the panel's xmltv.php as the default EPG source
 * before driving a screen. Helpers find and click views by their text, open Profile items, and
 * read through reflection the URL an IjkVideoView plays. The expected titles and times follow from
 * the guide being built around the current hour.
 */
package com.galvalio.smarterspro19.activity

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvalio.smarterspro19.AppFlow
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.player.IjkVideoView
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import java.util.Date
import java.util.TimeZone

/** Live TV, TV guide, catch-up and multi-screen from the dashboard, on the stand-in's data and XMLTV guide. */
@RunWith(RobolectricTestRunner::class)
class LiveTvJobsTest {
    private val server = AppFlow.startPanel()

    @After
    fun stop() {
        FirebaseDatabase.getInstance().reference.removeValue()
        server.stop(0)
    }

    /** The stand-in's guide starts three hours before the hour, one hour a programme. */
    private val onAir = "Live Now"
    private val next = "Evening Review"

    /** The dashboard, with the panel's xmltv.php imported as the default EPG source. */
    private fun dashboardWithEpg(): Activity {
        val dashboard = AppFlow.loginAndImport()
        val db = LiveStreamDBHandler(dashboard)
        db.addEPGSource("Demo", AppConst.EPG_SOURCE_TYPE_PANEL, "http://localhost:${AppFlow.PORT}/xmltv.php?username=demo&password=demo", "1")
        Common.liveStreamDBHandler = null // an earlier test's handler holds that test's database
        // "0" selects the default EPG source, and joining globalScopeJob makes the import finish
        // before the dashboard is returned.
        Common.installEPGProcess(db, "0", dashboard)
        runBlocking { Common.globalScopeJob!!.join() }
        return dashboard
    }

    private fun click(activity: Activity, text: String) {
        fun find(view: View): View? {
            if (view.visibility != View.VISIBLE) return null
            // Matches the whole text exactly and returns the first hit in depth-first order,
            // skipping hidden subtrees.
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        var view = AppFlow.poll("\"$text\"") { find(activity.window.decorView) }
        // A label often has no listener of its own, so the click goes to the nearest ancestor that
        // takes it.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        AppFlow.settle()
    }

    /** Opens the Profile panel and at once clicks one of its items (the panel closes when focus leaves it). */
    private fun profileItem(dashboard: Activity, id: Int): Activity {
        // Both clicks happen before any looper run, so the panel cannot close between them.
        dashboard.findViewById<View>(R.id.cv_profile).performClick()
        dashboard.findViewById<View>(id).performClick()
        return AppFlow.follow(dashboard)!!
    }

    private fun dataSource(video: IjkVideoView): String? {
        // mediaPlayer is private, so reflection reads it; it stays null until the view has created
        // its player, which poll treats as not ready yet.
        val field = IjkVideoView::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
        return (field.get(video) as IjkMediaPlayer?)?.dataSource
    }

    @Test
    fun xmltvImportStoresEachProgrammeWithItsChannelTitleAndTimes() {
        val dashboard = dashboardWithEpg()
        val programmes = LiveStreamDBHandler(dashboard).getEPG("harbour.news")
        assertEquals(listOf("Early Edition", "Morning Report", "Midday Talk", onAir, next, "Late Night"), programmes.map { it.title })
        assertTrue(programmes.all { it.channel == "harbour.news" })
        val hour = 3_600_000L
        // Floors the time to the hour and steps back three. At 10:25 first is 07:00, so the starts
        // run 07:00 to 12:00 and the stops 08:00 to 13:00.
        val first = System.currentTimeMillis() / hour * hour - 3 * hour
        assertEquals(List(6) { first + it * hour }, programmes.map { Common.epgTimeConverter(it.start, dashboard) })
        assertEquals(List(6) { first + (it + 1) * hour }, programmes.map { Common.epgTimeConverter(it.stop, dashboard) })
    }

    @Test
    fun liveChannelFromTheLiveTabPlaysItsUrlWithNowAndNext() {
        val dashboard = dashboardWithEpg()
        // Two recent channels at most; Pitch Live was watched long ago.
        dashboard.getSharedPreferences(AppConst.LIVE_PREF, Context.MODE_PRIVATE).edit().putInt(AppConst.LIVE_RECENTLY_WATCHED_LIMIT, 2).commit()
        FirebaseDatabase.getInstance().reference.child(Common.getFirebaseRootNodeAddress(dashboard, AppConst.useMD5forFirebaseEncryption))
            .child("Recent/LiveTv/103").setValue(1L)
        dashboard.findViewById<View>(R.id.tab_live).requestFocus()
        click(dashboard, "Harbour News")
        val player = AppFlow.follow(dashboard) as LiveTVChannelPlayerActivityIJK
        val b = player.binding!!
        assertEquals("http://localhost:${AppFlow.PORT}/live/demo/demo/101.ts", AppFlow.poll("stream") { dataSource(b.videoView) })
        // Waits until the next-programme line is filled, which comes after the EPG lookup, before
        // reading both lines.
        AppFlow.poll("next") { b.tvNextProgram.text.toString().ifEmpty { null } }
        assertEquals(onAir, b.tvCurrentProgram.text.toString())
        assertEquals(next, b.tvNextProgram.text.toString())
        AppFlow.poll("channel list") { b.rvChannels.adapter }
        // Channel up moves playback from stream 101 to 102.
        player.onKeyDown(KeyEvent.KEYCODE_CHANNEL_UP, null)
        assertEquals("http://localhost:${AppFlow.PORT}/live/demo/demo/102.ts", dataSource(b.videoView))

        // Back on the Live tab, once it has taken the changes (the two played, the oldest dropped), Recently
        // watched lists them, the last first.
        player.finish()
        val names = listOf("City Weather", "Harbour News", "Pitch Live")
        AppFlow.poll("the Live tab's recent list") {
            // runCatching treats a read that throws while the list is being filled as not ready.
            // takeIf waits for exactly the first two names, in order.
            runCatching { AppConst.liveRecentList.map { it.name } }.getOrNull()?.takeIf { it == names.take(2) }
        }
        click(dashboard, dashboard.getString(R.string.recently_watched))
        AppFlow.poll("recent channels City Weather, Harbour News") {
            // Filters to the three channel names so other texts in the rows don't matter, and
            // Pitch Live must be absent.
            AppFlow.texts(dashboard.findViewById<View>(R.id.rv_channels)).filter { it in names }.takeIf { it == names.take(2) }
        }
    }

    @Test
    fun programmeProgressIsTheShareOfItsTimeGone() {
        val context = RuntimeEnvironment.getApplication()
        // now includes the default zone's raw offset; the expected values hold only if
        // getPercentageLeft measures against that shifted time.
        val now = System.currentTimeMillis() + TimeZone.getDefault().rawOffset
        val minute = 60_000L
        // 90 minutes gone out of 180 gives 90 / 180 = 50.
        assertEquals(50, Common.getPercentageLeft(now - 90 * minute, now + 90 * minute, context))
        // A programme of zero length is expected to give 0.
        assertEquals(0, Common.getPercentageLeft(now, now, context))
    }

    @Test
    fun tvGuideShowsTheCategoryChannelsWithTheirProgrammes() {
        val categories = profileItem(dashboardWithEpg(), R.id.cl_tv_guide)
        click(categories, "News")
        val guide = AppFlow.follow(categories)!!
        AppFlow.settle()
        val texts = AppFlow.texts(guide)
        // Pitch Live is imported but not in News, so its absence shows that the guide filters by
        // category.
        assertTrue(texts.toString(), texts.containsAll(listOf("Harbour News", "City Weather", onAir)))
        assertTrue(texts.toString(), "Pitch Live" !in texts)
    }

    @Test
    fun catchUpListsTheArchiveChannelsThenItsDaysAndArchivedProgrammes() {
        val catchUp = profileItem(dashboardWithEpg(), R.id.cl_catchup)
        AppFlow.settle()
        assertTrue("City Weather" !in AppFlow.texts(catchUp))
        click(catchUp, "Harbour News")
        val archive = AppFlow.follow(catchUp)!!
        AppFlow.settle()
        val texts = AppFlow.texts(archive)
        assertTrue(texts.toString(), texts.containsAll(listOf("Early Edition", "Morning Report", "Midday Talk")))
        // The programme on air is not archived, so only the three already over are listed.
        assertTrue(texts.toString(), onAir !in texts)
        // Each programme shows its own start and stop in the device's time format.
        val hour = 3_600_000L
        val first = System.currentTimeMillis() / hour * hour - 3 * hour
        val time = android.text.format.DateFormat.getTimeFormat(archive)
        // Each line is built as start - stop in the device's time format, for example 07:00 -
        // 08:00 on a 24-hour device.
        val times = List(3) { time.format(Date(first + it * hour)) + " - " + time.format(Date(first + (it + 1) * hour)) }
        assertTrue(texts.toString(), texts.containsAll(times))
    }

    @Test
    fun multiScreenPlaysThePickedChannelOnlyWhenPaid() {
        val multi = profileItem(dashboardWithEpg(), R.id.cl_multiscreen) as MultiScreenIJKActivity
        val screen = multi.binding!!.screen1
        screen.root.performClick()
        click(multi, "News")
        click(multi, "Harbour News")
        // Without the billing flag, picking a channel starts the purchase screen instead of
        // playing it.
        assertEquals(APPInPurchaseActivity::class.java.name, shadowOf(multi).nextStartedActivity.component!!.className)

        // Sets the paid flag in the screen's own billing preferences, then repeats the same pick.
        Common.setBillingPrefP(multi.billingSharedPreference, true)
        click(multi, "Harbour News")
        // The screen labels the channel with its number, a dash and its name.
        assertEquals("1 - Harbour News", screen.tvChannelName.text.toString())
        assertEquals("http://localhost:${AppFlow.PORT}/live/demo/demo/101.ts", dataSource(screen.videoView))
        AppFlow.poll("next") { screen.tvNextProgram.text.toString().ifEmpty { null } }
        assertEquals(onAir, screen.tvCurrentProgram.text.toString())
    }
}
