/*
 * Group-buy goods item read by Gson, where several JSON keys map to shorter field names, such as
 * goodsImages to imgUrl and saleId to id.
 */
package com.lordavo.mobile.domain.model.home;

import com.google.gson.annotations.SerializedName;

public class GroupBuyGoodsData {

    @SerializedName("goodsImages")
    public String imgUrl;
    @SerializedName("goodsName")
    public String name;
    @SerializedName("groupPrice")
    public String price;
    @SerializedName("underlinePrice")
    public String originalPrice;
    @SerializedName("linkJumpUrl")
    public String url;

    public String status;

    public String serverTime;

    /**
     * A long, unlike the string serverTime, and not set anywhere in this class.
     */
    public long receiverTime;

    public String startTime;

    @SerializedName("endTime")
    public String endTime;

    @SerializedName("saleId")
    public String id;

    public String skuId;

    public String remark;

    public String moduleId;

    @SerializedName("fromType")
    public String fromType;
    public String fromTypeCn;

    /**
     * 2人正在拼
     **/
    @SerializedName("userNumber")
    public String groupCount;
}
