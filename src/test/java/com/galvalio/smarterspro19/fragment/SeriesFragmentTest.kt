/*
 * Drives the dashboard's series tab against the local panel server that each test instance starts.
 * It first checks that a category row lists the series under its count. It then long-presses the
 * poster, picks add-to-favourites in the popup, and expects a Favorites row holding the series
 * ahead of the category. The @After step empties the Firebase tree, clears the static series
 * favourites list and stops the server, so the next test starts with no favourites.
 */
package com.galvalio.smarterspro19.fragment

import android.view.View
import com.galvalio.smarterspro19.AppFlow
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.utils.AppConst
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h1400dp")
class SeriesFragmentTest {
    private val server = AppFlow.startPanel()

    @After
    fun stop() {
        FirebaseDatabase.getInstance().reference.removeValue()
        AppConst.seriesFavouritesList.clear()
        server.stop(0)
    }

    @Test
    fun theCategoryRowShowsTheSeriesAndAFavouriteGoesToTheFavouritesRow() {
        val dashboard = DashboardFlow.openTab(R.id.tab_series)
        val name = "The Lighthouse Keepers"
        val texts = AppFlow.texts(dashboard)
        // indexOfSubList only matches when the four texts sit next to each other in this order:
        // header, name twice, then rating. The message prints every text on failure.
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, listOf("Drama (2)", name, name, "8.2")) >= 0)
        DashboardFlow.posterOf(dashboard, name).performLongClick()
        AppFlow.settle()
        // The long press opens a popup window rather than a dialog, so the favourite button is
        // reached through the application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.cl_add_to_fav).performClick()
        AppFlow.settle()
        val after = AppFlow.texts(dashboard)
        // One favourite gives the count 1, and the Drama row must follow right after the
        // favourite's rating.
        assertTrue(after.toString(), Collections.indexOfSubList(after, listOf("Favorites (1)", name, name, "8.2", "Drama (2)")) >= 0)
    }
}
