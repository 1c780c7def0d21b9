package com.jalnelix.sdk.model;

import java.util.List;

public class NearestRoomList {
    private String latelyRoomNumberId;
    private List<com.jalnelix.sdk.modelv2.Room> records;

    public String getLatelyRoomNumberId() {
        return latelyRoomNumberId;
    }

    public void setLatelyRoomNumberId(String latelyRoomNumberId) {
        this.latelyRoomNumberId = latelyRoomNumberId;
    }

    public List<com.jalnelix.sdk.modelv2.Room> getRecords() {
        return records;
    }

    public void setRecords(List<com.jalnelix.sdk.modelv2.Room> records) {
        this.records = records;
    }
}
