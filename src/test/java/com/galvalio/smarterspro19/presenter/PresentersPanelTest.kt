/*
 * Calls the login, series, and catch-up presenters against the local panel server and records how
 * they call back. Each interface is a dynamic proxy that appends the method name and its arguments
 * to a shared queue. awaitReply idles the main looper until a third call arrives. The first two
 * calls are always the start and finish notifications, and the last call carries the reply the
 * assertions inspect. The server URL is written to the login preferences in init, before any
 * presenter is built.
 */
package com.galvalio.smarterspro19.presenter

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.galvalio.smarterspro19.AppFlow
import com.galvalio.smarterspro19.callback.LiveStreamsEpgCallback
import com.galvalio.smarterspro19.callback.LoginCallback
import com.galvalio.smarterspro19.interfaces.LiveStreamsEpgInterface
import com.galvalio.smarterspro19.interfaces.LoginInterface
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.utils.AppConst
import com.google.gson.JsonElement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentLinkedQueue

/** The presenters on the panel stand-in, at the server URL typed at login. */
@RunWith(RobolectricTestRunner::class)
class PresentersPanelTest {
    private val server = AppFlow.startPanel()
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A concurrent queue lets callbacks be recorded from any thread while the test thread reads
     * it.
     */
    private val calls = ConcurrentLinkedQueue<Pair<String, Array<Any?>>>()

    init {
        // commit() writes synchronously, so the URL is stored before the presenter under test
        // reads it.
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "http://localhost:${AppFlow.PORT}/").commit()
    }

    @After
    fun stop() = server.stop(0)

    /** An interface that records each call the presenter makes on it. */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        calls.add(m.name to (args ?: arrayOf()))
        // Every recorded method returns null, which suits the Unit-returning callbacks; a method
        // with a primitive return type would fail on unboxing.
        null
    } as T

    /** The names of the calls made, once the reply has come; the arguments of the last. */
    private fun awaitReply(): Pair<List<String>, Array<Any?>> {
        // The loop makes up to 50 tries, 100 ms apart, so about five seconds. Idling the main
        // looper runs the callbacks posted there.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            // More than two calls means the reply has come after atStart and onFinish.
            if (calls.size > 2) return calls.map { it.first } to calls.last().second
            Thread.sleep(100)
        }
        throw AssertionError("no reply: ${calls.map { it.first }}")
    }

    private fun login(password: String): LoginCallback {
        LoginPresenter(recorder<LoginInterface>(), context).validateLogin("demo", password)
        val (names, args) = awaitReply()
        assertEquals(listOf("atStart", "onFinish", "validateLogin"), names)
        // The only argument of validateLogin is the parsed login response.
        return args[0] as LoginCallback
    }

    @Test
    fun loginAcceptedWithTheServerInfo() {
        val login = login("demo")
        assertEquals(1, login.userLoginInfo.auth)
        assertEquals("Active", login.userLoginInfo.status)
        assertEquals(AppFlow.PORT.toString(), login.serverInfo.port)
    }

    @Test
    fun loginRefused() {
        val login = login("wrong")
        assertEquals(0, login.userLoginInfo.auth)
        // A refused login carries auth 0 and no server info.
        assertNull(login.serverInfo)
    }

    @Test
    fun seriesInfoHasSeasonsAndEpisodesPerSeason() {
        SeriesPresenter(context, recorder<SeriesInterface>()).getSeriesEpisode("demo", "demo", "301")
        val (names, args) = awaitReply()
        assertEquals("getSeriesEpisodeInfo", names.last())
        val info = (args[0] as JsonElement).asJsonObject
        assertEquals(2, info.getAsJsonArray("seasons").size())
        val seasonTwo = info.getAsJsonObject("episodes").getAsJsonArray("2")
        assertEquals(2, seasonTwo.size())
        // Season 2's array holds two episodes, and the first one records its own season as 2.
        assertEquals(2, seasonTwo[0].asJsonObject["season"].asInt)
    }

    @Test
    fun catchUpTableMarksPastProgrammesAndNamesTheOpenedChannel() {
        TvArchivePresenter(context, recorder<LiveStreamsEpgInterface>())
            .getTvArchive("demo", "demo", 101, "harbour.news", "101", "1", "Harbour News", "", "3")
        val (names, args) = awaitReply()
        assertEquals("liveStreamsEpg", names.last())
        assertEquals("harbour.news", args[1])
        val listings = (args[0] as LiveStreamsEpgCallback).epgListingPojos
        val now = System.currentTimeMillis() / 1000
        assertTrue(listings.isNotEmpty())
        // hasArchive must be 1 exactly when the programme has ended by now in epoch seconds. For
        // example, a programme that stopped 60 seconds ago gives 1 and one still running gives 0.
        for (programme in listings) assertEquals(if (programme.stopTimestamp.toLong() <= now) 1 else 0, programme.hasArchive)
    }

    @Test
    fun aFailingRequestReachesOnFailed() {
        // Stopping the server first makes the request fail, so onFailed follows atStart and
        // onFinish.
        server.stop(0)
        SeriesPresenter(context, recorder<SeriesInterface>()).getSeriesEpisode("demo", "demo", "301")
        assertEquals(listOf("atStart", "onFinish", "onFailed"), awaitReply().first)
    }
}
