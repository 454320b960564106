/*
 * Holds one password row: a user detail string, the password and an int user id. Each value is
 * read and written through plain accessors, with no checks.
 */
package com.galvalio.smarterspro19.model;

public class PasswordDBModel {
    private String userDetail;
    private String userPassword;
    private int userId;

    public String getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(String userDetail) {
        this.userDetail = userDetail;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
