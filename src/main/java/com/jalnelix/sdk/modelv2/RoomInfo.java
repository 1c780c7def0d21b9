/*
 * Pairs a roomNo with a roomId as plain Strings; both start null and are set independently.
 */
package com.jalnelix.sdk.modelv2;

public class RoomInfo {
    private String roomNo;
    private String roomId;

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
