/*
 * Holds two boolean payment flags, aliPay and wxPay.
 */
package com.lordavo.mobile.business.bratedex.model;

public class PlatformPayConfig {
    public boolean aliPay;
    public boolean wxPay;
}
