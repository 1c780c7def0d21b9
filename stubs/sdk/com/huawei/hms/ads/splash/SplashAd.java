// Stand-in for the Huawei HMS ads SDK (no served artifact): only the members the app calls.
package com.huawei.hms.ads.splash;

import android.content.Context;

import adfill.AdFill;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.listener.SplashListener;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;

public class SplashAd {
    private final Context context;
    private String slotId;
    private SplashListener listener;

    public SplashAd(Context context) {
        this.context = context;
    }

    public void setAdParam(String slotId, int orientation, AdParam param) {
        this.slotId = slotId;
    }

    public void setAudioFocusType(int type) {
    }

    public void setSplashListener(SplashListener listener) {
        this.listener = listener;
    }

    public void loadAd(SplashLoadListener loadListener) {
        AdFill.post(() -> {
            if (AdFill.has(slotId)) {
                listener.onAdLoaded();
                loadListener.onSplashLoadSuccess();
            } else {
                listener.onAdFailedToLoad(AdFill.NO_FILL);
                loadListener.onSplashLoadFail();
            }
        });
    }

    /** The SDK shows the splash full screen by itself; it ends after 5 s. */
    public void showAd(boolean fullScreen) {
        listener.onAdShowed();
        AdFill.postDelayed(listener::onAdDismissed, 5000);
    }
}
