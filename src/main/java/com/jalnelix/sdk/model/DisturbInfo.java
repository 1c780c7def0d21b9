/*
 * Holds one room's id with its appStatus and callStatus strings, and DisturbData collects these in
 * roomDisturbList.
 */
package com.jalnelix.sdk.model;

public class DisturbInfo {
    /**
     * No equals is overridden, so finding an entry in a list by content means the caller must
     * compare roomId itself.
     */
    private String roomId;
    private String appStatus;
    private String callStatus;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }
}
