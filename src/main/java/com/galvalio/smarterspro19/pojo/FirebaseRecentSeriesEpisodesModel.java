/*
 * A mutable bean for one watched episode: its ids, progress, season, name and thumbnail. The
 * public no-argument constructor and getter/setter pairs are what Firebase's object mapping uses
 * to build and write it.
 */
package com.galvalio.smarterspro19.pojo;

/** One watched episode under <root>/Recent/Series in Firebase. */
public class FirebaseRecentSeriesEpisodesModel {
    private String seriesID;
    private String episodeID;
    /**
     * Both progress fields are boxed Longs, so they stay null when absent, and readers must check
     * them before unboxing.
     */
    private Long episodeElapsedTime;
    private Long episodeTotalDuration;
    private String lastWatched;
    /**
     * The season is kept as a String here, unlike VideoInfo's Int? seasonNum, so moving a value
     * between the two needs a conversion.
     */
    private String seasonNum;
    private String episodeName;
    private String episodeThumbnail;

    public String getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }

    public String getEpisodeID() {
        return episodeID;
    }

    public void setEpisodeID(String episodeID) {
        this.episodeID = episodeID;
    }

    public Long getEpisodeElapsedTime() {
        return episodeElapsedTime;
    }

    public void setEpisodeElapsedTime(Long episodeElapsedTime) {
        this.episodeElapsedTime = episodeElapsedTime;
    }

    public Long getEpisodeTotalDuration() {
        return episodeTotalDuration;
    }

    public void setEpisodeTotalDuration(Long episodeTotalDuration) {
        this.episodeTotalDuration = episodeTotalDuration;
    }

    /**
     * Getter for lastWatched; it returns the stored String unchanged, not a boolean.
     */
    public String isLastWatched() {
        return lastWatched;
    }

    public void setLastWatched(String lastWatched) {
        this.lastWatched = lastWatched;
    }

    public String getSeasonNum() {
        return seasonNum;
    }

    public void setSeasonNum(String seasonNum) {
        this.seasonNum = seasonNum;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public String getEpisodeThumbnail() {
        return episodeThumbnail;
    }

    public void setEpisodeThumbnail(String episodeThumbnail) {
        this.episodeThumbnail = episodeThumbnail;
    }
}
