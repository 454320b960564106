// Stand-in for AWS AppSync (com.amazonaws.mobileconnectors.appsync.AppSyncQueryCall): a query whose answer is known.
package com.amazonaws.mobileconnectors.appsync;

import android.os.Handler;
import android.os.Looper;

import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.fetcher.ResponseFetcher;

public class AppSyncQueryCall<T> implements GraphQLCall<T> {
    private final T data;

    AppSyncQueryCall(T data) {
        this.data = data;
    }

    /**
     * Ignored here; the call is returned unchanged, since nothing is cached.
     */
    public AppSyncQueryCall<T> responseFetcher(ResponseFetcher fetcher) {
        return this;
    }

    /** Answers on the main thread, after the caller's current work. */
    public void enqueue(GraphQLCall.Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(new Response<>(data)));
    }
}
