package com.lordavo.mobile.data.house.model;

import java.util.List;

/**
 * House detail; imageList holds room images as plain strings, and imageUrl holds house images
 * wrapped in objects.
 */
public class HouseDetailModel{

    public static class ImageUrl {
        public String imageUrl;   //Oss路径
    }

    public String id;   //房源ID
    public String provinceName;   //省名
    public String cityId;   //城市ID
    public String cityName;   // 城市名
    public String depId;   //小区ID
    public String depName;   //小区名
    public String provinceId;   //省份id
    public String regionId;   //片区id
    public String regionName;   //片区名
    public String longitude;   //经度
    public String latitude;   //纬度
    public String roomId;   //房间ID
    public String roomNum;   //室
    public String hallNum;   //厅
    public String bathroomNum;   //卫生间
    public String orientation;   //朝向
    public String roomName;   //房间名
    public String area;   //面积
    public List<String> imageList;   //房间图片
    public List<ImageUrl> imageUrl;  //房源图片
}
