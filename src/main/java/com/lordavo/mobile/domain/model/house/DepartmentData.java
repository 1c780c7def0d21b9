package com.lordavo.mobile.domain.model.house;

/**
 * Location values are kept as strings, so callers must parse latitude, longitude and houseCount
 * before doing any arithmetic with them.
 */
public class DepartmentData {

    /**
     * depId : 310100100700001
     * depName : 方圆城市绿洲
     * provinceName : 上海市
     * cityName : 上海市
     * districtName : 闵行区
     * latitude : 31.026598
     * longitude : 121.386470
     * houseCount : 6
     */

    public String depId;
    public String depName;
    public String provinceName;
    public String cityName;
    public String districtName;
    public String latitude;
    public String longitude;
    public String houseCount;
}
