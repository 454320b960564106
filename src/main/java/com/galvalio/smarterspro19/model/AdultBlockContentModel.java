/*
 * Bean holding one category ID string, which is null until setCategoryID is called.
 */
package com.galvalio.smarterspro19.model;

public class AdultBlockContentModel {
    private String categoryID;

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }
}
