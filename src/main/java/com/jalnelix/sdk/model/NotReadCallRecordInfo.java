/*
 * Holds three strings, total, unReadInfo and unReadLastTime, each stored and returned unchanged.
 */
package com.jalnelix.sdk.model;

public class NotReadCallRecordInfo {
    /**
     * total is a String, so reading a count from it needs a parse first, and a null total fails at
     * that parse.
     */
    private String total;
    private String unReadInfo;
    private String unReadLastTime;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUnReadInfo() {
        return unReadInfo;
    }

    public void setUnReadInfo(String unReadInfo) {
        this.unReadInfo = unReadInfo;
    }

    public String getUnReadLastTime() {
        return unReadLastTime;
    }

    public void setUnReadLastTime(String unReadLastTime) {
        this.unReadLastTime = unReadLastTime;
    }
}
