package com.jalnelix.sdk.modelv2;

public class DisturbData {
    private String appStatus;
    private String callStatus;
    private String roomDisturbList;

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

    public String getRoomDisturbList() {
        return roomDisturbList;
    }

    public void setRoomDisturbList(String roomDisturbList) {
        this.roomDisturbList = roomDisturbList;
    }
}
