/*
 * Holds the result, message and sc strings of a login reply, each null when its key is missing.
 */
package com.galvalio.smarterspro19.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillingLoginClientCallback {
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("sc")
    @Expose
    private String sc;
    /**
     * Typed as Object, so Gson keeps whatever JSON arrives: an object becomes a map, an array a
     * list, and a number a Double.
     */
    @SerializedName("data")
    @Expose
    private Object data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getSc() {
        return sc;
    }

    public Object getData() {
        return data;
    }
}
