/*
 * Fetches EPG data for one channel from the EPG service through Retrofit and passes the result,
 * with the caller's calledFrom tag, to a SmartersEPGInterface listener. retrofitObject builds one
 * OkHttpClient and one Retrofit on first use and caches both, so every request from this presenter
 * shares one client and its dispatcher. getSmartersEPG first cancels the previous call and
 * everything still on that dispatcher, then enqueues a new call and keeps it in callEPG.
 * Exceptions are swallowed throughout.
 */
package com.galvalio.smarterspro19.presenter;

import retrofit2.converter.gson.GsonConverterFactory;

import android.content.Context;

import com.galvalio.smarterspro19.R;
import com.galvalio.smarterspro19.interfaces.SmartersEPGInterface;
import com.galvalio.smarterspro19.model.SmartersEPGResponseModel;
import com.galvalio.smarterspro19.utils.AppConst;
import com.galvalio.smarterspro19.webrequest.RetrofitPost;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class SmartersEPGPresenter {

    private final Context context;

    private Retrofit retrofit;
    private OkHttpClient okHttpClientEPG;

    /**
     * Holds the last call enqueued by getSmartersEPG, so the next request can cancel it.
     */
    private Call<SmartersEPGResponseModel> callEPG;
    /**
     * Used for the connect, read and write timeouts alike, in seconds.
     */
    private static final long TIME_OUT_SECOND = 60L;

    private SmartersEPGInterface smartersEPGInterface;

    @Nullable
    public final Retrofit retrofitObject() {
        // Each object is built only while its field is null, so the base URL from AppConst is read
        // once and later changes to it do not reach this instance. If building throws, null is
        // returned; a client built before the failure stays cached, and only the Retrofit is
        // rebuilt on the next call.
        try {
            if (okHttpClientEPG == null) {
                okHttpClientEPG = new OkHttpClient.Builder()
                        .connectTimeout(TIME_OUT_SECOND, TimeUnit.SECONDS)
                        .readTimeout(TIME_OUT_SECOND, TimeUnit.SECONDS)
                        .writeTimeout(TIME_OUT_SECOND, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build();
            }
            if (retrofit == null) {
                // GsonConverterFactory supplies the converter factory for the response models
                retrofit = new Retrofit.Builder()
                        .baseUrl(AppConst.INSTANCE.getSMARTERSEPGURL())
                        .client(okHttpClientEPG)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }
        } catch (Exception e) {
            return null;
        }
        return retrofit;
    }

    public SmartersEPGPresenter(Context context, SmartersEPGInterface smartersEPGInterface) {
        this.context = context;
        this.smartersEPGInterface = smartersEPGInterface;
    }

    public final void getSmartersEPG(@NotNull String epgChannelID, @NotNull String dayCount, @NotNull String calledFrom) {
        try {
            // Cancelling an OkHttp call makes its callback run onFailure, so the listener may get
            // onFailed carrying the earlier request's calledFrom tag.
            if (callEPG != null) {
                callEPG.cancel();
            }
            if (okHttpClientEPG != null) {
                // Releases what the client still holds from earlier requests
                Dispatcher clientResources = okHttpClientEPG.dispatcher();
                if (clientResources != null) {
                    // cancelAll stops every queued and running call on this client, not only
                    // callEPG.
                    clientResources.cancelAll();
                }
            }
        } catch (Exception ignored) {
        }
        try {
            RetrofitPost smartersEPGResponse = null;
            Call<SmartersEPGResponseModel> epgCall = null;
            Retrofit retrofit = retrofitObject();
            if (retrofit != null) {
                smartersEPGResponse = retrofit.create(RetrofitPost.class);
            }
            if (smartersEPGResponse != null) {
                epgCall = smartersEPGResponse.getSmartersEPG(AppConst.INSTANCE.getSMARTERSEPGAPIKEY(), epgChannelID, dayCount);
            }
            // Stored before enqueue so a later getSmartersEPG can cancel it; it becomes null when
            // no Retrofit or service could be made, and in that case the listener hears nothing.
            callEPG = epgCall;
            if (epgCall != null) {
                epgCall.enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NotNull Call<SmartersEPGResponseModel> call, @NotNull Response<SmartersEPGResponseModel> response) {
                        try {
                            // Needs both a 2xx status and a parsed body, so a 2xx with an empty
                            // body is reported as a failure.
                            if (response.body() != null && response.isSuccessful()) {
                                if (smartersEPGInterface != null) {
                                    smartersEPGInterface.onReceiveSmartersEPG(response.body(), calledFrom);
                                }
                            } else {
                                if (smartersEPGInterface != null) {
                                    // The message is null when the context or its resources are
                                    // missing, so listeners must accept a null message.
                                    smartersEPGInterface.onFailed(context != null && context.getResources() != null ? context.getResources().getString(R.string.something_wrong) : null, calledFrom);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<SmartersEPGResponseModel> call, @NotNull Throwable t) {
                        if (smartersEPGInterface != null) {
                            // Network and parse errors, and cancellation, all reach the listener
                            // as the same generic message.
                            smartersEPGInterface.onFailed(context != null && context.getResources() != null ? context.getResources().getString(R.string.something_wrong) : null, calledFrom);
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }
}
