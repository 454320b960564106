package com.galvalio.smarterspro19.webrequest

import com.galvalio.smarterspro19.callback.LoginCallback
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import panel.PanelServer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.nio.file.Paths
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// RetrofitPost against the panel stand-in, as the presenters call it; these move to the
// presenters once those come into the build.
class RetrofitPostPanelTest {
    private val server: HttpServer = PanelServer.start(0, Paths.get("stubs/panel/panel-data.json"))
    private val api = api("http://localhost:${server.address.port}/")
    private val form = "application/x-www-form-urlencoded"

    private fun api(baseUrl: String): RetrofitPost = Retrofit.Builder().baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitPost::class.java)

    @After
    fun stop() = server.stop(0)

    @Test
    fun loginAccepted() {
        val login = api.validateLogin(form, "demo", "demo").execute().body()!!
        assertEquals(1, login.userLoginInfo.auth)
        assertEquals("Active", login.userLoginInfo.status)
        assertEquals(server.address.port.toString(), login.serverInfo.port)
    }

    @Test
    fun loginRefused() {
        val login = api.validateLogin(form, "demo", "wrong").execute().body()!!
        assertEquals(0, login.userLoginInfo.auth)
        assertNull(login.serverInfo)
    }

    @Test
    fun seriesInfoHasSeasonsAndEpisodesPerSeason() {
        val info = api.seriesInfo(form, "demo", "demo", "get_series_info", "301").execute().body()!!.asJsonObject
        assertEquals(2, info.getAsJsonArray("seasons").size())
        val seasonTwo = info.getAsJsonObject("episodes").getAsJsonArray("2")
        assertEquals(2, seasonTwo.size())
        assertEquals(2, seasonTwo[0].asJsonObject["season"].asInt)
        assertEquals("The Lighthouse Keepers", info.getAsJsonObject("info")["name"].asString)
    }

    @Test
    fun catchUpTableMarksPastProgrammesOfArchiveChannels() {
        val listings = api.getTVArchive(form, "demo", "demo", "get_simple_data_table", 101).execute().body()!!.epgListingPojos
        val now = System.currentTimeMillis() / 1000
        assertTrue(listings.isNotEmpty())
        for (programme in listings) {
            val past = programme.stopTimestamp.toLong() <= now
            assertEquals(if (past) 1 else 0, programme.hasArchive)
            assertTrue(programme.start.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        }
        assertEquals("Early Edition", String(Base64.getDecoder().decode(listings[0].title)))
        val noArchive = api.getTVArchive(form, "demo", "demo", "get_simple_data_table", 102).execute().body()!!.epgListingPojos
        assertTrue(noArchive.all { it.hasArchive == 0 })
    }

    @Test
    fun failingRequestReachesOnFailure() {
        server.stop(0)
        val failed = CountDownLatch(1)
        api.validateLogin(form, "demo", "demo").enqueue(object : Callback<LoginCallback> {
            override fun onResponse(call: Call<LoginCallback>, response: Response<LoginCallback>) {}
            override fun onFailure(call: Call<LoginCallback>, t: Throwable) = failed.countDown()
        })
        assertTrue(failed.await(10, TimeUnit.SECONDS))
    }
}
