// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
package cn.jy.ad.sdk.jyapi;

import android.app.Activity;
import android.app.AlertDialog;

import adfill.AdFill;

public class JyInterstitial extends JyAd {
    private AdInteractionListener listener;

    JyInterstitial(String codeId) {
        super(codeId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, codeId))
                .setOnDismissListener(d -> listener.onAdClose()).show();
        listener.onAdShow();
    }
}
