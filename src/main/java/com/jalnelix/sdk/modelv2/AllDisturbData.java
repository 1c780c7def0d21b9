/*
 * Pairs callStatus and disturbStatus as Strings, so any code that compares them must match the
 * exact text value.
 */
package com.jalnelix.sdk.modelv2;

public class AllDisturbData {
    private String callStatus;
    private String disturbStatus;

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public String getDisturbStatus() {
        return disturbStatus;
    }

    public void setDisturbStatus(String disturbStatus) {
        this.disturbStatus = disturbStatus;
    }
}
