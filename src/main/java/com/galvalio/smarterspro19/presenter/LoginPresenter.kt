/*
 * Builds a new Retrofit client for each check from the saved base URL, posts the credentials, and
 * reports back through LoginInterface. Every call reports atStart first, then exactly one
 * onFinish, followed by either validateLogin with the parsed body or onFailed with a message.
 */
package com.galvalio.smarterspro19.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.callback.LoginCallback
import com.galvalio.smarterspro19.interfaces.LoginInterface
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.webrequest.RetrofitPost
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Checks a playlist's user and password against the panel at the server URL typed at login (the
 * login preferences' LOGIN_PREF_SERVER_URL_MAG).
 */
class LoginPresenter(private val loginInterface: LoginInterface, private val context: Context) {

    fun validateLogin(username: String?, password: String?) {
        loginInterface.atStart()
        // getString is given a non-null default, so the !! holds. Retrofit's baseUrl needs an
        // http(s) URL ending in '/', or it throws before any callback runs.
        val serverUrl = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "")!!
        val retrofit = Retrofit.Builder().baseUrl(serverUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
        retrofit.create(RetrofitPost::class.java)
            .validateLogin(AppConst.CONTENT_TYPE, username, password)
            .enqueue(object : Callback<LoginCallback> {
                override fun onResponse(call: Call<LoginCallback>, response: Response<LoginCallback>) {
                    loginInterface.onFinish()
                    // An HTTP error and an empty body are not told apart: both go to onFailed with
                    // the same message. The second argument of validateLogin is null on this path.
                    if (response.isSuccessful && response.body() != null) {
                        loginInterface.validateLogin(response.body(), null)
                    } else {
                        loginInterface.onFailed(context.getString(R.string.invalid_server_response))
                    }
                }

                override fun onFailure(call: Call<LoginCallback>, t: Throwable) {
                    loginInterface.onFinish()
                    // t.message may be null and is passed on as is.
                    loginInterface.onFailed(t.message)
                }
            })
    }
}
