/*
 * Gson fills data from the reply's "data" array of BillingDeviceInfo entries. When that key is
 * absent, getData returns null rather than an empty list.
 */
package com.galvalio.smarterspro19.callback;

import com.galvalio.smarterspro19.pojo.BillingDeviceInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillingGetDevicesCallback {
    @SerializedName("data")
    @Expose
    private List<BillingDeviceInfo> data;

    public List<BillingDeviceInfo> getData() {
        return data;
    }
}
