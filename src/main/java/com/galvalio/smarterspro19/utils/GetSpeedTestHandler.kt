/*
 * A thread that reads two XML documents named in AppConst. The config fills latSelf and lonSelf
 * from its client tag, and the server list fills keyMap and valueMap under the same index,
 * counting from 0 in document order. Callers start() it and poll isFinished, which is set after
 * success and after any failure. After a failure the maps hold whatever was parsed before it.
 */
package com.galvalio.smarterspro19.utils

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches the speed-test servers and this client's own position. keyMap holds each server's upload URL,
 * valueMap its [lat, lon, name, country, cc, sponsor, host].
 */
class GetSpeedTestHandler : Thread() {
    val keyMap = HashMap<Int, String>()
    val valueMap = HashMap<Int, List<String>>()
    var latSelf = 0.0
    var lonSelf = 0.0
    @Volatile
    var isFinished = false

    override fun run() {
        try {
            read(AppConst.SPEED_TEST_CONFIG_URL) { parser ->
                if (parser.name == "client") {
                    // A missing or non-numeric lat or lon throws here, which ends the run before
                    // the server list is fetched.
                    latSelf = parser.getAttributeValue(null, "lat").toDouble()
                    lonSelf = parser.getAttributeValue(null, "lon").toDouble()
                }
            }
            var count = 0
            read(AppConst.SPEED_TEST_SERVERS_URL) { parser ->
                if (parser.name == "server") {
                    // Both maps use count as the key, so entry i of one belongs with entry i of
                    // the other. Missing attributes other than url become empty strings in
                    // valueMap.
                    keyMap[count] = parser.getAttributeValue(null, "url")
                    valueMap[count] = listOf("lat", "lon", "name", "country", "cc", "sponsor", "host")
                        .map { parser.getAttributeValue(null, it) ?: "" }
                    count++
                }
            }
            isFinished = true
        } catch (e: Exception) {
            isFinished = true
        }
    }

    private fun read(url: String, onTag: (XmlPullParser) -> Unit) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            val parser = Xml.newPullParser()
            parser.setInput(connection.inputStream, null)
            // Only start tags reach onTag. Text and end tags are skipped.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG) onTag(parser)
            }
        } finally {
            connection.disconnect()
        }
    }
}
