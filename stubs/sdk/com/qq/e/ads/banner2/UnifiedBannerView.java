// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import adfill.AdFill;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdFill.post(() -> {
            if (AdFill.has(posId)) {
                addView(AdFill.creative(getContext(), posId));
                setOnClickListener(v -> listener.onADClicked());
                listener.onADReceive();
                // Exposure fires at once here, even off screen; the real SDK waits until the
                // banner shows.
                listener.onADExposure();
            } else {
                listener.onNoAD(new AdError(AdFill.NO_FILL, "no fill"));
            }
        });
    }

    public int getECPM() {
        return AdFill.has(posId) ? 100 : -1;
    }

    /**
     * Ignored; this banner never refreshes.
     */
    public void setRefresh(int seconds) {
    }

    public void setDownloadConfirmListener(com.qq.e.comm.compliance.DownloadConfirmListener listener) {
    }

    public void sendWinNotification(java.util.Map<String, Object> map) {
    }

    public void sendLossNotification(java.util.Map<String, Object> map) {
    }

    public void destroy() {
        removeAllViews();
    }
}
