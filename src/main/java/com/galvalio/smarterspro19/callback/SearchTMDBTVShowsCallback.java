/*
 * Gson model of a TV search reply: total_results and the results array, with each result reduced
 * to id, name and original_name. A key missing from the reply leaves its field null, and that
 * includes the results list itself.
 */
package com.galvalio.smarterspro19.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of TMDB search/tv. */
public class SearchTMDBTVShowsCallback {
    @SerializedName("total_results")
    @Expose
    private Integer totalResults;
    @SerializedName("results")
    @Expose
    private List<Result> results;

    public Integer getTotalResults() {
        return totalResults;
    }

    public List<Result> getResults() {
        return results;
    }

    /**
     * Only these three keys of each result are mapped; Gson ignores every other key in the JSON.
     */
    public static class Result {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("original_name")
        @Expose
        private String originalName;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOriginalName() {
            return originalName;
        }
    }
}
