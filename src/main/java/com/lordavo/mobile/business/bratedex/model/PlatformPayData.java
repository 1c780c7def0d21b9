/*
 * Holds an order id and the payment URL for it.
 */
package com.lordavo.mobile.business.bratedex.model;

public class PlatformPayData {
    public String orderId;
    public String payUrl;
}
