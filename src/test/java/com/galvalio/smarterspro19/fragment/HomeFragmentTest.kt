/*
 * Checks the home tab: the slider title, the top-added row, and a continue-watching entry that
 * comes from a Recent movie record written to Firebase under the user's root node. The test
 * presses D-pad down twice to move from the header to the rows, then polls, because the Firebase
 * data arrives asynchronously. @After clears the whole Firebase reference and the static
 * continue-watching list, since both outlive a single test.
 */
package com.galvalio.smarterspro19.fragment

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvalio.smarterspro19.AppFlow
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h1400dp")
class HomeFragmentTest {
    private val server = AppFlow.startPanel()

    @After
    fun stop() {
        FirebaseDatabase.getInstance().reference.removeValue()
        AppConst.continueWatchingMoviesSeriesListFromFirebase.clear()
        server.stop(0)
    }

    @Test
    fun homeShowsTheSliderTopPicksAndAPlayedMovieInContinueWatching() {
        val dashboard = AppFlow.loginAndImport()
        AppFlow.settle()
        // What the player stores when a movie stops after ten minutes.
        FirebaseDatabase.getInstance().reference
            .child(Common.getFirebaseRootNodeAddress(dashboard, AppConst.useMD5forFirebaseEncryption))
            .child("Recent").child("Movie").child("203")
            .updateChildren(mapOf("duration" to 5700000L, "thumbnail" to "", "timeline" to 600L, "timestamp" to System.currentTimeMillis() / 1000))
        // The slider already shows its title before any key is pressed.
        assertEquals("Pancake Sunday", names(dashboard.findViewById(R.id.slider_movie_title)).single())
        // Down from the header to the slider, then to the rows.
        repeat(2) {
            dashboard.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
            AppFlow.settle()
        }
        // Local shorthand that finds the view by id and passes it to the private names(View).
        fun names(id: Int) = names(dashboard.findViewById(id))
        // poll runs the block up to 50 times until it returns non-null; ifEmpty { null } keeps it
        // polling while the row is still empty.
        val continueWatching = AppFlow.poll("continue watching", 50) { names(R.id.rv_main_content).ifEmpty { null } }
        assertTrue(continueWatching.toString(), continueWatching.contains("Wrong Turn Home"))
        // distinct is applied at each ViewGroup level, so a poster showing "Iron Gate", "Iron
        // Gate", "6.4" yields "Iron Gate", "6.4": each title is followed by its rating.
        assertEquals(listOf("Iron Gate", "6.4", "Fast Lane", "7.1", "Night Owl", "6.0"), names(R.id.rv_top_added))
    }

    private fun names(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts such as empty labels are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { names(view.getChildAt(it)) }.distinct()
        else -> emptyList()
    }
}
