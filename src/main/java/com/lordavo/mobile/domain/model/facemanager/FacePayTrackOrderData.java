/*
 * Serializable record of one face payment order, mapped by Gson from the JSON keys named in its
 * annotations. Most keys match the field names.
 */
package com.lordavo.mobile.domain.model.facemanager;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FacePayTrackOrderData implements Serializable {

    @SerializedName("channelName")
    public String channelName;
    @SerializedName("orderId")
    public String orderId;
    /**
     * The JSON key consumeTime is read into payTime, so code reading this field gets the consume
     * time.
     */
    @SerializedName("consumeTime")
    public String payTime;
    @SerializedName("actualCount")
    public String actualCount;
    @SerializedName("actualAmount")
    public String actualAmount;
    @SerializedName("buildingName")
    public String buildingName;
    @SerializedName("depName")
    public String depName;
    @SerializedName("unitName")
    public String unitName;
    @SerializedName("roomNumber")
    public String roomNumber;
    @SerializedName("discountInfo")
    public String discountInfo;
    @SerializedName("totalAmount")
    public String totalAmount;
    @SerializedName("mobileNo")
    public String mobileNo;
    @SerializedName("beginTime")
    public String beginTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("refundTel")
    public String refundTel;
    @SerializedName("userName")
    public String userName;
    /**
     * Gson reads the all-lowercase key imageobject; the camel-case field name does not change
     * that.
     */
    @SerializedName("imageobject")
    public String imageObject;
    /**
     * Marked deprecated, yet the key channel is still read alongside channelName.
     */
    @Deprecated
    @SerializedName("channel")
    public String channel;
}
