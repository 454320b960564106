// Stand-in for Apollo, as bundled with AWS AppSync (com.apollographql.apollo.GraphQLCall): the answer's callback.
package com.apollographql.apollo;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

/**
 * Declares no enqueue or cancel, unlike Apollo's.
 */
public interface GraphQLCall<T> {

    interface Callback<T> {
        void onResponse(Response<T> response);

        void onFailure(ApolloException e);
    }
}
