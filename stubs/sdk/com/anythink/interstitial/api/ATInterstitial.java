// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import adfill.AdFill;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Fill is decided by AdFill.has here, not a network request.
        AdFill.post(() -> {
            ready = AdFill.has(placementId);
            if (ready) {
                listener.onInterstitialAdLoaded();
            } else {
                listener.onInterstitialAdLoadFail(AdError.noFill());
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo();
        // Shown as a dialog here instead of the SDK's full-screen ad.
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, placementId))
                .setOnDismissListener(d -> listener.onInterstitialAdClose(info)).show();
        listener.onInterstitialAdShow(info);
    }
}
