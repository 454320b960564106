/*
 * Sends one series-info request with the login credentials and the series id, and hands the raw
 * JSON tree back through SeriesInterface without parsing it.
 */
package com.galvalio.smarterspro19.presenter

import android.content.Context
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.webrequest.RetrofitPost
import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Fetches a series' seasons and episodes (the panel's get_series_info) for the series screens. */
class SeriesPresenter(private val context: Context, private val seriesInterface: SeriesInterface) {

    fun getSeriesEpisode(username: String?, password: String?, seriesID: String?) {
        seriesInterface.atStart()
        // The Retrofit instance comes from Common.retrofitObject, so the base URL and the thread
        // that runs the callbacks are decided there, not here.
        Common.retrofitObject(context).create(RetrofitPost::class.java)
            .seriesInfo(AppConst.CONTENT_TYPE, username, password, AppConst.ACTION_GET_SERIES_INFO, seriesID)
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    seriesInterface.onFinish()
                    // Errors take two routes: an HTTP error or an empty body goes to seriesError
                    // with AppConst.INVALID_REQUEST, while a transport failure goes to onFailed
                    // with the exception message, which may be null.
                    if (response.isSuccessful && response.body() != null) {
                        seriesInterface.getSeriesEpisodeInfo(response.body())
                    } else {
                        seriesInterface.seriesError(AppConst.INVALID_REQUEST)
                    }
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    seriesInterface.onFinish()
                    seriesInterface.onFailed(t.message)
                }
            })
    }
}
