/*
 * A mutable holder for one episode's fields, mostly text, with a plain getter and setter for each.
 * Unlike the callbacks beside it, no field carries @SerializedName or @Expose. No constructor sets
 * anything, so every field starts null, or 0 for the percentage, until its setter is called.
 * Setters store their argument exactly as given, with no checks or conversions.
 */
package com.galvalio.smarterspro19.callback;

/** One episode of get_series_info, filled from its JSON by the series screens. */
public class GetEpisdoeDetailsCallback {
    private String id;
    /**
     * Season and episode numbers are boxed Integers, so an unset one reads null, and unboxing it
     * into an int throws NullPointerException.
     */
    private Integer seasonNumber;
    private Integer episodeNumber;
    private String title;
    private String image;
    private String directSource;
    private String added;
    private String customSid;
    private String containerExtension;
    private String categoryId;
    private String movieImage;
    private String width;
    private String audioChannel;
    /**
     * Rating, width, duration and the other number-like values are kept as text, so callers must
     * parse them themselves.
     */
    private String rating;
    private String duration;
    /**
     * duration and duration_sec are separate fields, and nothing here keeps them consistent with
     * each other.
     */
    private String duration_sec;
    private String desc;
    private String seriesId;
    /**
     * image, movieImage and mainSeriesImg are three independent values; setting one changes none
     * of the others.
     */
    private String mainSeriesImg;
    /**
     * series_num and series_name repeat series-level data on each episode and are stored
     * separately from seriesId.
     */
    private String series_num;
    private String series_name;
    /**
     * elapsed_time is text while the watched percentage is an int, and neither is derived from the
     * other here.
     */
    private String elapsed_time;
    /**
     * A primitive int, so it reads 0 until set. The setter does not limit it to 0..100, so any int
     * is stored.
     */
    private int episode_watched_percentage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDirectSource() {
        return directSource;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getCustomSid() {
        return customSid;
    }

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getAudioChannel() {
        return audioChannel;
    }

    public void setAudioChannel(String audioChannel) {
        this.audioChannel = audioChannel;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration_sec() {
        return duration_sec;
    }

    public void setDuration_sec(String duration_sec) {
        this.duration_sec = duration_sec;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getMainSeriesImg() {
        return mainSeriesImg;
    }

    public void setMainSeriesImg(String mainSeriesImg) {
        this.mainSeriesImg = mainSeriesImg;
    }

    public String getSeries_num() {
        return series_num;
    }

    public void setSeries_num(String series_num) {
        this.series_num = series_num;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getElapsed_time() {
        return elapsed_time;
    }

    public void setElapsed_time(String elapsed_time) {
        this.elapsed_time = elapsed_time;
    }

    public int getEpisode_watched_percentage() {
        return episode_watched_percentage;
    }

    public void setEpisode_watched_percentage(int episode_watched_percentage) {
        this.episode_watched_percentage = episode_watched_percentage;
    }
}
