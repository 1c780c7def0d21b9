/*
 * Holds a list of Strings in a public field with a plain getter and setter.
 */
package com.jalnelix.sdk.modelv2;

import java.util.List;

public class CallTransferNumberData {
    public List<String> records;

    public List<String> getRecords() {
        return records;
    }

    public void setRecords(List<String> records) {
        this.records = records;
    }
}
