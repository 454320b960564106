/*
 * Gson maps a response object's devicename and mac keys into these two fields. There are no
 * setters or constructor, so the values come only from Gson's reflective deserialization.
 */
package com.galvalio.smarterspro19.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillingDeviceInfo {
    @SerializedName("devicename")
    @Expose
    private String devicename;
    @SerializedName("mac")
    @Expose
    private String mac;

    public String getDevicename() {
        return devicename;
    }

    public String getMac() {
        return mac;
    }
}
