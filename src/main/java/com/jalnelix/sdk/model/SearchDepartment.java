/*
 * Holds one department search result with its id, its name, and the province, city and district
 * names. All values are Strings stored without checks.
 */
package com.jalnelix.sdk.model;

public class SearchDepartment {
    private String depName;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String cityId;
    private String depId;
    /**
     * isSyvoVo is a String, so its accessor is getIsSyvoVo rather than a boolean is-getter.
     * SearchDepartmentNew has no such text field and instead nests a SyvoVoInfo object in syvoVo,
     * so code handling both classes must read them differently.
     */
    private String isSyvoVo;

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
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

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getIsSyvoVo() {
        return isSyvoVo;
    }

    public void setIsSyvoVo(String isSyvoVo) {
        this.isSyvoVo = isSyvoVo;
    }
}
