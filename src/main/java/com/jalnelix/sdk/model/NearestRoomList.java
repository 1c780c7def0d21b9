/*
 * Pairs an int latelyRoomNumberId with a list of modelv2 Room records, both set and read
 * unchanged.
 */
package com.jalnelix.sdk.model;

import java.util.List;

public class NearestRoomList {
    /**
     * As an int, this id is 0 until set, so an unset value reads as 0 rather than null.
     */
    private int latelyRoomNumberId;
    private List<com.jalnelix.sdk.modelv2.Room> records;

    public int getLatelyRoomNumberId() {
        return latelyRoomNumberId;
    }

    public void setLatelyRoomNumberId(int latelyRoomNumberId) {
        this.latelyRoomNumberId = latelyRoomNumberId;
    }

    public List<com.jalnelix.sdk.modelv2.Room> getRecords() {
        return records;
    }

    public void setRecords(List<com.jalnelix.sdk.modelv2.Room> records) {
        this.records = records;
    }
}
