/*
 * Pairs roomNo and roomId with an isOpenCard flag kept as a String, so callers interpret the flag
 * themselves; all three start null and are set independently.
 */
package com.jalnelix.sdk.modelv2;

public class SyvoVoRoom {
    private String isOpenCard;
    private String roomNo;
    private String roomId;

    public String getIsOpenCard() {
        return isOpenCard;
    }

    public void setIsOpenCard(String isOpenCard) {
        this.isOpenCard = isOpenCard;
    }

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
