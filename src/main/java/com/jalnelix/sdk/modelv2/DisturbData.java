/*
 * Combines top-level appStatus and callStatus with a list of DisturbInfo entries that each carry
 * their own statuses and a roomId.
 */
package com.jalnelix.sdk.modelv2;

import java.util.List;

public class DisturbData {
    private String appStatus;
    private String callStatus;
    /**
     * Nothing keeps the list entries in step with the top-level statuses, and a list never set is
     * returned as null, not as an empty list.
     */
    private List<DisturbInfo> roomDisturbList;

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

    public List<DisturbInfo> getRoomDisturbList() {
        return roomDisturbList;
    }

    public void setRoomDisturbList(List<DisturbInfo> roomDisturbList) {
        this.roomDisturbList = roomDisturbList;
    }
}
