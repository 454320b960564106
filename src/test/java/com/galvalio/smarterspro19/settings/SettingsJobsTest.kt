/*
 * Walks the settings screens the way a user does: dashboard, then profile panel, then Settings or
 * My account. The menu entries are reached by tag, and list rows are clicked after the
 * RecyclerView is forced through layout. Dialog helpers always act on the latest dialog shown. A
 * PIN dialog's twelve one-digit boxes are filled from a chosen index, so one string can fill old,
 * new, and confirm fields in a single call. Results are checked in the login preferences, the
 * local database, Firebase, toasts, and started intents. @After clears the static adult-category
 * list, since the parental-control test leaves it filled.
 */
package com.galvalio.smarterspro19.settings

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.AppFlow
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.APPInPurchaseActivity
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.activity.MoviesInfoActivity
import com.galvalio.smarterspro19.activity.MyAccountActivity
import com.galvalio.smarterspro19.activity.SettingsActivity
import com.galvalio.smarterspro19.fragment.DashboardFlow
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val server = AppFlow.startPanel()

    @After
    fun stop() {
        // This list is static and is filled by the parental-control test.
        AppConst.adultCategoryIDList.clear()
        server.stop(0)
    }

    /** Dashboard -> profile panel -> Settings, as the user goes. */
    private fun openSettings(): SettingsActivity = openFromProfile(AppFlow.loginAndImport(), R.id.cl_settings) as SettingsActivity

    /** Opens the profile panel and clicks one of its rows. */
    private fun openFromProfile(dashboard: Activity, row: Int): Activity {
        // The settings and account rows only exist after the profile panel opens.
        dashboard.findViewById<View>(R.id.cv_profile).performClick()
        dashboard.findViewById<View>(row).performClick()
        return AppFlow.follow(dashboard)!!
    }

    private fun SettingsActivity.menu(tag: String) {
        // Menu entries are found by tag, so the tag strings must match the layout's tags.
        findViewById<View>(R.id.ll_settings_menu).findViewWithTag<View>(tag).performClick()
        AppFlow.settle(2)
    }

    private fun SettingsActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        AppFlow.settle(2)
    }

    /** The row's view at [position] of the list [list], laid out in a tall window. */
    private fun SettingsActivity.rowView(list: Int, position: Int): View {
        val rv = findViewById<RecyclerView>(list)
        // Exact 1000×3000 specs make the list bind enough rows; without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 3000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun SettingsActivity.row(list: Int, position: Int) {
        rowView(list, position).performClick()
        AppFlow.settle(2)
    }

    private fun SettingsActivity.rowSubtitle(list: Int, position: Int) =
        rowView(list, position).findViewById<TextView>(R.id.tv_subtitle).text.toString()

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun Dialog.click(id: Int) {
        findViewById<View>(id).performClick()
        AppFlow.settle(2)
    }

    private fun Dialog.type(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }

    private fun Dialog.pin(first: Int, digits: String) =
        digits.forEachIndexed { i, d -> findViewById<EditText>(pinIds[first + i]).setText(d.toString()) }

    private val pinIds = intArrayOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6,
        R.id.et7, R.id.et8, R.id.et9, R.id.et10, R.id.et11, R.id.et12)

    private fun login(context: Context) = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

    @Test
    fun choiceListsStoreThePickedRowAndThePlayerPaneReadsItBack() {
        val settings = openSettings()
        settings.menu("language")
        // Row 7 of the language list is French.
        settings.row(R.id.rv_language, 7)
        assertEquals("French", login(settings).getString(AppConst.LOGIN_PREF_SELECTED_LANGUAGE, ""))

        // The codec and OpenSL values are preset so the player pane's subtitles are known when it
        // is read back.
        login(settings).edit().putString(AppConst.LOGIN_PREF_MEDIA_CODEC, "Software decoder")
            .putString(AppConst.LOGIN_PREF_OPENSL_ES, "checked").apply()
        settings.menu("player")
        settings.row(R.id.rv_player_settings, 1)
        // Row 5 of the buffer list stores a buffer size of 10.
        settings.row(R.id.rv_buffer_size, 5)
        assertEquals(10, login(settings).getInt(AppConst.LOGIN_PREF_BUFFER_SIZE, 0))
        settings.onBackPressed()
        AppFlow.settle(2)
        val rows = (0..4).map { settings.rowSubtitle(R.id.rv_player_settings, it) }
        // The third subtitle is taken from the list itself, so it is not checked here.
        assertEquals(listOf("Software decoder", "10", rows[2], "Enabled", "Disabled"), rows)
    }

    @Test
    fun networkSpeedInPlayerIsSwitchedOnAndOff() {
        val settings = openSettings()
        settings.menu("player")
        settings.row(R.id.rv_player_settings, 2)
        settings.click(R.id.container_enabled)
        assertEquals("true", login(settings).getString(AppConst.LOGIN_PREF_NETWORK_SPEED, ""))
        settings.click(R.id.container_disabled)
        assertEquals("false", login(settings).getString(AppConst.LOGIN_PREF_NETWORK_SPEED, ""))
        settings.onBackPressed()
        AppFlow.settle(2)
        assertEquals("Disabled", settings.rowSubtitle(R.id.rv_player_settings, 2))
    }

    @Test
    fun epgDaysAreStoredOnSubmitOnly() {
        val settings = openSettings()
        settings.menu("epg_days")
        settings.click(R.id.btn_past_days)
        // Past days get 3 and are submitted, while the future-days choice of 5 is cancelled and
        // leaves the default 0.
        dialog().click(R.id.container_three)
        dialog().click(R.id.btn_submit)
        settings.click(R.id.btn_future_days)
        dialog().click(R.id.container_five)
        dialog().click(R.id.btn_cancel)
        assertEquals(3, Common.getEPGPastDays(settings))
        assertEquals(0, Common.getEPGFutureDays(settings))
        assertEquals("3", settings.findViewById<TextView>(R.id.tv_past_days_subtitle).text.toString())
    }

    @Test
    fun watchingHistoryRowClearsTheRecentListsInFirebase() {
        val settings = openSettings()
        val recent = FirebaseDatabase.getInstance().reference
            .child(Common.getFirebaseRootNodeAddress(settings, AppConst.useMD5forFirebaseEncryption)).child("Recent")
        recent.child("LiveTv").child("1").setValue(mapOf("streamID" to "1"))
        recent.child("Movie").child("2").setValue(mapOf("streamID" to "2"))
        // Row 4 of the general list opens the watching-history pane, where live channels and VOD
        // are both ticked before Clear all is confirmed.
        settings.row(R.id.rv_general_settings, 4)
        settings.click(R.id.container_live_channels)
        settings.click(R.id.container_vod)
        settings.click(R.id.btn_clear_all)
        dialog().click(R.id.btn_exit)
        var left: DataSnapshot? = null
        recent.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { left = snapshot }
            override fun onCancelled(error: DatabaseError) {}
        })
        AppFlow.settle(2)
        // The test tree is removed before asserting, so the cleanup happens even if the assertion
        // fails.
        recent.removeValue()
        assertFalse(left!!.hasChild("LiveTv") || left!!.hasChild("Movie"))
    }

    @Test
    fun parentalPinIsSetOnlyWhenFullAndConfirmed() {
        val settings = openSettings()
        settings.menu("parental_control")
        settings.click(R.id.btn_set_up_pin_code)
        dialog().pin(0, "123")
        dialog().pin(4, "123")
        // Three digits in the new and confirm fields leave boxes empty, so the save is refused.
        dialog().click(R.id.btn_save)
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast())
        dialog().pin(0, "1234")
        // Full but different PINs, 1234 and 1235, are refused and store nothing.
        dialog().pin(4, "1235")
        dialog().click(R.id.btn_save)
        assertEquals("New PIN code and confirm PIN code did not match", ShadowToast.getTextOfLatestToast())
        assertTrue(settings.liveStreamDBHandler!!.getAllPassword(Common.getUserID(settings)).isEmpty())
        // Only the confirm boxes are rewritten; the new-PIN boxes still hold 1234 from before.
        dialog().pin(4, "1234")
        dialog().click(R.id.btn_save)
        assertEquals(listOf("1234"), settings.liveStreamDBHandler!!.getAllPassword(Common.getUserID(settings)).map { it.userPassword })
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.btn_update_pin_code).visibility)
    }

    @Test
    @Config(qualifiers = "w1280dp-h2400dp")
    fun blockingAdultContentLocksTheAdultCategoryAndAsksThePin() {
        val dashboard = AppFlow.loginAndImport()
        // The dashboard's controller is kept so it can be paused while Settings runs and resumed
        // afterwards, which makes it redraw the Movies rows.
        val dashboardLife = AppFlow.lastStarted!!
        fun nightOwl(): View {
            AppFlow.settle()
            // runCatching turns a missing poster into null, so polling continues until the row is
            // bound.
            return AppFlow.poll("Night Owl") { runCatching { DashboardFlow.posterOf(dashboard, "Night Owl") }.getOrNull() }
        }
        /** Profile -> Settings -> Parental control, [change], and back to the dashboard's Movies tab. */
        fun parentalControl(change: SettingsActivity.() -> Unit) {
            val settings = openFromProfile(dashboard, R.id.cl_settings) as SettingsActivity
            dashboardLife.pause()
            settings.menu("parental_control")
            settings.change()
            settings.finish()
            dashboardLife.resume()
            dashboard.findViewById<View>(R.id.tab_movies).requestFocus()
        }
        dashboard.findViewById<View>(R.id.tab_movies).requestFocus()
        assertEquals(View.GONE, nightOwl().findViewById<View>(R.id.container_lock).visibility)

        parentalControl {
            click(R.id.btn_set_up_pin_code)
            // Eight digits fill new and confirm with 1234, and saving a first PIN turns the adult
            // block on.
            dialog().pin(0, "12341234")
            dialog().click(R.id.btn_save)
            assertTrue(findViewById<SwitchCompat>(R.id.switch_adult_content).isChecked)
        }
        val locked = nightOwl()
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.container_lock).visibility)
        locked.performClick()
        // Tapping the locked poster asks for the PIN instead of opening the movie.
        assertTrue(dialog().isShowing && dialog().findViewById<View>(R.id.et1) != null)
        // Category 13 is the one recorded as adult.
        assertEquals(listOf("13"), AppConst.adultCategoryIDList.map { it.categoryID })
        dialog().dismiss()

        parentalControl {
            click(R.id.btn_enable_disable_adult_content)
            // The current PIN is needed to switch the block off.
            dialog().pin(0, "1234")
            dialog().click(R.id.btn_save)
            assertFalse(findViewById<SwitchCompat>(R.id.switch_adult_content).isChecked)
        }
        val open = nightOwl()
        assertEquals(View.GONE, open.findViewById<View>(R.id.container_lock).visibility)
        open.performClick()
        // With the block off, the same poster opens the movie's details.
        assertTrue(AppFlow.follow(dashboard) is MoviesInfoActivity)
    }

    @Test
    fun parentalPinChangeAndSwitchAskTheCurrentPin() {
        val settings = openSettings()
        settings.menu("parental_control")
        settings.click(R.id.btn_set_up_pin_code)
        dialog().pin(0, "12341234")
        dialog().click(R.id.btn_save)
        val db = settings.liveStreamDBHandler!!
        val user = login(settings).getString(AppConst.LOGIN_PREF_USERNAME, "")!!
        fun status() = db.getParentalPasswordStatus(user, Common.getUserID(settings))?.passwordStatus

        settings.click(R.id.btn_update_pin_code)
        // The boxes read 9999 as the old PIN, then 5555 as new, then 5555 as confirm; the old PIN
        // is wrong, so the update is refused.
        dialog().pin(0, "999955555555")
        dialog().click(R.id.btn_save)
        assertEquals("Old PIN is incorrect", ShadowToast.getTextOfLatestToast())
        // Only the old-PIN boxes change to 1234, so the update stores 5555.
        dialog().pin(0, "1234")
        dialog().click(R.id.btn_save)
        assertEquals("PIN code updated successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("5555"), db.getAllPassword(Common.getUserID(settings)).map { it.userPassword })

        val before = status()
        settings.click(R.id.btn_enable_disable_adult_content)
        dialog().pin(0, "1234")
        dialog().click(R.id.btn_save)
        // The previous PIN 1234 no longer works for the switch, and the status stays as it was.
        assertEquals("Incorrect PIN code", ShadowToast.getTextOfLatestToast())
        assertEquals(before, status())
        dialog().pin(0, "5555")
        dialog().click(R.id.btn_save)
        // The correct PIN flips the status between the strings "true" and "false".
        assertEquals(if (before == "true") "false" else "true", status())
    }

    @Test
    fun refreshImportsTheStandInsXmltvIntoTheEpgTable() {
        Common.liveStreamDBHandler = null // the app keeps one a process; a previous test's points at its own app
        val settings = openSettings()
        settings.menu("epg_sources")
        settings.click(R.id.btn_refresh_epg_source)
        dialog().click(R.id.btn_refresh)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val db = settings.liveStreamDBHandler!!
        // The settle runs up to 30 times, one second each, until the imported programmes appear in
        // the EPG table.
        repeat(30) { if (db.getEPG("pitch.live").isEmpty()) AppFlow.settle(1) }
        assertEquals(listOf("Early Edition", "Morning Report", "Midday Talk", "Live Now", "Evening Review", "Late Night"),
            db.getEPG("pitch.live").map { it.title })
    }

    @Test
    fun customEpgSourceIsAddedOnceEditedAndDeleted() {
        val settings = openSettings()
        settings.menu("epg_sources")
        val db = settings.liveStreamDBHandler!!
        val url = "http://localhost:${AppFlow.PORT}/xmltv.php?username=demo&password=demo"
        // The same URL is added twice; the second save is refused, and the stored source takes the
        // URL's host as its name.
        repeat(2) {
            settings.click(R.id.btn_add_epg_source)
            dialog().type(R.id.et_add_epg_source to url)
            dialog().click(R.id.btn_save)
        }
        assertEquals("Source already exists", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("localhost"), db.epgSources.filter { it.epgurl == url }.map { it.name })

        // Tapping the source's row opens its edit dialog, where the name is changed.
        settings.row(R.id.rv_epg_sources, db.epgSources.indexOfFirst { it.epgurl == url })
        dialog().type(R.id.et_source_name to "My guide")
        dialog().click(R.id.btn_save)
        assertEquals(listOf("My guide"), db.epgSources.filter { it.epgurl == url }.map { it.name })

        settings.row(R.id.rv_epg_sources, db.epgSources.indexOfFirst { it.epgurl == url })
        dialog().click(R.id.tv_delete_source)
        // Deleting asks for confirmation in a second dialog, confirmed with btn_refresh.
        dialog().click(R.id.btn_refresh)
        assertTrue(db.epgSources.none { it.epgurl == url })
    }

    @Test
    fun darkModeAndColourThemeAreStoredAndRestartTheDashboard() {
        val settings = openSettings()
        settings.menu("switch_theme")
        val dark = settings.findViewById<android.widget.CompoundButton>(R.id.rb_switch_to_dark_mode).isChecked
        // The test always switches to the mode opposite the current one, so it works from either
        // starting state.
        settings.click(if (dark) R.id.btn_switch_to_light_mode else R.id.btn_switch_to_dark_mode)
        dialog().click(R.id.btn_exit)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(!dark, Common.getNightMode(settings))
        // Changing the mode restarts the dashboard.
        assertEquals(DashboardTVActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        // Row 11 of the theme list is Red, which maps to AppThemeRed.
        settings.row(R.id.rv_theme, 11)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Red", Common.getThemeName(settings))
        assertEquals(R.style.AppThemeRed, Common.getTheme(settings))
        assertEquals(DashboardTVActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun myAccountShowsTheLoginDetailsAndBuyPremiumOpensThePurchaseScreen() {
        val account = openFromProfile(AppFlow.loginAndImport(), R.id.cl_profile_name) as MyAccountActivity
        fun text(id: Int) = account.findViewById<TextView>(id).text.toString()
        assertTrue(text(R.id.expiry_date).endsWith("2031"))
        // The account shows the panel's trial flag and its active and maximum connections.
        assertEquals(listOf("No", "0", "2"), listOf(text(R.id.is_trial), text(R.id.active_connections), text(R.id.max_connections)))
        assertEquals("Buy premium version", text(R.id.bt_buy_premium_version))
        account.findViewById<View>(R.id.bt_buy_premium_version).performClick()
        assertTrue(AppFlow.follow(account) is APPInPurchaseActivity)
    }

    @Test
    fun weekOldBillingLoginIsCheckedAgainAndStaysWhenTheStandInAnswersUnpaid() {
        val dashboard = AppFlow.loginAndImport()
        val billing = dashboard.getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, Context.MODE_PRIVATE)
        Common.setBillingPref(billing, "user@example.com", "secret", 1)
        Common.setBillingPrefP(billing, true)
        // Eight days back is past the week after which the billing login is checked again; the
        // date uses the same pattern the stored date is written in.
        val weekAgo = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() - 8 * 86_400_000L)
        billing.edit().putString(AppConst.LOGIN_PREF_BILLING_DATE, weekAgo).apply()
        val account = openFromProfile(dashboard, R.id.cl_profile_name)
        AppFlow.settle()
        // A new date shows the check ran. The email stays stored, and the button shows the account
        // label instead of the purchase offer.
        assertTrue(Common.getBillingDate(billing) != weekAgo)
        assertEquals("user@example.com", Common.getBillingEmail(billing))
        assertEquals("My Smarters account", account.findViewById<TextView>(R.id.bt_buy_premium_version).text.toString())
    }

    @Test
    fun speedTestShowsTheMeasuredPingAndRates() {
        val settings = openSettings()
        settings.menu("speed_test")
        settings.click(R.id.ll_button)
        fun text(id: Int) = settings.findViewById<TextView>(id).text.toString()
        // Polls up to 100 times, two seconds each, until the button reads restart, which marks the
        // end of the test.
        repeat(100) { if (text(R.id.test_button) != settings.getString(R.string.restart_test)) AppFlow.settle(2) }
        assertEquals(settings.getString(R.string.restart_test), text(R.id.test_button))
        assertTrue(text(R.id.tv_location).startsWith("Host Location: Localhost"))
        val results = listOf(text(R.id.ping_text), text(R.id.down_text), text(R.id.upl_text))
        // No result may start with "0 ", so ping, download, and upload were all measured above
        // zero.
        assertTrue(results.toString(), results.none { it.startsWith("0 ") })
    }
}
