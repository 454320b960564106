/*
 * Gson model of one category with its id and name as strings;
 * LiveStreamDBHandler.addMovieCategories stores both under kind "movie".
 */
package com.galvalio.smarterspro19.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One entry of get_vod_categories. */
public class VodCategoriesCallback {
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
