/*
 * Holds a list of DepConfig records; it stays null until setRecords or direct assignment.
 */
package com.jalnelix.sdk.model2;

import java.util.List;

public class SDKConfig {
    public List<DepConfig> records;

    public List<DepConfig> getRecords() {
        return records;
    }

    public void setRecords(List<DepConfig> records) {
        this.records = records;
    }
}
