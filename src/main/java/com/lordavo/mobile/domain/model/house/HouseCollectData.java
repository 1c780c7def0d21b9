package com.lordavo.mobile.domain.model.house;

import java.util.List;

/**
 * One saved house entry; area and housePrice are held as strings even though the JSON carries
 * doubles, so any number formatting is left to the caller.
 */
public class HouseCollectData {

    /**
     * collectId : string 收藏房源主键
     * houseId : string 房源主键(软删除)
     * roomId : string 房间主键
     * regionName : string 片区名
     * city : string 城市
     * labelList : [string, string] 标签列表(最多三个)
     * area : double 面积
     * housePrice : double 单价
     * roomNum : "室"
     * hallNum : "厅"
     * bathroomNum : "卫"
     * imageList : [string, string] //房源图片集
     * rentedType : int 整租类型(1:整租；2:合租)
     * orientation : double 朝向
     * roomName : string 房源名称
     * rentedStatus : rentedStatus
     * depName : depName
     * depId : depId
     */

    public String collectId;
    public String houseId;
    public String roomId;
    public String regionName;
    public String city;
    /**
     * May be null when the key is absent; the list holds at most three labels, as the JSON
     * describes.
     */
    public List<String> labelList;
    public String area;
    public String housePrice;
    public String roomNum;
    public String hallNum;
    public String bathroomNum;
    public List<String> imageList;
    public String rentedType;
    public String orientation;
    public String roomName;
    public String rentedStatus;
    public String depName;
    public String depId;
}
