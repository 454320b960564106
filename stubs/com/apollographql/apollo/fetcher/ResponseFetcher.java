// Stand-in for Apollo, as bundled with AWS AppSync (com.apollographql.apollo.fetcher.ResponseFetcher): where an answer comes from.
package com.apollographql.apollo.fetcher;

/**
 * Empty here; Apollo's supplies an interceptor.
 */
public interface ResponseFetcher {
}
