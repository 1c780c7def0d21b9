package com.lordavo.mobile.data.house.model;

import java.util.List;

/**
 * Owner's listing row; the status fields are string codes.
 */
public class HouseListModel{
    public String houseId;   //房源ID
    public String depId;   //小区ID
    public String depName;   //小区名
    public String roomId;   //房间ID
    public String roomName;   //房间号
    public String roomNum;   //室
    public String hallNum;   //厅
    public String bathroomNum;   //卫生间
    public String orientation;   //朝向
    public String area;   //面积
    public List<String> imageList;   //房间图片
    public String allUserAuthStatus;   //本人及共住人认证状态  0 均未认证 1 本人和共住人均认证通过。
    public String authStatus;   //房源认证状态  0 未认证 1 认证通过
    public String houseStatus;   //房源状态 1 待出租 2 出租中 3 已停租
}
