package com.lordavo.mobile.data.house.model;

/**
 * Community summary; houseCount and the coordinates are strings.
 */
public class DepModel{
    public String depId;   //小区ID
    public String depName;   //小区名
    public String provinceName;   //省份名
    public String cityName;   //城市名
    public String districtName;   //区域名
    public String latitude;   //纬度
    public String longitude;   //经度
    public String houseCount;   //小区房源数
}
