// Stand-in for AWS AppSync (com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers): the stand-in has no cache.
package com.amazonaws.mobileconnectors.appsync.fetcher;

import com.apollographql.apollo.fetcher.ResponseFetcher;

public final class AppSyncResponseFetchers {
    /**
     * Empty here; it picks no source.
     */
    public static final ResponseFetcher NETWORK_ONLY = new ResponseFetcher() {
    };

    private AppSyncResponseFetchers() {
    }
}
