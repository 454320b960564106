/*
 * Holds one boxed Integer stream ID that is null until set, so unboxing it before then throws.
 */
package com.galvalio.smarterspro19.model;

public class FavouriteDBModel {
    private Integer streamID;

    public Integer getStreamID() {
        return streamID;
    }

    public void setStreamID(Integer streamID) {
        this.streamID = streamID;
    }
}
