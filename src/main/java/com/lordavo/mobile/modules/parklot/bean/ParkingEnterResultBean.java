/*
 * Entry request result holding a success flag and the event time string.
 */
package com.lordavo.mobile.modules.parklot.bean;

public class ParkingEnterResultBean {
    public boolean result;

    /** 请求事件的时间 */
    public String currTime;
}
