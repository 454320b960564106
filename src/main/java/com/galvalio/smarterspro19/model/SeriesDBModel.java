/*
 * Holds one series row: its number, name, stream type, numeric series id, cover and backdrop
 * images, plot, credits, genre, dates, rating, category and trailer value. Each field has a
 * matching pair of accessors with no conversion, so values come back exactly as stored.
 */
package com.galvalio.smarterspro19.model;

public class SeriesDBModel {
    /**
     * Unlike the int num of RecentMoviesInfoModel and SearchMoviesSeriesModelClass, this number is
     * a String, so sorting by it is lexical: "10" sorts before "9" unless the values are parsed
     * first.
     */
    private String num;
    private String name;
    private String streamType;
    /**
     * An int that defaults to 0, while categoryId and num are Strings, so code that matches series
     * to other rows by id must convert between the two types.
     */
    private int seriesID;
    private String cover;
    private String plot;
    private String cast;
    private String director;
    private String genre;
    private String releaseDate;
    /**
     * The snake_case name carries into getLast_modified and setLast_modified, so renaming the
     * field means changing every caller of those accessors.
     */
    private String last_modified;
    private String rating;
    private String categoryId;
    private String youTubeTrailer;
    private String backdrop;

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

    public int getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(int seriesID) {
        this.seriesID = seriesID;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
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

    public String getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getYouTubeTrailer() {
        return youTubeTrailer;
    }

    public void setYouTubeTrailer(String youTubeTrailer) {
        this.youTubeTrailer = youTubeTrailer;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }
}
