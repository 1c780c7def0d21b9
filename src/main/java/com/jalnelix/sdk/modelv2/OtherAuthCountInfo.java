package com.jalnelix.sdk.modelv2;

public class OtherAuthCountInfo {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
