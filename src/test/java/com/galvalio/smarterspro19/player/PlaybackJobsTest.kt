/*
 * Runs Robolectric tests through the app's movie and series player flows against a local panel
 * server and the Firebase database. Helpers open details screens from intents, build the player
 * from the intent the previous activity queued, and advance the main looper to stand for watching
 * time. They read the user's Recent node back with a single-value listener, polled until it
 * answers. Tests that need playback to go on first mark billing paid and switch to a development
 * build. Because BaseActivity.version is static and shared, the After hook must restore it and
 * clear the database before the next test runs.
 */
package com.galvalio.smarterspro19.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.galvalio.smarterspro19.AppFlow
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.APPInPurchaseActivity
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.activity.MoviesInfoActivity
import com.galvalio.smarterspro19.activity.SeriesInfoActivity
import com.galvalio.smarterspro19.activity.YouTubePlayerActivity
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaybackJobsTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts its own panel server,
     * and stop() shuts it down.
     */
    private val server = AppFlow.startPanel()

    @After
    fun stop() {
        // passChecks changes this static for the whole process, so later tests would otherwise run
        // as a development build.
        BaseActivity.version = AppConst.production
        // Clears everything so Recent entries written by one test never show in another test's
        // Continue Watching row.
        FirebaseDatabase.getInstance().reference.removeValue()
        server.stop(0)
    }

    /**
     * Writes the paid flag into the billing prefs file, after which Watch Now no longer opens the
     * purchase screen, as the first test checks.
     */
    private fun setPaid(context: Context) =
        Common.setBillingPrefP(context.getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, Context.MODE_PRIVATE), true)

    /** Paid, and a development build within its grace days since install: the player's checks let it play. */
    private fun passChecks(context: Context) {
        setPaid(context)
        BaseActivity.version = AppConst.development
        // Setting the first install time to now places the build at the start of its grace period.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).firstInstallTime = System.currentTimeMillis()
    }

    private fun lighthouseKeepersDetails(dashboard: Activity): SeriesInfoActivity {
        val intent = Intent(dashboard, SeriesInfoActivity::class.java).putExtra("seriesID", "301")
            .putExtra("name", "The Lighthouse Keepers").putExtra("categoryID", "20")
        // The longer settle gives the episode list time to fill, since a test clicks the first row
        // of rvEpisodes straight after.
        return Robolectric.buildActivity(SeriesInfoActivity::class.java, intent).setup().get().also { AppFlow.settle(30) }
    }

    /** Plays for [seconds] in the player that [from] started, then leaves it with Back. */
    private fun watch(from: Activity, seconds: Long) {
        // player() takes the activity that [from] last started, so a Common.playWithPlayer* call
        // must come first.
        val controller = player(from)
        // Twelve seconds of looper time goes past the ten-second mark the tests name, and 12 is
        // the timeline they then read back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        controller.get().onBackPressedDispatcher.onBackPressed()
        controller.get().onBackPressedDispatcher.onBackPressed()
        // The player is driven all the way to destroy and then settled, so whatever it saves on
        // leaving is in Firebase before recent() reads it.
        controller.pause().stop().destroy()
        AppFlow.settle(5)
    }

    /** The user's Recent node in Firebase, where the players record what was watched. */
    private fun recentNode(context: Context) = FirebaseDatabase.getInstance().reference
        .child(Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)).child("Recent")

    private fun recent(context: Context, path: String): DataSnapshot {
        // The listener may answer after this call returns, so node starts null and the result is
        // read through poll.
        var node: DataSnapshot? = null
        recentNode(context).child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { node = snapshot }
            override fun onCancelled(error: DatabaseError) {}
        })
        // poll keeps calling the lambda until it gives a non-null snapshot; onCancelled leaves
        // node null.
        return AppFlow.poll("Recent/$path") { node }
    }

    /** Home's rows under the slider, as the user moves down to them. */
    private fun homeRows(dashboard: Activity): List<String> {
        // Two DPAD_DOWN presses move focus off the slider onto the rows beneath it.
        repeat(2) { dashboard.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)) }
        // An empty text list becomes null so that poll keeps waiting until the rows have loaded.
        return AppFlow.poll("continue watching", 50) { AppFlow.texts(dashboard.findViewById<View>(R.id.rv_main_content)).ifEmpty { null } }
    }

    private fun movieDetails(dashboard: Activity, streamId: String): MoviesInfoActivity {
        // The movie comes from the imported database, and its fields are passed under the extra
        // keys the details screen reads.
        val movie = LiveStreamDBHandler(dashboard).getSingleLiveMovieInfoFromDB(streamId, "movie")
        val intent = Intent(dashboard, MoviesInfoActivity::class.java)
            .putExtra("cover", movie.streamIcon).putExtra("title", movie.name).putExtra("streamID", movie.streamId)
            .putExtra("streamType", movie.streamType).putExtra("containerExtension", movie.contaiinerExtension)
            .putExtra("categoryID", movie.categoryId).putExtra("num", movie.num).putExtra("url", movie.url)
            .putExtra("indexPosition", "0").putExtra("movieRating", movie.ratingFromTen)
        return Robolectric.buildActivity(MoviesInfoActivity::class.java, intent).setup().get().also { AppFlow.settle() }
    }

    /**
     * Reads a declared field by reflection, turning off its access check, so tests can inspect
     * player state such as mFilePath and rq.
     */
    private fun field(player: SmartersPlayerIJK, name: String): Any? =
        SmartersPlayerIJK::class.java.getDeclaredField(name).apply { isAccessible = true }.get(player)

    @Test
    fun watchNowOpensThePurchaseScreenUnpaidAndIsStoppedByTheIntegrityCheckWhenPaid() {
        val details = movieDetails(AppFlow.loginAndImport(), "201")
        details.binding!!.clWatchNow.performClick()
        // follow gives the activity that details started, here the purchase screen, since the user
        // has not paid yet.
        val purchase = AppFlow.follow(details)!!
        assertTrue(purchase is APPInPurchaseActivity)
        assertTrue(AppFlow.texts(purchase).contains(purchase.getString(R.string.premium_not_active)))

        setPaid(details)
        details.binding!!.clWatchNow.performClick()
        // Once paid, the same click starts no activity at all.
        assertNull(shadowOf(details).nextStartedActivity)
    }

    /** The player as Common.playWithPlayer* starts it from [from]; the test's own call is behind the purchase gate. */
    private fun player(from: Activity) =
        Robolectric.buildActivity(SmartersPlayerIJK::class.java, shadowOf(from).nextStartedActivity).setup().also { AppFlow.settle() }

    @Test
    fun moviePlayerOpensOnThePanelsStreamAndStopsAtTheIntegrityCheck() {
        val dashboard = AppFlow.loginAndImport()
        setPaid(dashboard)
        // Each play test fills Common.vodList from the imported movies before it starts the
        // player.
        Common.vodList = LiveStreamDBHandler(dashboard).getAllLiveMoviesStreamIDs("movie")
        Common.playWithPlayerVOD(dashboard, "movie", 201, "mp4", "1", "Fast Lane", "", "", 0)
        val controller = player(dashboard)
        val player = controller.get()
        assertEquals("movies", player.intent.getStringExtra("type"))
        assertTrue(AppFlow.texts(player).contains("Fast Lane"))
        // mFilePath holds only the panel's movie prefix, with no stream id or extension added.
        assertEquals("http://localhost:8098/movie/demo/demo/", field(player, "mFilePath"))
        val prefs = player.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        assertEquals("201", prefs.getString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO, ""))
        // rq stays false and the video view is never prepared, so playback does not begin in this
        // path.
        assertFalse(field(player, "rq") as Boolean)
        assertFalse(player.findViewById<IjkVideoView>(R.id.m_video_view)!!.playerIsPrepared)

        // Back closes the controls, then the player; nothing played, so no position is saved.
        player.onBackPressedDispatcher.onBackPressed()
        player.onBackPressedDispatcher.onBackPressed()
        assertTrue(player.isFinishing)
        controller.pause().stop().destroy()
        AppFlow.settle(5)
        // The movie was never played, so leaving the player adds no entry to the movies Continue
        // Watching list.
        assertTrue(LiveStreamDBHandler(player).allMoviesContinueWatchingStreamIDs.isEmpty())
    }

    @Test
    @Config(qualifiers = "w1280dp-h1400dp")
    fun movieWatchedPastTenSecondsIsInContinueWatchingAndItsDetailsResume() {
        val dashboard = AppFlow.loginAndImport()
        passChecks(dashboard)
        Common.vodList = LiveStreamDBHandler(dashboard).getAllLiveMoviesStreamIDs("movie")
        Common.playWithPlayerVOD(dashboard, "movie", 201, "mp4", "1", "Fast Lane", "", "", 0)
        watch(dashboard, 12)
        val saved = recent(dashboard, "Movie/201")
        // The saved timeline is in whole seconds and matches the 12 seconds of looper time.
        assertEquals(12L, saved.child("timeline").value)
        assertEquals(3600L, saved.child("duration").value)
        assertTrue(homeRows(dashboard).contains("Fast Lane"))
        // The details screen reads the same Recent entry and labels its button Resume.
        assertEquals(dashboard.getString(R.string.small_resume), movieDetails(dashboard, "201").binding!!.tvWatchNow.text.toString())
    }

    @Test
    @Config(qualifiers = "w1280dp-h1400dp")
    fun episodeWatchedPastTenSecondsPutsItsSeriesInContinueWatching() {
        val dashboard = AppFlow.loginAndImport()
        passChecks(dashboard)
        // An episode of a series the panel no longer has, watched before, leaves the others in the row.
        recentNode(dashboard).child("Series").child("299").updateChildren(mapOf<String, Any>("timestamp" to 1L,
                "showInContinueWatchingList" to "true", "2991" to mapOf("lastWatched" to "true", "thumbnail" to "", "season" to "1",
                    "episodeName" to "Gone - S01E01", "timeline" to 5L, "duration" to 2400L)))
        val details = lighthouseKeepersDetails(dashboard)
        Common.playWithPlayerSeries(details, "", 3101, "series", "mp4", "0", "The Lighthouse Keepers - S01E01 - Storm", null, "")
        watch(details, 12)
        // Episodes are saved under Series/seriesId/episodeId, here 301 and 3101.
        assertEquals(12L, recent(dashboard, "Series/301/3101").child("timeline").value)
        // Home's row shows the episode title, not the series name.
        assertTrue(homeRows(dashboard).contains("The Lighthouse Keepers - S01E01 - Storm"))
    }

    @Test
    fun episodePlayerOpensOnThePanelsSeriesStreamAndStopsAtTheIntegrityCheck() {
        val dashboard = AppFlow.loginAndImport()
        setPaid(dashboard)
        val details = lighthouseKeepersDetails(dashboard)
        val episodes = details.binding!!.rvEpisodes
        episodes.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.rl_outer).performClick()
        // Clicking an episode row while only paid, not past the build checks, starts no player.
        assertNull(shadowOf(details).nextStartedActivity)

        Common.playWithPlayerSeries(details, "", 3101, "series", "mp4", "0", "The Lighthouse Keepers - S01E01 - Storm", null, "")
        val player = player(details).get()
        assertEquals("series", player.intent.getStringExtra("type"))
        // The series' episode list is shared through Common and holds four episodes of series 301.
        assertEquals(4, Common.episodeList!!.size)
        // The series prefix is the same shape as the movie one, with no episode id added.
        assertEquals("http://localhost:8098/series/demo/demo/", field(player, "mFilePath"))
        assertTrue(AppFlow.texts(player).contains("The Lighthouse Keepers - S01E01 - Storm"))
        assertFalse(player.findViewById<IjkVideoView>(R.id.m_video_view)!!.playerIsPrepared)
    }

    @Test
    fun movieDetailsResumeFromTheSavedPosition() {
        val dashboard = AppFlow.loginAndImport()
        // Only the timeline and duration are written, and that is enough for the details screen to
        // offer Resume.
        recentNode(dashboard).child("Movie").child("203").updateChildren(mapOf<String, Any>("timeline" to 1900L, "duration" to 5700L))
        val details = movieDetails(dashboard, "203")
        assertEquals(details.getString(R.string.small_resume), details.binding!!.tvWatchNow.text.toString())
        // 1900 of 5700 seconds is 33.3 percent, which the progress bar shows as 33.
        assertEquals(33, details.binding!!.pbButtonRecentWatch.progress)
    }

    @Test
    fun trailerIsHandedToYouTube() {
        val details = movieDetails(AppFlow.loginAndImport(), "202")
        details.binding!!.clWatchTrailer.performClick()
        val handOff = AppFlow.follow(details)!!
        assertTrue(handOff is YouTubePlayerActivity)
        // The hand-off activity starts a vnd.youtube intent for the trailer and then finishes
        // itself.
        assertEquals("vnd.youtube:stand-in-trailer", shadowOf(handOff).nextStartedActivity.dataString)
        assertTrue(handOff.isFinishing)
        // Movie 201's details hide the trailer button, unlike those of 202.
        assertEquals(android.view.View.GONE, movieDetails(details, "201").binding!!.clWatchTrailer.visibility)
    }
}
