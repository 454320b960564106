/*
 * A thread that POSTs the same 150 KiB block to fileURL up to eight times, opening one connection
 * per post. It updates instantUploadRate after each post and finalUploadRate at the end, using
 * DownloadTest's rate formula and time limit. isFinished is set even on failure, and
 * finalUploadRate then stays 0.0.
 */
package com.galvalio.smarterspro19.utils

import java.net.HttpURLConnection
import java.net.URL

/** Posts blocks of data to the server's upload URL and measures the rate in Mbit/s. */
class HttpUploadTest(private val fileURL: String) : Thread() {
    var instantUploadRate = 0.0
    var finalUploadRate = 0.0
    @Volatile
    var isFinished = false

    override fun run() {
        val start = System.nanoTime()
        var uploaded = 0L
        val block = ByteArray(150 * 1024)
        try {
            for (i in 0 until 8) {
                val connection = URL(fileURL).openConnection() as HttpURLConnection
                try {
                    connection.doOutput = true
                    connection.requestMethod = "POST"
                    connection.setFixedLengthStreamingMode(block.size)
                    connection.outputStream.use { it.write(block) }
                    // Reading the response waits for the exchange to finish, so a block is counted
                    // only after its post has completed.
                    connection.inputStream.use { it.readBytes() }
                } finally {
                    connection.disconnect()
                }
                // Example: 8 posts, or 1,228,800 bytes, in 4 s give about 2.46 Mbit/s.
                uploaded += block.size
                instantUploadRate = DownloadTest.mbps(uploaded, System.nanoTime() - start)
                if (System.nanoTime() - start > DownloadTest.TIMEOUT_NANOS) break
            }
            finalUploadRate = DownloadTest.mbps(uploaded, System.nanoTime() - start)
        } catch (e: Exception) {
        }
        isFinished = true
    }
}
