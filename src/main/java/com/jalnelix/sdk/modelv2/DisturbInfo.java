/*
 * Holds appStatus, callStatus and roomId for one entry, the element type of DisturbData's list.
 * roomId is not checked for duplicates across entries.
 */
package com.jalnelix.sdk.modelv2;

public class DisturbInfo {
    private String appStatus;
    private String callStatus;
    private String roomId;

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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
