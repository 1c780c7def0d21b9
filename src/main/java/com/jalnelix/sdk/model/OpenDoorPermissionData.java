/*
 * Holds five strings, one each for bluetooth, app, totp, password and video door opening, each
 * stored and returned unchanged.
 */
package com.jalnelix.sdk.model;

public class OpenDoorPermissionData {
    /**
     * Each value is a String rather than a boolean, so checking one means comparing text, and an
     * unset one reads as null.
     */
    private String bluetoothOpenDoor;
    private String appOpenDoor;
    /**
     * The five setters are independent, so any combination can be set and none is required.
     */
    private String totpOpenDoor;
    private String passwordOpenDoor;
    private String videoOpenDoor;

    public String getBluetoothOpenDoor() {
        return bluetoothOpenDoor;
    }

    public void setBluetoothOpenDoor(String bluetoothOpenDoor) {
        this.bluetoothOpenDoor = bluetoothOpenDoor;
    }

    public String getAppOpenDoor() {
        return appOpenDoor;
    }

    public void setAppOpenDoor(String appOpenDoor) {
        this.appOpenDoor = appOpenDoor;
    }

    public String getTotpOpenDoor() {
        return totpOpenDoor;
    }

    public void setTotpOpenDoor(String totpOpenDoor) {
        this.totpOpenDoor = totpOpenDoor;
    }

    public String getPasswordOpenDoor() {
        return passwordOpenDoor;
    }

    public void setPasswordOpenDoor(String passwordOpenDoor) {
        this.passwordOpenDoor = passwordOpenDoor;
    }

    public String getVideoOpenDoor() {
        return videoOpenDoor;
    }

    public void setVideoOpenDoor(String videoOpenDoor) {
        this.videoOpenDoor = videoOpenDoor;
    }
}
