/*
 * Series result contract; episode info arrives as a raw Gson JsonElement, not as a bound model.
 */
package com.galvalio.smarterspro19.interfaces;

import com.google.gson.JsonElement;

public interface SeriesInterface {
    void atStart();

    void onFinish();

    void onFailed(String message);

    void getSeriesEpisodeInfo(JsonElement seriesInfo);

    void seriesError(String error);
}
