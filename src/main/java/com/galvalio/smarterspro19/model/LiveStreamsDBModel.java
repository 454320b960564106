/*
 * Mutable bean for one live stream row plus its current programme details. Every field is a String
 * except movieDuraton, a boxed Long, and epgPercentage, a boxed Integer. Every accessor stores or
 * returns the value unchanged, with no parsing or validation.
 */
package com.galvalio.smarterspro19.model;

public class LiveStreamsDBModel {
    /**
     * num is text, so string comparison orders "10" before "9"; parse it first to sort
     * numerically.
     */
    private String num;
    private String name;
    private String streamType;
    /**
     * The stream ID is a String here, unlike the Integer streamID in FavouriteDBModel, so matching
     * the two needs a conversion.
     */
    private String streamId;
    private String streamIcon;
    private String epgChannelId;
    private String added;
    private String categoryId;
    /**
     * tvArchive and tvArchiveDuration are Strings; nothing here parses them, so non-numeric text
     * is kept as it is.
     */
    private String tvArchive;
    private String tvArchiveDuration;
    private String contaiinerExtension;
    private String ratingFromTen;
    private String url;
    /**
     * Boxed and null until set; unboxing an unset value throws NullPointerException.
     */
    private Long movieDuraton;
    private String programName;
    /**
     * Free-form text; no time format is enforced.
     */
    private String programTime;
    /**
     * Boxed and nullable; no range is enforced, so any Integer is stored.
     */
    private Integer epgPercentage;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public void setEpgChannelId(String epgChannelId) {
        this.epgChannelId = epgChannelId;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTvArchive() {
        return tvArchive;
    }

    public void setTvArchive(String tvArchive) {
        this.tvArchive = tvArchive;
    }

    public String getTvArchiveDuration() {
        return tvArchiveDuration;
    }

    public void setTvArchiveDuration(String tvArchiveDuration) {
        this.tvArchiveDuration = tvArchiveDuration;
    }

    /**
     * Accessor names follow the field names exactly, including contaiinerExtension.
     */
    public String getContaiinerExtension() {
        return contaiinerExtension;
    }

    public void setContaiinerExtension(String contaiinerExtension) {
        this.contaiinerExtension = contaiinerExtension;
    }

    public String getRatingFromTen() {
        return ratingFromTen;
    }

    public void setRatingFromTen(String ratingFromTen) {
        this.ratingFromTen = ratingFromTen;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns null when no duration was stored.
     */
    public Long getMovieDuraton() {
        return movieDuraton;
    }

    public void setMovieDuraton(Long movieDuraton) {
        this.movieDuraton = movieDuraton;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramTime() {
        return programTime;
    }

    /**
     * Stored unchanged; nothing parses it into a time value.
     */
    public void setProgramTime(String programTime) {
        this.programTime = programTime;
    }

    public Integer getEpgPercentage() {
        return epgPercentage;
    }

    public void setEpgPercentage(Integer epgPercentage) {
        this.epgPercentage = epgPercentage;
    }
}
