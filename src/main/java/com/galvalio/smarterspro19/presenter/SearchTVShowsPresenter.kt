/*
 * Each public lookup builds a TMDB client through Common and starts one request. The result goes
 * through a shared enqueue helper that reports atStart, then onFinish, then either the matching
 * success callback or onFailed.
 */
package com.galvalio.smarterspro19.presenter

import android.content.Context
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.interfaces.SearchTVShowsInterface
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.webrequest.RetrofitPost
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Looks a series up on TMDB (search, then credits) for the series details screen. */
class SearchTVShowsPresenter(private val context: Context, private val searchTVShowsInterface: SearchTVShowsInterface) {

    /**
     * A new service proxy is created for every request; nothing is cached between calls.
     */
    private fun api(): RetrofitPost = Common.retrofitObjectTMDB(context).create(RetrofitPost::class.java)

    fun getTVShowsInfo(title: String?) {
        enqueue(api().searchTVShows(AppConst.TMDB_API_KEY, title)) { searchTVShowsInterface.getTVShowsInfo(it) }
    }

    fun getTVShowsCast(id: Int) {
        enqueue(api().tvShowCasts(id, AppConst.TMDB_API_KEY)) { searchTVShowsInterface.getTVShowCasts(it) }
    }

    /**
     * Works for any response type; onBody only receives a body already checked to be non-null, so
     * callers need no null handling.
     */
    private fun <T> enqueue(call: Call<T>, onBody: (T) -> Unit) {
        searchTVShowsInterface.atStart()
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                searchTVShowsInterface.onFinish()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    onBody(body)
                } else {
                    // A non-2xx status and a null body give the same generic message.
                    searchTVShowsInterface.onFailed(context.getString(R.string.something_wrong))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                searchTVShowsInterface.onFinish()
                // onFailed may receive null when the throwable carries no message.
                searchTVShowsInterface.onFailed(t.message)
            }
        })
    }
}
