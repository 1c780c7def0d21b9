/*
 * Plain holder for two string statuses with getters and setters; both stay null until set, and no
 * value is checked.
 */
package com.jalnelix.sdk.model;

public class AllDisturbData {
    private String disturbStatus;
    private String callStatus;

    public String getDisturbStatus() {
        return disturbStatus;
    }

    public void setDisturbStatus(String disturbStatus) {
        this.disturbStatus = disturbStatus;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }
}
