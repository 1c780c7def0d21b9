package com.lordavo.mobile.domain.model.house;

import java.util.List;

/**
 * Full rental detail; the status fields hold codes as strings, for example "0" or "1", and
 * heatingStatus also allows "2".
 */
public class HouseRentDetailData {

    /**
     * houseId : string id
     * rentedId : string 出租id
     * rentedDownTime : long 租赁期限(20年09月03日 转成 new Date(2029-09-03), new Date().after(rentDownTime))
     * contactName : string 联系人名称
     * mobileNo : string 联系人电话
     * rentedType : string 出租类型（1：全租，2：合租）
     * regionId : string 片区id
     * regionName : string 片区名
     * depId : string 小区id
     * depName : string 小区名
     * cityId : string 城市id
     * cityName : sring 城市名
     * provinceId : string 省份id
     * provinceName : 省份名
     * roomId : string 房间id
     * roomName : string 房源名称
     * roomNum : string 室
     * hallNum : string 厅
     * bathroomNum : string 卫
     * latitude : string 纬度
     * longitude : string 经度
     * housePrice : string 起始租金
     * imageList : [string, string, string]
     * orientation : string 朝向
     * heatingStatus : (0:无、1:集中、2:分散)采暖类型
     * naturalGasStatus : (0:无、1:有)天然气
     * broadbandStatus :(0:无、1:有) 宽带
     * fridgeStatus :(0:无、1:有) 电冰箱
     * washerStatus :(0:无、1:有) washerStatus
     * heaterStatus : (0:无、1:有) heaterStatus
     * bedStatus :(0:无、1:有) bedStatus
     * wardrobeStatus :(0:无、1:有) wardrobeStatus
     * airConditionerStatus :(0:无、1:有) airConditionerStatus
     * televisionStatus :(0:无、1:有) televisionStatus
     * otherIntroduce : string otherIntroduce
     * tenancyLimit : string 租住期限
     * houseLightLabelList : [string, string, string]
     */

    public String houseId;
    public String rentedId;
    /**
     * Holds the lease end as a string that callers parse; this is the value compared against the
     * current date to tell whether the lease has run out.
     */
    public String rentedDownTime;
    public String contactName;
    public String mobileNo;
    /**
     * Not listed in the sample above but mapped from the JSON key of the same name.
     */
    public String rentedStatus;
    /**
     * Type code held as a string; "1" is whole rental and "2" is shared rental.
     */
    public String rentedType;
    public String regionId;
    public String regionName;
    public String depId;
    public String depName;
    public String cityId;
    public String cityName;
    public String provinceId;
    public String provinceName;
    public String roomId;
    public String roomName;
    public String roomNum;
    public String area;
    public String hallNum;
    public String bathroomNum;
    public String latitude;
    public String longitude;
    public String housePrice;
    public String orientation;
    public String heatingStatus;
    public String naturalGasStatus;
    public String broadbandStatus;
    public String fridgeStatus;
    public String washerStatus;
    public String heaterStatus;
    public String bedStatus;
    public String wardrobeStatus;
    public String airConditionerStatus;
    public String televisionStatus;
    public String otherIntroduce;
    public String tenancyLimit;
    /**
     * Either list may be null when its key is missing from the JSON.
     */
    public List<String> imageList;
    public List<String> houseLightLabelList;
}
