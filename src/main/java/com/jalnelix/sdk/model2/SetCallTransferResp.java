package com.jalnelix.sdk.model2;

public class SetCallTransferResp {
    public String callerList;

    public String getCallerList() {
        return callerList;
    }

    public void setCallerList(String callerList) {
        this.callerList = callerList;
    }
}
