// Stand-in for the Kuaishou ad SDK (no served artifact): only the members the app calls.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.HashMap;

import adfill.AdFill;

public class KsRewardVideoAd extends KsAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(String posId) {
        super(posId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the placeholder; the reward is verified when the user closes it. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        // Closing the dialog grants the reward however soon it happens, and clicks are never
        // reported; the SDK verifies the reward after the video plays.
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, posId))
                .setOnDismissListener(d -> {
                    if (listener != null) {
                        listener.onVideoPlayEnd();
                        listener.onRewardVerify();
                        listener.onRewardVerify(new HashMap<>());
                        listener.onPageDismiss();
                    }
                }).show();
        if (listener != null) {
            listener.onVideoPlayStart();
        }
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardVerify(java.util.Map<String, Object> extra);

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
