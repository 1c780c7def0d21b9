// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import adfill.AdFill;

public class TTFullScreenVideoAd {
    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(Context context, String codeId) {
        this.codeId = codeId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the creative in a dialog; a tap on it is the ad's click. */
    public void showFullScreenVideoAd(Activity activity) {
        View creative = AdFill.creative(activity, codeId);
        creative.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        new AlertDialog.Builder(activity).setView(creative)
                .setOnDismissListener(d -> {
                    // Any dismissal counts as a finished video here, however soon it comes;
                    // onSkippedVideo is never called.
                    if (listener != null) {
                        listener.onVideoComplete();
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

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
