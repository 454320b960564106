/*
 * Pairs an int id, which is 0 until set, with an app name string that stays null until set.
 */
package com.galvalio.smarterspro19.model;

public class ExternalPlayerModelClass {
    private int id;
    private String appName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
