/*
 * Opens the search tab, types queries into et_search and checks the texts of the whole activity
 * after each one: part of a name finds live channels, movies and series, and an unknown name shows
 * the no-result message in place of earlier results.
 */
package com.galvalio.smarterspro19.fragment

import android.widget.EditText
import com.galvalio.smarterspro19.AppFlow
import com.galvalio.smarterspro19.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h1400dp")
class MasterSearchFragmentTest {
    private val server = AppFlow.startPanel()

    @After
    fun stop() = server.stop(0)

    @Test
    fun partOfANameFindsLiveMoviesAndSeriesAndAnUnknownNameNothing() {
        val dashboard = DashboardFlow.openTab(R.id.tab_search)
        val search = dashboard.findViewById<EditText>(R.id.et_search)
        // find reads every text of the activity, not only the result list, so it also catches the
        // no-result message.
        fun find(text: String): List<String> {
            search.setText(text)
            AppFlow.settle()
            return AppFlow.texts(dashboard)
        }
        assertTrue(find("Lane").contains("Fast Lane"))
        // "ar" appears inside one name of each kind, so one query covers live, movie and series
        // results.
        assertTrue(find("ar").containsAll(listOf("Harbour News", "Garden Days", "Winter Orchard")))
        val none = find("Nothing like this")
        // The unknown query must show the message and drop results left from the earlier queries.
        assertTrue(none.toString(), none.contains(dashboard.getString(R.string.no_result_found)) && !none.contains("Fast Lane"))
    }
}
