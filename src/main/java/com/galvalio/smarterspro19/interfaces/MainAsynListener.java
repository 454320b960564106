/*
 * Success receives the typed result, the API id and a status; errors receive only the id.
 */
package com.galvalio.smarterspro19.interfaces;

public interface MainAsynListener<T> {
    void onPostSuccess(T result, int whichApi, boolean status);

    void onPostError(int whichApi);
}
