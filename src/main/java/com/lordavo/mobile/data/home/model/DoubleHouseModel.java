/*
 * Groups two HouseModel lists, whole-rent and shared-rent; either may be null.
 */
package com.lordavo.mobile.data.home.model;

import java.util.List;

public class DoubleHouseModel {

    public List<HouseModel> entireHouseList;    //整租列表
    public List<HouseModel> shareHouseList;    //合租列表

}
