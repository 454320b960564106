/*
 * get picks the EPG source, opens its URL with a blocking stream on the calling thread and hands
 * the stream to parse. parse walks the XML once with a pull parser, creating one entry per
 * programme element and filling its title and description from the child elements.
 */
package com.galvalio.smarterspro19.utils

import android.content.Context
import android.util.Xml
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.pojo.XMLTVProgrammePojo
import java.io.InputStream
import java.net.URL
import org.xmlpull.v1.XmlPullParser

/**
 * Downloads the XMLTV guide of the EPG source that Common.sourceRefEPG names ("0": the user's
 * default source) and parses its programmes into postsList.
 */
class XMLHelper {
    var postsList: ArrayList<XMLTVProgrammePojo>? = null

    fun get(context: Context) {
        val db = LiveStreamDBHandler(context)
        val source = if (Common.sourceRefEPG == "0") db.getActiveEPGSource().firstOrNull()
        else db.getEpgSources().firstOrNull { it.idAuto.toString() == Common.sourceRefEPG }
        // With no matching source or a null URL, get returns without touching postsList, which
        // keeps its previous value.
        val url = source?.epgurl ?: return
        // use closes the stream even when parsing throws; errors from opening or parsing still
        // reach the caller.
        URL(url).openStream().use { postsList = parse(it) }
    }

    private fun parse(input: InputStream): ArrayList<XMLTVProgrammePojo> {
        val list = ArrayList<XMLTVProgrammePojo>()
        val parser = Xml.newPullParser()
        parser.setInput(input, null)
        var programme: XMLTVProgrammePojo? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // Clearing the current programme at its end tag keeps title or desc elements outside a
            // programme from being attached to it.
            if (parser.eventType == XmlPullParser.END_TAG && parser.name == "programme") programme = null
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "programme" -> programme = XMLTVProgrammePojo().apply {
                    start = parser.getAttributeValue(null, "start")
                    stop = parser.getAttributeValue(null, "stop")
                    channel = parser.getAttributeValue(null, "channel")
                    // The entry is added at its start tag, so the title and desc set later still
                    // reach the listed object; a missing attribute leaves its field null.
                    list.add(this)
                }
                "title" -> programme?.title = parser.nextText()
                "desc" -> programme?.desc = parser.nextText()
            }
        }
        return list
    }
}
