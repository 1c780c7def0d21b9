// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
package cn.jy.ad.sdk.jyapi;

import android.content.Context;
import android.view.View;

import adfill.AdFill;

public class JyBanner extends JyAd {
    private final View view;
    private AdInteractionListener listener;

    JyBanner(Context context, String codeId) {
        super(codeId);
        view = AdFill.creative(context, codeId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        AdFill.post(listener::onAdShow);
    }

    public View getAdView() {
        return view;
    }
}
