// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
package cn.jy.ad.sdk.jyapi;

import android.app.Activity;
import android.app.AlertDialog;

import adfill.AdFill;

public class JyRewardVideo extends JyAd {
    private AdInteractionListener listener;

    JyRewardVideo(String codeId) {
        super(codeId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the placeholder; the reward comes when the user closes it. */
    public void showAd(Activity activity) {
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, codeId))
                .setOnDismissListener(d -> {
                    listener.onVideoComplete();
                    listener.onReward(codeId);
                    listener.onAdClose();
                }).show();
        listener.onAdShow();
    }

    public interface AdInteractionListener extends JyAd.AdInteractionListener {
        void onReward(String transId);

        void onVideoComplete();
    }
}
