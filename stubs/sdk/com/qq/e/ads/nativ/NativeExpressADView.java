// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import adfill.AdFill;

public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;

    public NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        addView(AdFill.creative(context, posId));
        setOnClickListener(v -> listener.onADClicked(this));
    }

    /** Rendering succeeds at once; the ad counts as exposed when rendered. */
    public void render() {
        AdFill.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    /**
     * Always 100 here; the SDK returns this ad's own eCPM.
     */
    public int getECPM() {
        return 100;
    }

    /**
     * Dropped here; the SDK reports bidding results.
     */
    public void sendWinNotification(java.util.Map<String, Object> map) {
    }

    public void sendLossNotification(java.util.Map<String, Object> map) {
    }

    public void destroy() {
        removeAllViews();
    }
}
