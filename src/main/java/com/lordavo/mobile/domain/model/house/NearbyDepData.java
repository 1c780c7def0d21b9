package com.lordavo.mobile.domain.model.house;

/**
 * A nearby community; distance stays a string as sent, so sorting by it needs parsing first.
 */
public class NearbyDepData {

    /**
     * provinceName : string 省份名
     * provinceId : string 省id
     * cityName : string 城市名
     * cityId : string 城市id
     * districtName : string 区县名
     * districtId : string 区县id
     * depName : string 小区名
     * depId : string 小区id
     * distance : string 距离当前小区距离
     */

    public String provinceName;
    public String provinceId;
    public String cityName;
    public String cityId;
    public String districtName;
    public String districtId;
    public String depName;
    public String depId;
    public String distance;
}
