/*
 * TV-show search contract: lifecycle hooks, one method per TMDB result type (show search, casts,
 * trailers, genre and director info), and untyped result hooks that pass values as Object.
 */
package com.galvalio.smarterspro19.interfaces;

import com.galvalio.smarterspro19.callback.SearchTMDBTVShowsCallback;
import com.galvalio.smarterspro19.callback.TMDBCastsCallback;
import com.galvalio.smarterspro19.callback.TMDBTVShowsInfoCallback;
import com.galvalio.smarterspro19.callback.TMDBTrailerCallback;

public interface SearchTVShowsInterface {
    void atStart();

    void onFinish();

    void onFailed(String message);

    void getTVShowsInfo(SearchTMDBTVShowsCallback searchTMDBTVShowsCallback);

    void getTVShowCasts(TMDBCastsCallback tmdbCastsCallback);

    void getTrailerTVShows(TMDBTrailerCallback tmdbTrailerCallback);

    void getTVShowsGenreAndDirector(TMDBTVShowsInfoCallback tmdbTVShowsInfoCallback);

    /**
     * These three share one signature: a stream ID, an untyped value and a boolean status.
     */
    void OnSearchTVShowsCallbackMethod(String streamID, Object o, boolean liveStreamIDStatus);

    void OnTVShowCategorySearchTVShowsCallbackMethod(String streamID, Object o, boolean liveStreamIDStatus);

    void OnTVShowSearchShowsCallbackMethod(String streamID, Object o, boolean liveStreamIDStatus);

    void OnResultCallback(String aValue, Object bValue);

    /**
     * The resume variant also carries the container extension, the title and a time string.
     */
    void OnResultCallbackResumeEpisode(String episodeStreamID, String containerExtension, String title, Object object, String time);

    void OnResultCallbackSeasonChange(int seasonNumber);
}
