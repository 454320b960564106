/*
 * Gson model of a credits reply that keeps, for each cast member, only name, character and
 * profile_path. Every other key is dropped during parsing, and any absent key reads as null.
 */
package com.galvalio.smarterspro19.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of TMDB tv/{id}/credits. */
public class TMDBCastsCallback {
    /**
     * Null rather than an empty list when the reply has no cast key.
     */
    @SerializedName("cast")
    @Expose
    private List<Cast> cast;

    public List<Cast> getCast() {
        return cast;
    }

    public static class Cast {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("character")
        @Expose
        private String character;
        @SerializedName("profile_path")
        @Expose
        private String profilePath;

        public String getName() {
            return name;
        }

        public String getCharacter() {
            return character;
        }

        public String getProfilePath() {
            return profilePath;
        }
    }
}
