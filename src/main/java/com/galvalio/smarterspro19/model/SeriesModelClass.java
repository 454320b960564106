/*
 * Groups series rows under one category, with the category's id, name and counter and a position
 * index, in the same layout MoviesModelClass uses for movie rows. It only stores what its setters
 * receive.
 */
package com.galvalio.smarterspro19.model;

import java.util.ArrayList;

public class SeriesModelClass {
    /**
     * Boxed Integer that stays null until set, so callers must check it before unboxing.
     */
    private Integer currentIndexPosition;
    private String liveStreamCategoryID;
    private String liveStreamCategoryName;
    private int liveStreamCounter;
    /**
     * Starts empty, and getSeriesList returns this same list, so adding to the result changes this
     * object; setSeriesList replaces it, even with null.
     */
    private ArrayList<SeriesDBModel> seriesList = new ArrayList<>();

    public Integer getCurrentIndexPosition() {
        return currentIndexPosition;
    }

    public void setCurrentIndexPosition(Integer currentIndexPosition) {
        this.currentIndexPosition = currentIndexPosition;
    }

    public String getLiveStreamCategoryID() {
        return liveStreamCategoryID;
    }

    public void setLiveStreamCategoryID(String liveStreamCategoryID) {
        this.liveStreamCategoryID = liveStreamCategoryID;
    }

    public String getLiveStreamCategoryName() {
        return liveStreamCategoryName;
    }

    public void setLiveStreamCategoryName(String liveStreamCategoryName) {
        this.liveStreamCategoryName = liveStreamCategoryName;
    }

    public int getLiveStreamCounter() {
        return liveStreamCounter;
    }

    public void setLiveStreamCounter(int liveStreamCounter) {
        this.liveStreamCounter = liveStreamCounter;
    }

    public ArrayList<SeriesDBModel> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(ArrayList<SeriesDBModel> seriesList) {
        this.seriesList = seriesList;
    }
}
