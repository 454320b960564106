/*
 * Bean for one EPG source row. Its accessors keep the snake_case field names, so getSource_type
 * and getDefault_source are the names to call.
 */
package com.galvalio.smarterspro19.model;

public class EPGSourcesModel {
    /**
     * Primitive int, 0 until set.
     */
    private int idAuto;
    private String name;
    private String source_type;
    /**
     * Kept as a plain String; nothing parses or checks it.
     */
    private String epgurl;
    /**
     * Stored as a String, not a boolean; nothing restricts its values.
     */
    private String default_source;

    public int getIdAuto() {
        return idAuto;
    }

    public void setIdAuto(int idAuto) {
        this.idAuto = idAuto;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getEpgurl() {
        return epgurl;
    }

    public void setEpgurl(String epgurl) {
        this.epgurl = epgurl;
    }

    public String getDefault_source() {
        return default_source;
    }

    public void setDefault_source(String default_source) {
        this.default_source = default_source;
    }
}
