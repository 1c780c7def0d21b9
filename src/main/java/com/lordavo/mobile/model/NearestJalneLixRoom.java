package com.lordavo.mobile.model;

/**
 * @description: 最合适的房屋模型
 */

public class NearestJalneLixRoom {
    public String depId;// 小区id
    public String depName;// 小区名字
    public String buildId;// 楼栋id
    public String buildName;// 楼栋名字
    public String buildNo;// 楼栋门牌号
    public String roomId;// 房屋ID
    public String roomNo;// 房号
    public String unitId;// 单元id
    public String unitName;// 单元名字
    public String unitNo;// 单元门牌号
    public String roomFullName;// 完整的名称
    /**
     * Unlike the string authType in JalneLixRoom, these are ints; a missing value reads as 0.
     */
    public int authType;// 授权类型
    public int latelyRoomNumberId;// 最近使用房号id
}
