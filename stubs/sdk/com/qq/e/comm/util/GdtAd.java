// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
// Common base of the stand-in's ads: slot id, bidding notices, no-fill error.
package com.qq.e.comm.util;

import java.util.Map;

import adfill.AdFill;

public abstract class GdtAd {
    protected final String posId;

    protected GdtAd(String posId) {
        this.posId = posId;
    }

    protected boolean filled() {
        return AdFill.has(posId);
    }

    protected static AdError noFill() {
        return new AdError(AdFill.NO_FILL, "no fill");
    }

    public int getECPM() {
        return filled() ? 100 : -1;
    }

    public void sendWinNotification(Map<String, Object> map) {
    }

    public void sendLossNotification(Map<String, Object> map) {
    }

    /**
     * The listener is never called here; the SDK calls it before an app download starts.
     */
    public void setDownloadConfirmListener(com.qq.e.comm.compliance.DownloadConfirmListener listener) {
    }
}
