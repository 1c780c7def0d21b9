/*
 * Minimal room reference made of an id, a number and an open-card value. isOpenCard is text rather
 * than a boolean, so its getter is getIsOpenCard, callers compare its string value, and an unset
 * value is null.
 */
package com.jalnelix.sdk.model;

public class RoomInfo {
    private String roomNumberId;
    private String roomNumber;
    private String isOpenCard;

    public String getRoomNumberId() {
        return roomNumberId;
    }

    public void setRoomNumberId(String roomNumberId) {
        this.roomNumberId = roomNumberId;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getIsOpenCard() {
        return isOpenCard;
    }

    public void setIsOpenCard(String isOpenCard) {
        this.isOpenCard = isOpenCard;
    }
}
