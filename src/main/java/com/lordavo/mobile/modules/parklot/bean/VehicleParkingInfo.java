/*
 * Parking state for one vehicle, read by Gson with each field under its own name except
 * parkingMoney.
 */
package com.lordavo.mobile.modules.parklot.bean;

import com.google.gson.annotations.SerializedName;

public class VehicleParkingInfo {

    public String key;

    public String dataId;

    public String vehicleNumber;

    public String parkingName;

    public String parkingKey;

    public String parkingPhone;

    public String parkingOrder;

    public String enterTime;

    public String parkingId;

    /**
     * Gson maps the JSON key amount here; renaming the field is fine, changing the annotation
     * value is not.
     */
    @SerializedName("amount")
    public int parkingMoney;

    public int parkingTimeLong;

    public int carType;

    public String watchHouseNumber;

    /** 总费用 */
    public int totalAmount;

    /** 优惠金额 */
    public int discountAmount;

    public long keepTime;

    public long freeTime;

    public int productId;

    public int remainTime;
}
