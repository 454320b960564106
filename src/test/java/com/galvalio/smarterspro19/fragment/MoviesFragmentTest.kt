/*
 * Checks the movies tab: each panel category becomes a row headed by its name and count, and a
 * long-press add puts a movie into a Favorites row placed before the others. The tall screen
 * qualifier lets the rows be laid out at once. @After clears Firebase and the static favourites
 * list so a favourite cannot leak into the next test.
 */
package com.galvalio.smarterspro19.fragment

import android.view.View
import com.galvalio.smarterspro19.AppFlow
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.utils.AppConst
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h2400dp")
class MoviesFragmentTest {
    private val server = AppFlow.startPanel()

    @After
    fun stop() {
        FirebaseDatabase.getInstance().reference.removeValue()
        AppConst.movieFavouritesList.clear()
        server.stop(0)
    }

    @Test
    fun rowsShowThePanelsCategoriesWithTheirMovies() {
        val dashboard = DashboardFlow.openTab(R.id.tab_movies)
        val texts = AppFlow.texts(dashboard)
        // Each poster shows its rating out of ten.
        val rows = listOf("Action (2)", "Fast Lane", "Fast Lane", "7.1", "Iron Gate", "Iron Gate", "6.4",
            "Comedy (2)", "Wrong Turn Home", "Wrong Turn Home", "7.8", "Office Party", "Office Party", "5.9")
        // indexOfSubList finds rows as one unbroken run in texts, or returns -1; in this list each
        // poster gives its title twice and then its rating.
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, rows) >= 0)
        // No favourite exists yet, so no Favorites row is shown.
        assertTrue(texts.none { it.startsWith("Favorites") })
        // No parental PIN: the adult category is not locked.
        assertEquals(View.GONE, DashboardFlow.posterOf(dashboard, "Night Owl").findViewById<View>(R.id.container_lock).visibility)
    }

    @Test
    fun addingAFavouritePutsTheMovieInTheFavouritesRow() {
        val dashboard = DashboardFlow.openTab(R.id.tab_movies)
        // A long press on the poster opens a popup window, not a dialog, so it is read through the
        // application shadow's latestPopupWindow.
        DashboardFlow.posterOf(dashboard, "Iron Gate").performLongClick()
        AppFlow.settle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.cl_add_to_fav).performClick()
        AppFlow.settle()
        val texts = AppFlow.texts(dashboard)
        // The Favorites row counts one movie and comes right before the Action row.
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, listOf("Favorites (1)", "Iron Gate", "Iron Gate", "6.4", "Action (2)")) >= 0)
    }
}
