/*
 * Payment order list entry; unlike the other parking beans, payAmount and parkingId are strings
 * here and carType is an int.
 */
package com.lordavo.mobile.modules.parklot.bean;

public class PayOrderBean {
    public String orderId;

    public String vehicleNumber;

    public String payAmount;

    public String recordStatus;

    public String parkingName;

    public String parkingId;

    public String recordTime;

    public int carType;

    public String orderType;
}
