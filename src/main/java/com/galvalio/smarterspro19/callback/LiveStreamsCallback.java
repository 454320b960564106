/*
 * A read-only Gson model of one live channel. Every value, including numbers and ids, is kept as a
 * string and is null when its key is missing.
 */
package com.galvalio.smarterspro19.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One entry of get_live_streams. */
public class LiveStreamsCallback {
    @SerializedName("num")
    @Expose
    private String num;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * stream_type is kept exactly as sent, and its values are not checked here.
     */
    @SerializedName("stream_type")
    @Expose
    private String streamType;
    @SerializedName("stream_id")
    @Expose
    private String streamId;
    @SerializedName("stream_icon")
    @Expose
    private String streamIcon;
    /**
     * epg_channel_id is a separate string from stream_id, and nothing here links the two.
     */
    @SerializedName("epg_channel_id")
    @Expose
    private String epgChannelId;
    @SerializedName("added")
    @Expose
    private String added;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    /**
     * tv_archive and tv_archive_duration arrive as text, so a caller that needs numbers must parse
     * them.
     */
    @SerializedName("tv_archive")
    @Expose
    private String tvArchive;
    @SerializedName("tv_archive_duration")
    @Expose
    private String tvArchiveDuration;

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public String getAdded() {
        return added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTvArchive() {
        return tvArchive;
    }

    public String getTvArchiveDuration() {
        return tvArchiveDuration;
    }
}
