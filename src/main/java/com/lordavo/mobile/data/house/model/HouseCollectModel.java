package com.lordavo.mobile.data.house.model;

import java.util.List;

/**
 * Favourited listing; the rentedType and rentedStatus codes are strings, not ints.
 */
public class HouseCollectModel {
    public String collectId;   //收藏ID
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
    public String houseId;   //房源ID
    public String rentedId;   //出租ID
    public String rentedType;   //出租方式 0整租 1合租
    public String housePrice;   //租金
    public String rentedStatus;   //出租状态:待出租 0, 已出租 1
    public String cityName;   //城市
    public String regionName;   //片区名
    public List<String> labelList;   //标签
}
