package com.lordavo.mobile.domain.model.house;

import java.util.List;

/**
 * One of the user's houses; state is an int so it can be compared directly with the HouseConstant
 * values.
 */
public class MyHouseData {

    /**
     * roomId : string 房源id
     * houseId : string 我关联的房源id
     * state : int 认证状态
     * houseInfo : string 租价 ｜ 面积 ｜ 租赁方式
     * houseName : string 租赁主题
     * images : [string, string, string]
     */

    public String roomId;
    public String houseId;
    /**
     * Defaults to 0, which matches STATE_NOT_RENTING when the key is absent.
     */
    public int state;
    public String houseInfo;
    public String houseName;
    public List<String> images;
}
