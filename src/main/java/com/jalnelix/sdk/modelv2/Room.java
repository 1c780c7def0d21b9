/*
 * Holds one room with ids, numbers and names for the dep, build and unit it belongs to, plus a
 * stored full name, all exposed through plain getters and setters.
 */
package com.jalnelix.sdk.modelv2;

public class Room {
    /**
     * authType is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0; the other classes keep authType as a String.
     */
    private int authType;
    private String buildId;
    private String buildName;
    private String buildNo;
    private String depId;
    private String depName;
    /**
     * roomFullName is stored, not built from buildName, unitName and roomNo, so it can drift from
     * them if only the parts are updated.
     */
    private String roomFullName;
    private String roomNo;
    /**
     * roomId and roomNo are separate strings; a record may carry one without the other, since
     * nothing here requires both.
     */
    private String roomId;
    private String unitId;
    private String unitName;
    private String unitNo;

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getRoomFullName() {
        return roomFullName;
    }

    public void setRoomFullName(String roomFullName) {
        this.roomFullName = roomFullName;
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

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }
}
