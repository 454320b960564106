/*
 * Tests the movie and series details screens on imported panel data. Each test logs in and
 * imports, then starts the details activity with the extras the app's adapters send. It lets the
 * network loads settle and checks the shown texts and list sizes. JUnit makes a new instance per
 * test, so each test starts its own panel server and stop shuts it down.
 */
package com.galvalio.smarterspro19.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.AppFlow
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.utils.AppConst
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailsJobsTest {
    private val server = AppFlow.startPanel()

    @After
    fun stop() {
        // Firebase data and the static favourites list outlive a test, so they are emptied to keep
        // one test's favourites out of the next.
        FirebaseDatabase.getInstance().reference.removeValue()
        AppConst.seriesFavouritesList.clear()
        server.stop(0)
    }

    /** The extras MoviePosterAdapter sends for a movie of the imported rows. */
    private fun movieDetails(dashboard: Activity, streamId: String): MoviesInfoActivity {
        // Reads the movie from the imported rows so the extras match what the panel sent for that
        // stream id.
        val movie = LiveStreamDBHandler(dashboard).getSingleLiveMovieInfoFromDB(streamId, "movie")
        val intent = Intent(dashboard, MoviesInfoActivity::class.java)
            .putExtra("cover", movie.streamIcon).putExtra("title", movie.name).putExtra("streamID", movie.streamId)
            .putExtra("streamType", movie.streamType).putExtra("containerExtension", movie.contaiinerExtension)
            .putExtra("categoryID", movie.categoryId).putExtra("num", movie.num).putExtra("url", movie.url)
            .putExtra("indexPosition", "0").putExtra("movieRating", movie.ratingFromTen)
        // setup runs create, start and resume; settle then lets the screen's info request come
        // back.
        return Robolectric.buildActivity(MoviesInfoActivity::class.java, intent).setup().get().also { AppFlow.settle() }
    }

    @Test
    fun movieDetailsShowThePanelsInfoAndRelatedMovies() {
        val details = movieDetails(AppFlow.loginAndImport(), "201")
        val texts = AppFlow.texts(details)
        // Passing texts.toString() as the message prints every shown text when one is missing.
        assertTrue(texts.toString(), texts.containsAll(listOf("Fast Lane", "7.1", "A courier races the clock.", "Action", "B. Maker", "01:30:00")))
        assertEquals(2, details.binding!!.rvRelatedMovies.adapter!!.itemCount)
    }

    @Test
    fun seriesDetailsShowSeasonsEpisodesCastAndRelatedSeries() {
        val dashboard = AppFlow.loginAndImport()
        val series = LiveStreamDBHandler(dashboard).getSeriesStreamsWithSeriesId("301")
        val intent = Intent(dashboard, SeriesInfoActivity::class.java)
            .putExtra("num", series.num).putExtra("name", series.name).putExtra("streamType", series.streamType)
            .putExtra("seriesID", series.seriesID.toString()).putExtra("cover", series.cover).putExtra("plot", series.plot)
            .putExtra("cast", series.cast).putExtra("director", series.director).putExtra("genre", series.genre)
            .putExtra("releaseDate", series.releaseDate).putExtra("lastModified", series.last_modified)
            .putExtra("rating", series.rating).putExtra("categoryID", series.categoryId)
            .putExtra("youtubeTrailer", series.youTubeTrailer).putExtra("backdrop", series.backdrop)
            .putExtra("position", series.toString())
        val details = Robolectric.buildActivity(SeriesInfoActivity::class.java, intent).setup().get()
        // Twice the usual settle, about four seconds, before seasons, episodes and cast are read.
        AppFlow.settle(40)
        val texts = AppFlow.texts(details)
        assertTrue(texts.toString(), texts.containsAll(listOf("The Lighthouse Keepers", "A family keeps the last lighthouse on the coast.")))
        assertEquals(2, details.binding!!.rvEpisodes.adapter!!.itemCount)
        assertEquals(2, details.binding!!.rvCastAndCrew.adapter!!.itemCount)
        details.binding!!.clSeasons.performClick()
        AppFlow.settle()
        // The seasons list opens in a popup window, found through Robolectric's latest popup; row
        // 1 is the second season.
        clickRow(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.rv_seasons), 1)
        AppFlow.settle(20)
        val season2 = AppFlow.texts(details)
        assertTrue(season2.toString(), season2.contains("The Lighthouse Keepers - S02E01 - Fog"))
        // Added to favourites, then taken out again with the same button.
        details.binding!!.clAddToFav.performClick()
        AppFlow.settle()
        assertEquals("Remove from favourites", details.binding!!.tvAddToFav.text.toString())
        details.binding!!.clAddToFav.performClick()
        AppFlow.settle()
        assertEquals("Add to favourites", details.binding!!.tvAddToFav.text.toString())
        clickRow(details.binding!!.rvRelatedSeries, 0)
        // Row 0 of the related series is series 302, and clicking it starts a details screen with
        // that id.
        assertEquals("302", shadowOf(details).nextStartedActivity.getStringExtra("seriesID"))
    }

    /** Binds row [position] of the list's adapter and clicks it. */
    private fun clickRow(list: RecyclerView, position: Int) {
        val adapter = list.adapter!!
        // The holder is created and bound by hand, not laid out, so this also reaches rows that
        // the list has not shown yet.
        adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView.performClick()
    }
}
