/*
 * Runs on its own thread and fetches a fixed series of ever larger images from fileURL. It updates
 * instantDownloadRate as bytes arrive and sets finalDownloadRate at the end. Callers start() it
 * and poll isFinished, which is set even when a request fails; after a failure finalDownloadRate
 * stays 0.0.
 */
package com.galvalio.smarterspro19.utils

import java.net.HttpURLConnection
import java.net.URL

/** Downloads the server's test images one after another and measures the rate in Mbit/s. */
class DownloadTest(private val fileURL: String) : Thread() {
    var instantDownloadRate = 0.0
    var finalDownloadRate = 0.0
    @Volatile
    var isFinished = false

    override fun run() {
        val start = System.nanoTime()
        var downloaded = 0L
        try {
            for (size in listOf(350, 500, 750, 1000, 1500, 2000)) {
                val connection = URL(fileURL + "random" + size + "x" + size + ".jpg").openConnection() as HttpURLConnection
                try {
                    connection.inputStream.use { input ->
                        val buffer = ByteArray(10240)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            downloaded += read
                            instantDownloadRate = mbps(downloaded, System.nanoTime() - start)
                        }
                    }
                } finally {
                    connection.disconnect()
                }
                // The time limit is checked only between files, so a slow file can run past it.
                // Once the limit is passed, the remaining files are skipped.
                if (System.nanoTime() - start > TIMEOUT_NANOS) break
            }
            finalDownloadRate = mbps(downloaded, System.nanoTime() - start)
        } catch (e: Exception) {
        }
        isFinished = true
    }

    companion object {
        const val TIMEOUT_NANOS = 15_000_000_000L

        /**
         * Example: 1,250,000 bytes in 2 s gives 10,000,000 bits / 1,000,000 / 2 = 5.0 Mbit/s. A
         * zero or negative duration gives 0.0 instead of dividing by zero.
         */
        fun mbps(bytes: Long, nanos: Long): Double = if (nanos <= 0) 0.0 else bytes * 8 / 1_000_000.0 / (nanos / 1e9)
    }
}
