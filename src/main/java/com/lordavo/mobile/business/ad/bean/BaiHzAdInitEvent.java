/*
 * Event object that carries a single flag, isInitCanaryAd.
 */
package com.lordavo.mobile.business.ad.bean;

public class BaiHzAdInitEvent {
    public boolean isInitCanaryAd;
}
