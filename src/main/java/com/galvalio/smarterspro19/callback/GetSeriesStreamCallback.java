/*
 * A read-only Gson model: each field is filled from the JSON key in its @SerializedName, is null
 * when that key is missing, and has only a getter.
 */
package com.galvalio.smarterspro19.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One entry of get_series. */
public class GetSeriesStreamCallback {
    /**
     * num and the ids are strings even when the reply sends numbers, because Gson reads a JSON
     * number into a String field as its text.
     */
    @SerializedName("num")
    @Expose
    private String num;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("series_id")
    @Expose
    private String seriesId;
    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("plot")
    @Expose
    private String plot;
    @SerializedName("cast")
    @Expose
    private String cast;
    @SerializedName("director")
    @Expose
    private String director;
    @SerializedName("genre")
    @Expose
    private String genre;
    /**
     * The key is camelCase "releaseDate", unlike the snake_case keys around it, and it must match
     * the reply exactly.
     */
    @SerializedName("releaseDate")
    @Expose
    private String releaseDate;
    @SerializedName("last_modified")
    @Expose
    private String lastModified;
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * rating and rating_5based are separate strings, and nothing here converts one into the other.
     */
    @SerializedName("rating_5based")
    @Expose
    private String rating5based;
    /**
     * Declared as a list, so Gson expects a JSON array here and throws JsonSyntaxException if the
     * key holds a single string.
     */
    @SerializedName("backdrop_path")
    @Expose
    private List<String> backdropPath;
    @SerializedName("youtube_trailer")
    @Expose
    private String youtubeTrailer;
    /**
     * The run time stays text, exactly as the reply gives it.
     */
    @SerializedName("episode_run_time")
    @Expose
    private String episodeRunTime;
    @SerializedName("category_id")
    @Expose
    private String categoryId;

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getCover() {
        return cover;
    }

    public String getPlot() {
        return plot;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getRating() {
        return rating;
    }

    public String getRating5based() {
        return rating5based;
    }

    public List<String> getBackdropPath() {
        return backdropPath;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    public String getEpisodeRunTime() {
        return episodeRunTime;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
