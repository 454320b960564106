/*
 * Tests the traffic speed meter against Robolectric's traffic counters, and the speed-test threads
 * against a local panel that each test instance starts and @After stops. The threads run one after
 * another, each joined with a timeout.
 */
package com.galvalio.smarterspro19.utils

import android.os.Looper
import com.galvalio.smarterspro19.AppFlow
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTrafficStats
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeedMeasureTest {
    private val server = AppFlow.startPanel()

    @After
    fun stop() = server.stop(0)

    @Test
    fun trafficSpeedIsReportedInKilobitsPerSecond() {
        val speeds = ArrayList<Pair<Double, Double>>()
        val measure = TrafficSpeedMeasure(TrafficSpeedMeasure.TrafficType.ALL)
        measure.registerListener(object : ITrafficSpeedListener {
            override fun onTrafficSpeedMeasure(download: Double, upload: Double) {
                speeds.add(download to upload)
            }
            override fun getTrafficRxSpeed(value: String?) {}
            override fun getTrafficTxSpeed(value: String?) {}
        })
        // The counters start at zero and rise only during the measured second.
        ShadowTrafficStats.setTotalRxBytes(0)
        ShadowTrafficStats.setTotalTxBytes(0)
        measure.startMeasuring()
        ShadowTrafficStats.setTotalRxBytes(250_000)
        ShadowTrafficStats.setTotalTxBytes(12_500)
        // Runs one second of main-looper time; the meter is expected to report exactly once in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        measure.stopMeasuring()
        // 250,000 bytes × 8 / 1000 gives 2000 kbit/s down; 12,500 × 8 / 1000 gives 100 up.
        assertEquals(listOf(2000.0 to 100.0), speeds)
    }

    @Test
    fun speedTestFindsTheLocalServerAndMeasuresIt() {
        // join only waits; a thread still running after the timeout shows up as isFinished being
        // false.
        val handler = GetSpeedTestHandler().also { it.start(); it.join(10_000) }
        assertTrue(handler.isFinished)
        val url = handler.keyMap.values.first()
        val info = handler.valueMap.values.first()
        val ping = PingTest(info[6], 3).also { it.start(); it.join(10_000) }
        // DownloadTest gets the URL cut back to its directory with the trailing slash kept: a/b/c
        // becomes a/b/.
        val download = DownloadTest(url.substringBeforeLast("/") + "/").also { it.start(); it.join(30_000) }
        val upload = HttpUploadTest(url).also { it.start(); it.join(30_000) }
        assertTrue(ping.isFinished && ping.avgRtt > 0)
        assertTrue(download.isFinished && download.finalDownloadRate > 0)
        assertTrue(upload.isFinished && upload.finalUploadRate > 0)
    }
}
