// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adfill.AdFill;
import com.qq.e.comm.util.GdtAd;

public class SplashAD extends GdtAd {
    private final Context context;
    private final SplashADListener listener;
    private boolean dismissed;

    /**
     * fetchTimeout is ignored; the SDK reports onNoAD when a fetch outruns it.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchTimeout) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdFill.post(() -> {
            if (filled()) {
                // A fixed 30-minute expiry; the SDK passes the ad's own expiry time.
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
            } else {
                listener.onNoAD(noFill());
            }
        });
    }

    /** Shows the creative; it is dismissed on a click or after 5 s, ticking each second. */
    public void showAd(ViewGroup container) {
        View view = AdFill.creative(context, posId);
        view.setOnClickListener(v -> {
            listener.onADClicked();
            dismiss();
        });
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        for (int s = 1; s <= 5; s++) {
            final long left = (5 - s) * 1000L;
            AdFill.postDelayed(() -> {
                if (!dismissed) {
                    listener.onADTick(left);
                }
            }, s * 1000L);
        }
        AdFill.postDelayed(this::dismiss, 5000);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
