/*
 * Plain mutable holder with one getter and one setter per field and no serialization annotations.
 * Every field is a String or a wrapper type, so a field whose setter was never called reads as
 * null rather than zero or an empty string.
 */
package com.galvalio.smarterspro19.callback;

/** One season of get_series_info, filled from its JSON by the series screens. */
public class SeasonsDetailCallback {
    private String airDate;
    /**
     * Integer rather than int, so an unknown episode count can stay null instead of becoming 0.
     */
    private Integer episodeCount;
    private Integer id;
    private String name;
    private String overview;
    /**
     * Kept apart from id, so callers can order or look up seasons by their number without relying
     * on the row id.
     */
    private Integer seasonNumber;
    private String cover;
    private String coverBig;

    public String getAirDate() {
        return airDate;
    }

    public void setAirDate(String airDate) {
        this.airDate = airDate;
    }

    public Integer getEpisodeCount() {
        return episodeCount;
    }

    public void setEpisodeCount(Integer episodeCount) {
        this.episodeCount = episodeCount;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverBig() {
        return coverBig;
    }

    public void setCoverBig(String coverBig) {
        this.coverBig = coverBig;
    }
}
