/*
 * Bean pairing a category ID and name with an int counter. The strings are null until set, while
 * the counter starts at 0.
 */
package com.galvalio.smarterspro19.model;

public class LiveStreamCategoryIdDBModel {
    private String liveStreamCategoryID;
    private String liveStreamCategoryName;
    private int liveStreamCounter;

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

    /**
     * Takes any int, negatives included; nothing here increments or bounds it.
     */
    public void setLiveStreamCounter(int liveStreamCounter) {
        this.liveStreamCounter = liveStreamCounter;
    }
}
