/*
 * Carries one saved login profile: a display name, credentials, two portal values, a type, a MAC
 * address, a serial number and an icon. It only stores and returns these values, with no checks or
 * conversion.
 */
package com.galvalio.smarterspro19.model;

public class MultiUserDBModel {
    private int autoId;
    private String name;
    private String username;
    private String password;
    private String magportal;
    private String type;
    private String magportal2;
    private String macAddress;
    private String serialNumber;
    private String playlistIcon;

    /**
     * Leaves every String null and autoId at 0, so the setters fill the profile one value at a
     * time.
     */
    public MultiUserDBModel() {
    }

    /**
     * Fills every field except autoId, which stays 0 until setAutoId is called. All nine
     * parameters are Strings, so swapping two arguments at a call site still compiles but stores
     * the values in the wrong fields.
     */
    public MultiUserDBModel(String name, String username, String password, String magportal, String type,
                            String magportal2, String macAddress, String serialNumber, String playlistIcon) {
        this.name = name;
        this.username = username;
        this.password = password;
        this.magportal = magportal;
        this.type = type;
        this.magportal2 = magportal2;
        this.macAddress = macAddress;
        this.serialNumber = serialNumber;
        this.playlistIcon = playlistIcon;
    }

    public int getAutoId() {
        return autoId;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMagportal() {
        return magportal;
    }

    public void setMagportal(String magportal) {
        this.magportal = magportal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMagportal2() {
        return magportal2;
    }

    public void setMagportal2(String magportal2) {
        this.magportal2 = magportal2;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getPlaylistIcon() {
        return playlistIcon;
    }

    public void setPlaylistIcon(String playlistIcon) {
        this.playlistIcon = playlistIcon;
    }
}
