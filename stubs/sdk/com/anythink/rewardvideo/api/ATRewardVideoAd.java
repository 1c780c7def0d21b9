// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import adfill.AdFill;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;
    private java.util.Map<String, Object> localExtra;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdFill.post(() -> {
            ready = AdFill.has(placementId);
            if (ready) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailed(AdError.noFill());
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public void setLocalExtra(java.util.Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void show(Activity activity, com.anythink.core.api.ATShowConfig config) {
        // Drops the config here, so its custom ext never reaches the ad.
        show(activity);
    }

    /** Plays the placeholder; the reward comes when the user closes it. */
    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo();
        // Any dismissal, however early, gives play end, then reward, then close; the SDK rewards
        // only a finished view.
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, placementId))
                .setOnDismissListener(d -> {
                    listener.onRewardedVideoAdPlayEnd(info);
                    listener.onReward(info);
                    listener.onRewardedVideoAdClosed(info);
                }).show();
        listener.onRewardedVideoAdPlayStart(info);
    }
}
