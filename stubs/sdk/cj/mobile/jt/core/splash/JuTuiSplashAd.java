// Stand-in for the JuTui ad SDK (cj.mobile.jt, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.jt.core.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adfill.AdFill;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.modle.JuTuiAd;

public class JuTuiSplashAd extends JuTuiAd {
    private final JuTuiSplashListener listener;
    private boolean dismissed;

    public JuTuiSplashAd(Context context, JuTuiAdSlot slot, JuTuiSplashListener listener) {
        super(slot);
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.post(() -> {
            if (filled()) {
                listener.onAdLoaded(this);
            } else {
                listener.onNoAd(noFill());
            }
        });
    }

    /** Shows the creative; a click or 5 s dismisses it. */
    public void show(ViewGroup container) {
        View view = AdFill.creative(container.getContext(), slot.getSlotId());
        view.setOnClickListener(v -> {
            listener.onAdClicked();
            dismiss();
        });
        container.addView(view);
        listener.onAdPresent();
        AdFill.postDelayed(this::dismiss, 5000);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onAdDismissed();
        }
    }
}
