/*
 * Gson fills the list from the "epg_listings" array. When that key is absent, getEpgListingPojos
 * returns null, so callers must check before iterating.
 */
package com.galvalio.smarterspro19.callback;

import com.galvalio.smarterspro19.pojo.EpgListingPojo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of get_short_epg and get_simple_data_table. */
public class LiveStreamsEpgCallback {
    @SerializedName("epg_listings")
    @Expose
    private List<EpgListingPojo> epgListingPojos;

    public List<EpgListingPojo> getEpgListingPojos() {
        return epgListingPojos;
    }
}
