/*
 * Pre-entry lookup result carrying parking key, id, status and name.
 */
package com.lordavo.mobile.modules.parklot.bean;

public class ParkingPreEntryBean {

    public String parkingKey;

    /** 车场唯一标识 */
    public int parkingId;

    public int parkingStatus;

    /** 车场名称 */
    public String parkingName;
}
