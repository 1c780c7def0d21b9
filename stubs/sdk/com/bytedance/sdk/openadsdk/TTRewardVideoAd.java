// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import adfill.AdFill;

public class TTRewardVideoAd {
    private final String codeId;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(Context context, String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the placeholder; the reward is verified when the user closes it. */
    public void showRewardVideoAd(Activity activity) {
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, codeId))
                .setOnDismissListener(d -> {
                    if (listener != null) {
                        // Every close, however soon, grants the reward as verified with fixed
                        // values; onVideoError and onSkippedVideo are never called.
                        listener.onVideoComplete();
                        listener.onRewardVerify(true, 1, "reward", 0, "");
                        listener.onRewardArrived(true, 0, new Bundle());
                        listener.onAdClose();
                    }
                }).show();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        // A fixed price entry, where the SDK reports each loaded ad's own.
        info.put("price", 100);
        return info;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg);

        void onRewardArrived(boolean verify, int type, Bundle extra);

        void onSkippedVideo();
    }
}
