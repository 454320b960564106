/*
 * Mutable record of one continue-watching entry that holds both movie fields and series-episode
 * fields. Movie progress is stored as boxed Longs, series progress as Strings, and season and
 * episode as nullable Integers. Every field has a plain getter and setter with no validation.
 * equals and hashCode cover all twenty-six fields, so two entries match only when every value,
 * including id, progress and timestamp, is the same.
 */
package com.galvalio.smarterspro19.model;

import java.util.Objects;

public class ContinueWatchingMoviesSeriesClass {
    /**
     * Boxed, so it stays null until set; userID below is a primitive and defaults to 0 instead.
     */
    private Integer id;
    private int userID;
    private String num;
    private String name;
    private String streamType;
    private String streamID;
    private String streamIcon;
    private String added;
    private String categoryID;
    private String containerExtension;
    private String rating;
    private String url;
    /**
     * Movie progress pair as boxed Longs; either may be null, and nothing checks that elapsed
     * stays within duration.
     */
    private Long movieElapsedTime;
    private Long movieDuration;
    private String movieImage;
    private String seriesID;
    private String seriesName;
    private String seriesCover;
    private String mainSeriesImage;
    /**
     * Nullable Integers; unboxing an unset value into an int throws NullPointerException.
     */
    private Integer seasonNumber;
    private Integer episodeNumber;
    /**
     * Series progress is held as Strings, unlike the movie pair, so it must be parsed before any
     * arithmetic and may hold non-numeric text.
     */
    private String seriesElapsedTime;
    private String seriesDurationSec;
    /**
     * Both flags are Strings rather than booleans, and no set of allowed values is enforced.
     */
    private String recentlyWatchedStatus;
    private String showInContinueWatchingList;
    /**
     * Boxed Long, null until set. It is part of equality, so an entry saved again with a new
     * timestamp no longer equals its older copy.
     */
    private Long timestamp;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns 0 for an entry whose user was never set.
     */
    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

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

    public String getStreamID() {
        return streamID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getMovieElapsedTime() {
        return movieElapsedTime;
    }

    /**
     * Stores the value as given, including null or a negative number.
     */
    public void setMovieElapsedTime(Long movieElapsedTime) {
        this.movieElapsedTime = movieElapsedTime;
    }

    /**
     * Null when no duration was stored; unbox only after a null check.
     */
    public Long getMovieDuration() {
        return movieDuration;
    }

    public void setMovieDuration(Long movieDuration) {
        this.movieDuration = movieDuration;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
    }

    public String getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesCover() {
        return seriesCover;
    }

    public void setSeriesCover(String seriesCover) {
        this.seriesCover = seriesCover;
    }

    public String getMainSeriesImage() {
        return mainSeriesImage;
    }

    public void setMainSeriesImage(String mainSeriesImage) {
        this.mainSeriesImage = mainSeriesImage;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public String getSeriesElapsedTime() {
        return seriesElapsedTime;
    }

    /**
     * No format check; any string, including non-numeric text, is stored.
     */
    public void setSeriesElapsedTime(String seriesElapsedTime) {
        this.seriesElapsedTime = seriesElapsedTime;
    }

    public String getSeriesDurationSec() {
        return seriesDurationSec;
    }

    public void setSeriesDurationSec(String seriesDurationSec) {
        this.seriesDurationSec = seriesDurationSec;
    }

    public String getRecentlyWatchedStatus() {
        return recentlyWatchedStatus;
    }

    public void setRecentlyWatchedStatus(String recentlyWatchedStatus) {
        this.recentlyWatchedStatus = recentlyWatchedStatus;
    }

    public String getShowInContinueWatchingList() {
        return showInContinueWatchingList;
    }

    /**
     * Stores any string; nothing limits it to a fixed set of values.
     */
    public void setShowInContinueWatchingList(String showInContinueWatchingList) {
        this.showInContinueWatchingList = showInContinueWatchingList;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Nothing fills this automatically; it stays whatever the caller sets.
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
    // Value equality: continue-watching lists are rebuilt and then checked with contains().
    @Override
    public boolean equals(Object o) {
        // Identity shortcut before the field-by-field walk.
        if (this == o) return true;
        // instanceof also rejects null, and lets an instance of a subclass compare equal to an
        // instance of this class.
        if (!(o instanceof ContinueWatchingMoviesSeriesClass)) return false;
        ContinueWatchingMoviesSeriesClass that = (ContinueWatchingMoviesSeriesClass) o;
        // Objects.equals treats two nulls as equal and calls equals() on boxed values, so two
        // distinct Long objects holding 1000 match even where == would not. Only userID, a
        // primitive, uses ==.
        return Objects.equals(id, that.id) &&
                userID == that.userID &&
                Objects.equals(num, that.num) &&
                Objects.equals(name, that.name) &&
                Objects.equals(streamType, that.streamType) &&
                Objects.equals(streamID, that.streamID) &&
                Objects.equals(streamIcon, that.streamIcon) &&
                Objects.equals(added, that.added) &&
                Objects.equals(categoryID, that.categoryID) &&
                Objects.equals(containerExtension, that.containerExtension) &&
                Objects.equals(rating, that.rating) &&
                Objects.equals(url, that.url) &&
                Objects.equals(movieElapsedTime, that.movieElapsedTime) &&
                Objects.equals(movieDuration, that.movieDuration) &&
                Objects.equals(movieImage, that.movieImage) &&
                Objects.equals(seriesID, that.seriesID) &&
                Objects.equals(seriesName, that.seriesName) &&
                Objects.equals(seriesCover, that.seriesCover) &&
                Objects.equals(mainSeriesImage, that.mainSeriesImage) &&
                Objects.equals(seasonNumber, that.seasonNumber) &&
                Objects.equals(episodeNumber, that.episodeNumber) &&
                Objects.equals(seriesElapsedTime, that.seriesElapsedTime) &&
                Objects.equals(seriesDurationSec, that.seriesDurationSec) &&
                Objects.equals(recentlyWatchedStatus, that.recentlyWatchedStatus) &&
                Objects.equals(showInContinueWatchingList, that.showInContinueWatchingList) &&
                Objects.equals(timestamp, that.timestamp);
    }

    /**
     * Hashes exactly the fields that equals compares, so equal entries share a hash. Changing any
     * of those fields while the entry sits in a HashSet or serves as a HashMap key strands it.
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes userID and allocates an argument array on every call.
        return Objects.hash(id, userID, num, name, streamType, streamID, streamIcon, added, categoryID,
                containerExtension, rating, url, movieElapsedTime, movieDuration, movieImage, seriesID,
                seriesName, seriesCover, mainSeriesImage, seasonNumber, episodeNumber, seriesElapsedTime,
                seriesDurationSec, recentlyWatchedStatus, showInContinueWatchingList, timestamp);
    }
}
