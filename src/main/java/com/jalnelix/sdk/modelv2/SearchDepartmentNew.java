/*
 * Holds one dep search result with province, city and district details, sqType, and a nested
 * SyvoVoApplicationInfo in place of the flat isSyvoVo string that SearchDepartment uses.
 */
package com.jalnelix.sdk.modelv2;

/**
 * No equals or hashCode, so deduplicating results means comparing depId values directly.
 */
public class SearchDepartmentNew {
    private String cityId;
    private String cityName;
    private String depId;
    private String depName;
    private String districtName;
    private String provinceName;
    /**
     * sqType and districtId are the extra flat fields over SearchDepartment; both are unchecked
     * Strings.
     */
    private String sqType;
    private String districtId;
    /**
     * Starts null; setSyvoVo keeps the passed reference, so callers must null-check getSyvoVo()
     * before reading isSupport or applicationsCount, and edits to the shared object show through
     * here.
     */
    private SyvoVoApplicationInfo syvoVo;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getSqType() {
        return sqType;
    }

    public void setSqType(String sqType) {
        this.sqType = sqType;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public SyvoVoApplicationInfo getSyvoVo() {
        return syvoVo;
    }

    public void setSyvoVo(SyvoVoApplicationInfo syvoVo) {
        this.syvoVo = syvoVo;
    }
}
