package com.lordavo.mobile.modules.parklot.bean;

public class ParkingPayWayBean {

    /** 车场标识 */
    public String parkingId;

    /** true 为支持，false为不支持 */
    public boolean wxPay;    //微信支付接入判断
    public boolean aliPay;    //支付宝支付接入判断

}
