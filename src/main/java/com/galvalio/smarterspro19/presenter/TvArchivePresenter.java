/*
 * Requests the archive table for one live stream and forwards the parsed LiveStreamsEpgCallback to
 * a LiveStreamsEpgInterface. Both public methods send the same request, built from the content
 * type, username, password, the simple-data-table action and streamId. They differ only in which
 * listener method receives the result and which caller values are handed back with it unchanged.
 * Each call reports atStart first, then onFinish before the result or the failure once Retrofit
 * answers.
 */
package com.galvalio.smarterspro19.presenter;

import android.content.Context;

import com.galvalio.smarterspro19.callback.LiveStreamsEpgCallback;
import com.galvalio.smarterspro19.interfaces.LiveStreamsEpgInterface;
import com.galvalio.smarterspro19.utils.AppConst;
import com.galvalio.smarterspro19.utils.Common;
import com.galvalio.smarterspro19.webrequest.RetrofitPost;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class TvArchivePresenter {
    private final Context context;
    private final LiveStreamsEpgInterface liveStreamsEpgInterface;

    public TvArchivePresenter(@NotNull Context context, @NotNull LiveStreamsEpgInterface liveStreamsEpgInterface) {
        this.context = context;
        this.liveStreamsEpgInterface = liveStreamsEpgInterface;
    }

    public final void getTvArchive(@Nullable String username, @Nullable String password, int streamId,
                                   @Nullable String $opened_channel_id, @Nullable String $opened_stream_id,
                                   @Nullable String $opened_num, @Nullable String $opened_channel_name,
                                   @Nullable String $opened_channel_icon, @Nullable String $opened_channel_duration) {
        // atStart runs before the Retrofit check; when Common returns no Retrofit, no onFinish or
        // onFailed follows.
        liveStreamsEpgInterface.atStart();
        Retrofit retrofit = Common.INSTANCE.retrofitObject(context);
        if (retrofit != null) {
            RetrofitPost categoryList = (RetrofitPost) retrofit.create(RetrofitPost.class);
            // Only username, password and streamId shape the request; the $opened_ values are
            // captured by the callback and returned to the listener exactly as passed.
            final Call<LiveStreamsEpgCallback> callback = categoryList.getTVArchive(AppConst.INSTANCE.getCONTENT_TYPE(), username, password, AppConst.INSTANCE.getACTION_GET_SIMPLE_DATA_TABLE(), streamId);
            if (callback != null) {
                callback.enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NotNull Call<LiveStreamsEpgCallback> call, @NotNull Response<LiveStreamsEpgCallback> response) {
                        // onFinish comes first on every response, before either the data or the
                        // error.
                        liveStreamsEpgInterface.onFinish();
                        try {
                            // A 2xx status is forwarded even when its body is null, so
                            // liveStreamsEpg must handle a null body.
                            if (response.isSuccessful()) {
                                liveStreamsEpgInterface.liveStreamsEpg(response.body(), $opened_channel_id, $opened_stream_id, $opened_num, $opened_channel_name, $opened_channel_icon, $opened_channel_duration);
                            } else {
                                // Retrofit leaves body() null for non-2xx responses, so in
                                // practice every unsuccessful status is reported as
                                // INVALID_REQUEST.
                                if (response.body() == null) {
                                    liveStreamsEpgInterface.onFailed(AppConst.INSTANCE.getINVALID_REQUEST());
                                }
                            }
                        } catch (Exception ignored) {
                            // This also catches exceptions thrown by the listener's own
                            // liveStreamsEpg, which then receives onFailed after its partial
                            // handling.
                            liveStreamsEpgInterface.onFailed(AppConst.INSTANCE.getINVALID_REQUEST());
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<LiveStreamsEpgCallback> call, @NotNull Throwable t) {
                        liveStreamsEpgInterface.onFinish();
                        // Passes the throwable's message, which may be null.
                        liveStreamsEpgInterface.onFailed(t.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Sends the same request as getTvArchive; the other arguments, including streamId and the two
     * event timestamps, which may be null, go back to liveStreamsEpgNew untouched.
     */
    public final void getTvArchiveNew(@Nullable String username, @Nullable String password, @Nullable String selectedPlayer,
                                      int streamId, @Nullable String num, @Nullable String name, @Nullable String epgChannelId,
                                      @Nullable String channelLogo, @Nullable String openedCategoryId, @Nullable String videoUrl,
                                      @Nullable String catId, @Nullable String tvArchive, @Nullable String tvArchiveDuration,
                                      @Nullable String extra1, @Nullable String extra2, @Nullable String extra3,
                                      @Nullable Long selectedEventStartTimeStamp, @Nullable Long selectedEventEndTimeStamp) {
        // As in getTvArchive, nothing follows atStart when Common returns no Retrofit.
        liveStreamsEpgInterface.atStart();
        Retrofit retrofit = Common.INSTANCE.retrofitObject(context);
        if (retrofit != null) {
            RetrofitPost categoryList = retrofit.create(RetrofitPost.class);
            final Call<LiveStreamsEpgCallback> callback = categoryList.getTVArchive(AppConst.INSTANCE.getCONTENT_TYPE(), username, password, AppConst.INSTANCE.getACTION_GET_SIMPLE_DATA_TABLE(), streamId);
            if (callback != null) {
                callback.enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NotNull Call<LiveStreamsEpgCallback> call, @NotNull Response<LiveStreamsEpgCallback> response) {
                        liveStreamsEpgInterface.onFinish();
                        try {
                            if (response.isSuccessful()) {
                                // A 2xx status with a null body still reaches liveStreamsEpgNew.
                                liveStreamsEpgInterface.liveStreamsEpgNew(response.body(), selectedPlayer, streamId, num, name, epgChannelId, channelLogo,
                                        openedCategoryId, videoUrl, catId, tvArchive, tvArchiveDuration, extra1, extra2, extra3,
                                        selectedEventStartTimeStamp, selectedEventEndTimeStamp);
                            } else {
                                // Non-2xx responses carry a null body here, so they end in
                                // INVALID_REQUEST.
                                if (response.body() == null) {
                                    liveStreamsEpgInterface.onFailed(AppConst.INSTANCE.getINVALID_REQUEST());
                                }
                            }
                        } catch (Exception ignored) {
                            // This also covers exceptions thrown from inside liveStreamsEpgNew
                            // itself.
                            liveStreamsEpgInterface.onFailed(AppConst.INSTANCE.getINVALID_REQUEST());
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<LiveStreamsEpgCallback> call, @NotNull Throwable t) {
                        liveStreamsEpgInterface.onFinish();
                        // The message may be null, for example on some network errors.
                        liveStreamsEpgInterface.onFailed(t.getMessage());
                    }
                });
            }
        }
    }
}
