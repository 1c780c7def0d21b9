package com.jalnelix.sdk.model2;

public class SDKConfig {
    public String records;

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }
}
