package com.lordavo.mobile.data.home.model;

import java.util.List;

/**
 * House listing card with its image list and highlight labels.
 */
public class HouseModel {

   /**
    * Highlight label with the same fields as LightTagModel.
    */
   public static class HouseLightLabelResVo {
        public String id;
        public String labelName;
    }

    public String houseId;   //房间ID
    public String depName;   //屋苑
    public String cityName;   //城市
    public String regionName;   //片区名
    public String roomName;   //房间名称
    public String roomNum;   //室
    public String hallNum;   //厅
    public String bathroomNum;   //卫生间
    public String orientation;   //朝向
    public String area;   //面积
    public String housePrice;   //房租
    public List<String> imageList;   //房间图片列表
    public List<HouseLightLabelResVo> houseLightLabelList; //房源标签

}
