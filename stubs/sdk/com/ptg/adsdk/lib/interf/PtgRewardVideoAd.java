// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.interf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import adfill.AdFill;

public class PtgRewardVideoAd extends PtgAd {
    private RewardAdInteractionListener listener;

    public PtgRewardVideoAd(String slotId) {
        super(slotId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the placeholder; the reward is verified when the user closes it. */
    public void showRewardVideoAd(Activity activity) {
        // This stub shows a dialog with a placeholder instead of playing a video, and grants the
        // reward with an empty Bundle on any dismissal.
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, slotId))
                .setOnDismissListener(d -> {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, new Bundle());
                    listener.onAdClose();
                }).show();
        listener.onAdShow();
        listener.onVideoStart();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoComplete();

        void onVideoError(int code, String message);

        void onVideoProgressUpdate(long current, long duration);

        void onSkippedVideo();

        void onRenderError(com.ptg.adsdk.lib.model.AdError error);

        void onRewardVerify(boolean verify, Bundle extra);
    }
}
