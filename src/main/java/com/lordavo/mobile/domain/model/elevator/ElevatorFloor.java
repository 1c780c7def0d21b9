/*
 * A plain data holder for a floor with the id and number of its room. Every field starts null and
 * changes only through its setter, with no checks.
 */
package com.lordavo.mobile.domain.model.elevator;

/**
 * A floor the elevator can be called to, with the room number it belongs to.
 */
public class ElevatorFloor {
    /**
     * All three fields are strings, so values keep their exact text form, leading zeros included.
     */
    private String floor;
    private String roomNumberId;
    private String roomNumber;

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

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
}
