// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import adfill.AdFill;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.GdtAd;

public class UnifiedInterstitialAD extends GdtAd {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        super(posId);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Ignored here, unlike the real ad, which applies the video option.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        AdFill.post(() -> {
            if (filled()) {
                listener.onADReceive();
                listener.onRenderSuccess();
                // onVideoCached fires for every fill here, video or not.
                listener.onVideoCached();
            } else {
                listener.onNoAD(noFill());
            }
        });
    }

    /** Shows the creative in a dialog; a tap on it is the ad's click. */
    public void show(Activity host) {
        View creative = AdFill.creative(host == null ? activity : host, posId);
        creative.setOnClickListener(v -> listener.onADClicked());
        AlertDialog dialog = new AlertDialog.Builder(host == null ? activity : host)
                .setView(creative)
                .setOnDismissListener(d -> listener.onADClosed())
                .create();
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
    }
}
