/*
 * Payment start result pairing an order id with a payment URL.
 */
package com.lordavo.mobile.modules.parklot.bean;

public class PayBean {

    public String orderId;

    public String payUrl;
}
