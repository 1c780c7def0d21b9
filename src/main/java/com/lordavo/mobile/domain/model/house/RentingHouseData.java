package com.lordavo.mobile.domain.model.house;

import java.util.List;

/**
 * A list entry for a rental house; houseInfo and houseLocation arrive as ready-made display text,
 * not as separate values.
 */
public class RentingHouseData {

    /**
     * houseId : string 房源id
     * fullName : string 房源全称（片区+小区+整租/合租）
     * houseImage : string 房源显示图片
     * houseTags : [string, string, string]
     * housePrice : string 房源均价
     * houseInfo : 房源详情 3室1厅 49㎡ 22层/共32层
     * houseLocation : string 最近的地铁信息 距7号线部手线世纪公园10.13km
     */

    public String houseId;
    public String fullName;
    public String houseImage;
    public String housePrice;
    public String houseInfo;
    public String houseLocation;
    public List<String> houseTags;
}
