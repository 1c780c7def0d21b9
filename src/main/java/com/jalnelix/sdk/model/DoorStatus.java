/*
 * Reports a result for one door as door_guid, message and success strings.
 */
package com.jalnelix.sdk.model;

public class DoorStatus {
    private String door_guid;
    private String message;
    /**
     * success is a String, not a boolean, so a caller checks its text rather than testing it
     * directly.
     */
    private String success;

    public String getDoor_guid() {
        return door_guid;
    }

    public void setDoor_guid(String door_guid) {
        this.door_guid = door_guid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
