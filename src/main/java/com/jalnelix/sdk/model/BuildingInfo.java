/*
 * Holds building and unit identifiers and labels as plain strings, set through setters and read
 * back through matching getters with no validation or conversion.
 */
package com.jalnelix.sdk.model;

public class BuildingInfo {
    /**
     * Building fields come first and unit fields follow, but the class keeps no link between them.
     * A caller that sets a buildingId and a unitId from different sources gets no check that they
     * belong together, and every field stays null until its setter runs.
     */
    private String buildingName;
    private String buildingId;
    private String buildingNo;
    private String fullName;
    private String unitId;
    private String unitName;
    private String unitNo;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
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
