package com.lordavo.mobile.domain.model.house;

import java.util.List;

/**
 * Detail of one house; every field is a string, so latitude, longitude and area need parsing
 * before use.
 */
public class HouseDetailData {

    /**
     * id : string 发起id
     * roomId : string 房间id
     * roomName : string 房源名称
     * cityName : string 城市
     * depName ： string 片区名
     * cityId : string 城市id
     * provinceName : string 省份名
     * provinceId : string 省份id
     * regionId : string 片区id
     * regionName : string 片区名
     * depId : string 所属小区id
     * roomNum : string 室
     * hallNum : string 厅
     * bathroomNum : string  卫
     * imageUrls : [string, string, string]
     * orientation : string 朝向
     * latitude : string 纬度
     * longitude : string 经度
     * area : string 房源面积
     */

    public String id;
    public String roomId;
    public String roomName;
    public String cityName;
    public String depName;
    public String cityId;
    public String provinceId;
    public String provinceName;
    public String regionId;
    public String regionName;
    public String depId;
    public String roomNum;
    public String hallNum;
    public String bathroomNum;
    public String orientation;
    public String latitude;
    public String longitude;
    public String area;
    /**
     * Null when the JSON has no imageUrls key; callers should guard before indexing.
     */
    public List<String> imageUrls;
}
