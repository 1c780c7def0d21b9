package com.lordavo.mobile.data.house.model;

import java.util.List;

/**
 * Full rental detail; every amenity flag uses "1" for present and "2" for absent, so any other
 * value matches neither.
 */
public class HouseRentDetailModel{
    public String houseId;   //房源ID
    public String depId;   //小区ID
    public String depName;   //小区名
    public String roomId;   //房间ID
    public String roomName;   //房间名
    public String roomNum;   //室
    public String hallNum;   //厅
    public String bathroomNum;   //卫生间
    public String orientation;   //朝向
    public String area;   //面积
    public List<String> imageList;   //房间图片
    public String rentedId;   //出租ID
    public String rentedType;   //出租方式 0整租 1合租
    public String tenancyLimit;   //租期:1年 2年 3年
    public String housePrice;   //租金
    public String rentedStatus;   //出租状态:待出租 0, 已出租 1
    public String rentedDownTime;    //下架时间,yyyyMMddHHmmss
    public String cityName;   //城市名
    public String provinceName;   //省名
    public String provinceId;   //省id
    public String cityId;   //城市ID
    public String regionName;   //片区名
    public String regionId;   //片区id
    public List<LightTagModel> houseLightLabelList;   //标签
    public String otherIntroduce;   //其它介绍
    public String broadbandStatus;   //宽带 1已有 2未有
    public String televisionStatus;  //电视 1已有 2未有
    public String airConditionerStatus;  //空调 1已有 2未有
    public String heaterStatus;  //热水器 1已有 2未有
    public String fridgeStatus;  //冰箱 1已有 2未有
    public String washerStatus;  //洗衣机 1已有 2未有
    public String wardrobeStatus;   //衣柜 1已有 2未有
    public String bedStatus;   //床铺 1已有 2未有
    public String heatingStatus;   //暖气 1已有 2未有
    public String naturalGasStatus;   //天然气 1已有 2未有
    public String contactName;   //联系人
    public String mobileNo;   //联系人电话
    public String longitude;   //经度
    public String latitude;   //纬度
}
