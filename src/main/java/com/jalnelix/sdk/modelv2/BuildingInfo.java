/*
 * Stores building and unit ids, names and numbers as seven Strings, plus fullName. fullName is its
 * own field and is not built from the others, so changing buildName or unitName leaves it stale
 * until it is set again.
 */
package com.jalnelix.sdk.modelv2;

public class BuildingInfo {
    private String buildId;
    private String buildName;
    private String buildNo;
    private String fullName;
    /**
     * unitId, unitName and unitNo are set separately, and nothing ensures they describe the same
     * unit.
     */
    private String unitId;
    private String unitName;
    private String unitNo;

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
