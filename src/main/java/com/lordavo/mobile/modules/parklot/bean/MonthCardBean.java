/*
 * Plain public-field holder for one month card record, with no behavior; its times and key stay
 * strings.
 */
package com.lordavo.mobile.modules.parklot.bean;

public class MonthCardBean {

    public int parkingId;

    public int cardStatus;

    public String parkingKey;

    public String beginTime;

    public String endTime;

    public String vehicleNumber;

    public String vehicleId;

    public String parkingName;

    public String parkingPhone;
}
