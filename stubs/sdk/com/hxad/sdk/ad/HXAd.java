// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
// Common base of the stand-in's ads: slot, price, bidding notices.
package com.hxad.sdk.ad;

import java.util.Map;

import adfill.AdFill;
import com.hxad.sdk.config.HXRequestConfig;

public abstract class HXAd {
    protected final HXRequestConfig config;

    protected HXAd(HXRequestConfig config) {
        this.config = config;
    }

    protected boolean filled() {
        return AdFill.has(config.getSpaceId());
    }

    public int getECPM() {
        return 100;
    }

    public void sendWinNotice(Map<String, Object> params) {
    }

    public void sendLossNotice(Map<String, Object> params) {
    }

    public void destroy() {
    }
}
