/*
 * Payment status of an order as a code plus a display name.
 */
package com.lordavo.mobile.modules.parklot.bean;

public class PayOrderStatusBean {

    /** 0.未支付 1.已支付 */
    public int payStatus;

    public String payStatusName;
}
