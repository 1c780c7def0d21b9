/*
 * Plain holder for one month card payment order, public fields only; amounts are ints while times
 * and descriptions stay unparsed strings.
 */
package com.lordavo.mobile.modules.parklot.bean;

public class MonthCardPayOrderBean {

    public String orderNo;

    public String payTime;

    public int payAmount;

    public int discountAmount;

    public String vehicleNumber;

    public String parkingTimeDesc;

    public String payActionTypeDesc;

    public String beginTime;

    public String endTime;

    public String parkingName;

    public String parkingPhone;

    public int parkingId;
}
