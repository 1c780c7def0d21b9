/*
 * Groups a list of per-room DisturbInfo entries with top-level appStatus and callStatus strings,
 * the same two status names that each DisturbInfo also carries.
 */
package com.jalnelix.sdk.model;

import java.util.List;

public class DisturbData {
    /**
     * The list is stored and returned by reference, not copied, and stays null until set.
     */
    private List<DisturbInfo> roomDisturbList;
    private String appStatus;
    private String callStatus;

    public List<DisturbInfo> getRoomDisturbList() {
        return roomDisturbList;
    }

    public void setRoomDisturbList(List<DisturbInfo> roomDisturbList) {
        this.roomDisturbList = roomDisturbList;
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
