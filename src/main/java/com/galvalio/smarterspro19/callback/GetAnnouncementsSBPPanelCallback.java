/*
 * Maps the reply's "data" array to a list of announcements, each holding a title, a message and a
 * creation date as text.
 */
package com.galvalio.smarterspro19.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetAnnouncementsSBPPanelCallback {
    @SerializedName("data")
    @Expose
    private ArrayList<GetAnnouncementsSBPPanelPojo> data;

    public ArrayList<GetAnnouncementsSBPPanelPojo> getData() {
        return data;
    }

    /**
     * Static, so entries hold no reference to an enclosing callback.
     */
    public static class GetAnnouncementsSBPPanelPojo {
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * The date stays the raw string from the reply; nothing here parses it.
         */
        @SerializedName("create_date")
        @Expose
        private String createDate;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
