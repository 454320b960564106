/*
 * Checks the catch-up player choice in Common.playWithPlayerArchive under Robolectric: a chosen
 * player listed in the external_player table leads to no recorded activity, while an unlisted one
 * falls back to SmartersPlayerIJK and resets the stored choice.
 */
package com.galvalio.smarterspro19.utils

import android.app.Activity
import android.content.Context
import org.robolectric.Robolectric
import com.galvalio.smarterspro19.database.ExternalPlayerDataBase
import com.galvalio.smarterspro19.player.SmartersPlayerIJK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExternalPlayerChoiceTest {
    private val app = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun playArchive() =
        Common.playWithPlayerArchive(app, "", 101, "1", "Harbour News", "60", "ts", "2026-01-01:10-00", "", "2026-01-01:11-00", -1, "catchup", 0)

    @Test
    fun catchUpPlaysWithTheChosenExternalPlayerOrFallsBackToTheBuiltInOne() {
        // Both plays run with this billing preference set to true.
        Common.setBillingPrefP(app.getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, Context.MODE_PRIVATE), true)
        // Lists the first player by name; the second name chosen below has no row.
        ExternalPlayerDataBase(app).writableDatabase.execSQL("INSERT INTO external_player (app_name) VALUES (?)", arrayOf("VLC"))

        Common.setCatchUpPlayer("VLC", "org.videolan.vlc", app)
        playArchive()
        assertNull(shadowOf(app).nextStartedActivity)

        Common.setCatchUpPlayer("Gone Player", "com.gone.player", app)
        playArchive()
        // nextStartedActivity takes the intent off the shadow's queue, so each play is read once.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SmartersPlayerIJK::class.java.name, started.component!!.className)
        assertEquals("catch_up", started.getStringExtra("type"))
        assertEquals(AppConst.DEFAULT_PACKAGE_NAME, Common.getCatchUpPlayerAppName(app))
    }
}
