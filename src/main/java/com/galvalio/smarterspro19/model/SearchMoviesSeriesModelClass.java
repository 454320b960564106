/*
 * Holds one entry of a search list: its name, a type string, stream id, artwork, link, category,
 * container extension, an EPG channel id and descriptive metadata. All values pass in and out
 * through plain getters and setters, with no parsing, checks or ordering. Unlike
 * RecentMoviesInfoModel it has no seasons, quality names or comparison, so a list of these keeps
 * whatever order it was built in.
 */
package com.galvalio.smarterspro19.model;

public class SearchMoviesSeriesModelClass {
    private String name;
    /**
     * Free text with no fixed set of allowed values here, so code that branches on it must match
     * the exact string that was stored.
     */
    private String type;
    private String streamID;
    /**
     * A primitive int, so an entry whose number was never set reads 0 rather than null.
     */
    private int num;
    private String cover;
    private String backdropPath;
    private String url;
    private String categoryID;
    private String containerExtension;
    private String rating;
    private String duration;
    /**
     * The only field here that RecentMoviesInfoModel lacks; it stays null unless setEpgChannelID
     * is called.
     */
    private String epgChannelID;
    private String description;
    private String cast;
    private String director;
    private String genre;
    /**
     * Kept as raw text, so no date format is enforced, and comparing two entries by it compares
     * strings, not dates.
     */
    private String releaseDate;
    private String lastModified;
    private String youtubeTrailer;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStreamID() {
        return streamID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEpgChannelID() {
        return epgChannelID;
    }

    public void setEpgChannelID(String epgChannelID) {
        this.epgChannelID = epgChannelID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    public void setYoutubeTrailer(String youtubeTrailer) {
        this.youtubeTrailer = youtubeTrailer;
    }
}
