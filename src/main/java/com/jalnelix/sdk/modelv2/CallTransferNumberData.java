package com.jalnelix.sdk.modelv2;

public class CallTransferNumberData {
    public String records;

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }
}
