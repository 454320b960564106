/*
 * Gson fills these fields from one programme entry of the panel's guide JSON, and callers read
 * them through getters only.
 */
package com.galvalio.smarterspro19.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One programme of get_short_epg / get_simple_data_table; title and description are Base64. */
public class EpgListingPojo {
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * start and end are kept exactly as received and are not checked against start_timestamp and
     * stop_timestamp here.
     */
    @SerializedName("start")
    @Expose
    private String start;
    @SerializedName("end")
    @Expose
    private String end;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("channel_id")
    @Expose
    private String channelId;
    /**
     * Gson's String adapter accepts either a JSON string or a number here and keeps it as text, so
     * callers parse the timestamps themselves.
     */
    @SerializedName("start_timestamp")
    @Expose
    private String startTimestamp;
    @SerializedName("stop_timestamp")
    @Expose
    private String stopTimestamp;
    /**
     * Boxed Integer, so a missing has_archive key leaves null rather than 0, and callers must
     * check it before unboxing.
     */
    @SerializedName("has_archive")
    @Expose
    private Integer hasArchive;

    public String getTitle() {
        return title;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getDescription() {
        return description;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public String getStopTimestamp() {
        return stopTimestamp;
    }

    public Integer getHasArchive() {
        return hasArchive;
    }
}
