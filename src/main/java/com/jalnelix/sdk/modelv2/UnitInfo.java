/*
 * Holds one unit with its id, number and name plus the dep and build names it sits under, as plain
 * Strings.
 */
package com.jalnelix.sdk.modelv2;

public class UnitInfo {
    private String depName;
    private String buildName;
    /**
     * Only the unit has ids here; dep and build are names only, so no depId or buildId can be
     * recovered from this object.
     */
    private String unitId;
    private String unitName;
    private String unitNo;

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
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
