/*
 * Plain holder for a parking payment order with int money fields, a long parkingTimeLong, and
 * enterTime and payTime kept as unparsed strings.
 */
package com.lordavo.mobile.modules.parklot.bean;

public class ParkingPayOrderBean {

    public String orderNo;

    public int payAmount;

    public int discountAmount;

    public int totalAmount;

    public String enterTime;

    public int keepTime;

    public String vehicleNumber;

    public String parkingName;

    public String parkingPhone;

    public String payActionTypeDesc;

    public int parkingId;

    public String payTime;

    public int carType;

    public long parkingTimeLong;
}
