/*
 * A thread that opens and closes a TCP connection pingTryCount times. It stores each connect time
 * in milliseconds in instantRtt and the running mean in avgRtt. Any failure, including the 5 s
 * connect timeout, ends the loop early, and isFinished is set either way.
 */
package com.galvalio.smarterspro19.utils

import java.net.InetSocketAddress
import java.net.Socket

/** Round-trip time to a speed-test host ("host" or "host:port"), timed as TCP connects, count times. */
class PingTest(private val serverIpAddress: String, private val pingTryCount: Int) : Thread() {
    var avgRtt = 0.0
    var instantRtt = 0.0
    @Volatile
    var isFinished = false

    override fun run() {
        try {
            val host = serverIpAddress.substringBefore(":")
            // Without a colon the port is 80, while "h:8080" gives host h and port 8080. A
            // non-numeric port throws before any connect, which leaves both times at 0.0.
            val port = serverIpAddress.substringAfter(":", "80").toInt()
            var total = 0.0
            for (i in 1..pingTryCount) {
                val start = System.nanoTime()
                Socket().use { it.connect(InetSocketAddress(host, port), 5000) }
                instantRtt = (System.nanoTime() - start) / 1_000_000.0
                total += instantRtt
                avgRtt = total / i
            }
        } catch (e: Exception) {
        }
        isFinished = true
    }
}
