/*
 * Bean for one import status record. Its five strings start empty, so a fresh instance returns no
 * nulls; only a setter given null stores null.
 */
package com.galvalio.smarterspro19.model;

public class ImportStatusModel {
    private String type = "";
    private String status = "";
    /**
     * Date and time are separate free-form strings; nothing checks their format or combines them.
     */
    private String date = "";
    private String time = "";
    private String sourceRef = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSourceRef() {
        return sourceRef;
    }

    public void setSourceRef(String sourceRef) {
        this.sourceRef = sourceRef;
    }
}
