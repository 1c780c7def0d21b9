package com.lordavo.mobile.data.home.model;

/**
 * Short house summary; every numeric value is stored as a string.
 */
public class HouseData {

    public String houseId;   //房间ID
    public String roomNum;   //室
    public String bathroomNum;   //卫生间
    public String area;   //面积
    public String depName;   //屋苑
    public String roomName;   //房间名称
    public String housePrice;   //租金
}
