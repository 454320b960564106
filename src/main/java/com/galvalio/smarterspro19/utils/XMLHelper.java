package com.galvalio.smarterspro19.utils;

import android.content.Context;
import android.util.Xml;

import com.galvalio.smarterspro19.database.LiveStreamDBHandler;
import com.galvalio.smarterspro19.model.EPGSourcesModel;
import com.galvalio.smarterspro19.pojo.XMLTVProgrammePojo;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** Downloads the XMLTV guide of the active EPG source and parses its programmes into postsList. */
public class XMLHelper {
    private final ArrayList<Object> postsList = new ArrayList<>();

    public ArrayList<Object> getPostsList() {
        return postsList;
    }

    public void get(Context context) throws Exception {
        ArrayList<EPGSourcesModel> active = new LiveStreamDBHandler(context).getActiveEPGSource();
        if (active.isEmpty()) {
            return;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(active.get(0).getEpgurl()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            XMLTVProgrammePojo programme = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("programme")) {
                        programme = new XMLTVProgrammePojo();
                        programme.setStart(parser.getAttributeValue(null, "start"));
                        programme.setStop(parser.getAttributeValue(null, "stop"));
                        programme.setChannel(parser.getAttributeValue(null, "channel"));
                    } else if (programme != null && parser.getName().equals("title")) {
                        programme.setTitle(parser.nextText());
                    } else if (programme != null && parser.getName().equals("desc")) {
                        programme.setDesc(parser.nextText());
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("programme")) {
                    postsList.add(programme);
                    programme = null;
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
