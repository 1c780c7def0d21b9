/*
 * Holds one room record as plain strings: building, unit and room ids with their display names,
 * the depId and depName pair, and authType, authFromTo and sqType. Every field starts null, and
 * each setter stores its argument unchanged, with no parsing, trimming or validation, so any
 * conversion to numbers or dates is left to the code that reads the record.
 */
package com.jalnelix.sdk.modelv2;

public class UserRoom {
    private String authType;
    private String buildId;
    private String buildName;
    private String depId;
    private String depName;
    private String unitName;
    private String roomNo;
    /**
     * roomId and unitId are set apart from roomNo and unitName, so nothing here keeps an id and
     * its display text consistent.
     */
    private String roomId;
    private String unitId;
    /**
     * authFromTo is a single string; it is not split or checked here.
     */
    private String authFromTo;
    private String sqType;

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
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

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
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

    public String getAuthFromTo() {
        return authFromTo;
    }

    public void setAuthFromTo(String authFromTo) {
        this.authFromTo = authFromTo;
    }

    public String getSqType() {
        return sqType;
    }

    public void setSqType(String sqType) {
        this.sqType = sqType;
    }
}
