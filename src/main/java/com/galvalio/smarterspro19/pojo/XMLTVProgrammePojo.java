/*
 * Mutable holder for one programme read from an XMLTV guide, filled through setters and read back
 * through getters. Every field, times included, is kept as text.
 */
package com.galvalio.smarterspro19.pojo;

/** One programme of an XMLTV guide. */
public class XMLTVProgrammePojo {
    private String title;
    /**
     * start/stop and startTimeStamp/endTimeStamp are independent fields with nothing here deriving
     * one pair from the other, so code that sets one pair must keep the other pair consistent.
     */
    private String start;
    private String stop;
    private String desc;
    private String channel;
    private String startTimeStamp;
    private String endTimeStamp;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(String startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public String getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(String endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }
}
