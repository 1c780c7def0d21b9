// Stand-in for the Baidu Mobads ad SDK (no served artifact): only the members the app calls.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.HashMap;

import adfill.AdFill;

public class RewardVideoAd extends BaiduAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener) {
        super(placeId);
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void load() {
        AdFill.post(() -> {
            if (filled()) {
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            } else {
                listener.onAdFailed("no fill");
            }
        });
    }

    /** Plays the placeholder; the reward is verified when the user closes it. */
    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, placeId))
                .setOnDismissListener(d -> {
                    // Any close, even an early one, plays out as a full completion with a verified
                    // reward and a scale of 1; onAdSkip and onAdClick never fire here.
                    listener.playCompletion();
                    listener.onRewardVerify(true, new HashMap<>());
                    listener.onAdClose(1f);
                }).show();
        listener.onAdShow();
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean verify, java.util.Map<String, Object> extra);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
