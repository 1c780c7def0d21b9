/*
 * Wraps one count kept as a String, so arithmetic needs parsing.
 */
package com.jalnelix.sdk.model;

public class OtherAuthCountInfo {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
