/*
 * Holds a single password status string, which stays null until setPasswordStatus is called.
 */
package com.galvalio.smarterspro19.model;

public class PasswordStatusDBModel {
    private String passwordStatus;

    public String getPasswordStatus() {
        return passwordStatus;
    }

    public void setPasswordStatus(String passwordStatus) {
        this.passwordStatus = passwordStatus;
    }
}
