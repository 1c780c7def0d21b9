// Stand-in for the WM ad SDK (cj.mobile.wm, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.wm.appsdkdex.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adfill.AdFill;
import cj.mobile.wm.common.Ilistener.XAdSplashListener;
import cj.mobile.wm.common.bean.WMAdSlot;

public class WMAdSplashad extends WMAd {
    private XAdSplashListener listener;
    private boolean dismissed;

    public WMAdSplashad() {
        super(null);
    }

    private WMAdSlot loaded;

    /** This form loads at once. */
    public WMAdSplashad(Activity activity, WMAdSlot slot, XAdSplashListener listener) {
        this();
        load(slot, listener);
    }

    @Override
    public String getAdSlotId() {
        return loaded == null ? null : loaded.getSlotId();
    }

    public void load(WMAdSlot slot, XAdSplashListener listener) {
        this.listener = listener;
        this.loaded = slot;
        AdFill.post(() -> {
            if (AdFill.has(slot.getSlotId())) {
                listener.onAdRequest();
            } else {
                listener.onNoAd("no fill");
            }
        });
    }

    /** Shows the creative; a click or 5 s dismisses it. */
    public void show(ViewGroup container) {
        View view = AdFill.creative(container.getContext(), loaded.getSlotId());
        view.setOnClickListener(v -> {
            listener.onClick();
            dismiss();
        });
        container.addView(view);
        listener.onExposure();
        AdFill.postDelayed(this::dismiss, 5000);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onAdDismissed();
        }
    }
}
