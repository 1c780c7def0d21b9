/*
 * Describes one unit by its id, name and number, plus the names of its department and building.
 * Values are Strings stored unchanged. unitNo and unitId are kept as text, so leading zeros
 * survive. Nothing checks that the department and building names agree with the unit id.
 */
package com.jalnelix.sdk.model;

public class UnitInfo {
    private String unitName;
    private String unitId;
    private String depName;
    private String buildingName;
    private String unitNo;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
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

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }
}
