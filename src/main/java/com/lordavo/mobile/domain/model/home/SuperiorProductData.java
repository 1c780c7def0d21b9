/*
 * Holds one sale product entry for Gson. @SerializedName maps server keys such as saleId,
 * goodsName and goodsPrice onto the shorter fields id, name and price. Unannotated fields keep
 * their own names as keys.
 */
package com.lordavo.mobile.domain.model.home;

import com.google.gson.annotations.SerializedName;

public class SuperiorProductData {

    /**
     * saleId : 38
     * skuId : 11947
     * goodsName : 报警器
     * goodsPrice : 80.00
     * underlinePrice : 90.00
     * moduleId : 3
     * fromType : 20
     * fromTypeCn : 满赠
     * remark :
     * putTime : 1527686400000
     * offTime : 1527689100000
     * shopName :
     */


    @SerializedName("saleId")
    public String id;
    public String skuId;
    @SerializedName("goodsName")
    public String name;
    @SerializedName("goodsPrice")
    public String price;
    @SerializedName("underlinePrice")
    public String originalPrice;
    public String moduleId;
    public String fromType;
    public String fromTypeCn;
    public String remark;
    /**
     * The goodsImages key is read into a single String rather than a list, so one image value fits
     * here.
     */
    @SerializedName("goodsImages")
    public String imgUrl;
    @SerializedName("linkJumpUrl")
    public String url;
    public String putTime;
    public String offTime;
    public String shopName;
}
