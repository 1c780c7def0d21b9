/*
 * Describes one room found by a search. It holds department, building and unit ids and names, the
 * room number and its id, authType and depType, and an optional nested SyvoVoInfo. Its camelCase
 * names differ from Room's underscore fields, so copying between SearchRoom and Room means mapping
 * names such as roomNumberId to room_number_id by hand. Every String is stored as given, with no
 * cross-field checks.
 */
package com.jalnelix.sdk.model;

public class SearchRoom {
    /**
     * Null until set. The object is shared by reference with whoever set it, so edits made through
     * either side are seen by both.
     */
    private SyvoVoInfo syvoVo;
    private String roomNumberId;
    private String depId;
    private String depName;
    private String buildingName;
    private String unitName;
    private String roomNumber;
    /**
     * authType and depType are opaque text. No allowed values are checked here, and either may be
     * null.
     */
    private String authType;
    private String buildingId;
    private String depType;
    private String unitId;

    public SyvoVoInfo getSyvoVo() {
        return syvoVo;
    }

    public void setSyvoVo(SyvoVoInfo syvoVo) {
        this.syvoVo = syvoVo;
    }

    public String getRoomNumberId() {
        return roomNumberId;
    }

    public void setRoomNumberId(String roomNumberId) {
        this.roomNumberId = roomNumberId;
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

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getDepType() {
        return depType;
    }

    public void setDepType(String depType) {
        this.depType = depType;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
