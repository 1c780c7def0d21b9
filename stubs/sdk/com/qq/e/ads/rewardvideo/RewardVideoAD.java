// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;

import adfill.AdFill;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.GdtAd;

public class RewardVideoAD extends GdtAd {
    private final Context context;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }

    public void setLoadAdParams(com.qq.e.comm.constants.LoadAdParams params) {
    }

    /**
     * Ignored here; the SDK sends these options with its server-side reward callback.
     */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        AdFill.post(() -> {
            if (filled()) {
                loaded = true;
                listener.onADLoad();
                listener.onVideoCached();
            } else {
                listener.onError(noFill());
            }
        });
    }

    /**
     * Stays true after showing; the SDK's also turns false once the loaded ad expires.
     */
    public boolean isValid() {
        return loaded;
    }

    /** Plays the placeholder: the reward and completion come when the user closes it. */
    public void showAD() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(AdFill.creative(context, posId))
                .setOnDismissListener(d -> {
                    Map<String, Object> reward = new HashMap<>();
                    reward.put("transId", posId + System.currentTimeMillis());
                    listener.onReward(reward);
                    listener.onVideoComplete();
                    listener.onADClose();
                })
                .create();
        dialog.show();
        listener.onADShow();
        listener.onADExpose();
    }
}
