/*
 * Gson model of one movie entry, with every field kept as a string.
 * LiveStreamDBHandler.addAllAvailableMovies copies it into the streams table with kind "movie".
 * There rating is stored as rating_from_ten, and rating_5based and num-based ordering are not
 * used.
 */
package com.galvalio.smarterspro19.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One entry of get_vod_streams. */
public class VodStreamsCallback {
    @SerializedName("num")
    @Expose
    private String num;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("stream_type")
    @Expose
    private String streamType;
    /**
     * Stored as TEXT in streams.stream_id; the favourites filter casts it to an integer, so "12"
     * matches a favourite stored as 12.
     */
    @SerializedName("stream_id")
    @Expose
    private String streamId;
    @SerializedName("stream_icon")
    @Expose
    private String streamIcon;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("rating_5based")
    @Expose
    private String rating5based;
    /**
     * Stored as text in streams.added; the newest-first listing casts it to an integer when
     * sorting, so "2000" sorts above "999".
     */
    @SerializedName("added")
    @Expose
    private String added;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    /**
     * Copied into streams.container_extension unchanged, and null when the key is missing.
     */
    @SerializedName("container_extension")
    @Expose
    private String containerExtension;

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

    public String getRating() {
        return rating;
    }

    public String getRating5based() {
        return rating5based;
    }

    public String getAdded() {
        return added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getContainerExtension() {
        return containerExtension;
    }
}
