/*
 * Department search result that adds depType and districtId and nests a SyvoVoInfo object in
 * syvoVo, where SearchDepartment only has the text field isSyvoVo. All other values are plain
 * Strings passed through unchanged.
 */
package com.jalnelix.sdk.model;

public class SearchDepartmentNew {
    private String depId;
    private String depName;
    private String depType;
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * Starts null, so callers reaching isSupport or getApplicationsCount through it must check for
     * null first. The setter stores the reference, not a copy.
     */
    private SyvoVoInfo syvoVo;
    /**
     * cityId and districtId are text ids kept next to the names, with no check that the two agree.
     */
    private String cityId;
    private String districtId;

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

    public String getDepType() {
        return depType;
    }

    public void setDepType(String depType) {
        this.depType = depType;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public SyvoVoInfo getSyvoVo() {
        return syvoVo;
    }

    public void setSyvoVo(SyvoVoInfo syvoVo) {
        this.syvoVo = syvoVo;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }
}
