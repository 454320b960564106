// Stand-in for Apollo, as bundled with AWS AppSync (com.apollographql.apollo.api.Response): a query's answer.
package com.apollographql.apollo.api;

public final class Response<T> {
    private final T data;

    /**
     * Carries no errors, unlike Apollo's Response.
     */
    public Response(T data) {
        this.data = data;
    }

    public T data() {
        return data;
    }
}
