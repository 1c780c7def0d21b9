// Stand-in for the WM ad SDK (cj.mobile.wm, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.wm.appsdkdex.ads;

import android.content.Context;
import android.view.View;

import adfill.AdFill;
import cj.mobile.wm.appsdkdex.WMAdSdk;
import cj.mobile.wm.common.Ilistener.XAdNativeExpressListener;
import cj.mobile.wm.common.bean.WMAdSlot;

/** Loads when created; the rendered creative comes back through the listener. */
public class WMAdNativeExpress extends WMAd {
    public WMAdNativeExpress(Context context, WMAdSlot slot, XAdNativeExpressListener listener) {
        this(slot, listener);
    }

    public WMAdNativeExpress(WMAdSlot slot, XAdNativeExpressListener listener) {
        super(slot);
        AdFill.post(() -> {
            listener.onAdRequest();
            if (filled()) {
                View view = AdFill.creative(WMAdSdk.context(), slot.getSlotId());
                view.setOnClickListener(v -> listener.onClick());
                listener.onADIsVideo(false);
                listener.onRenderSuccess(view, 0, 0);
                listener.onExposure();
            } else {
                listener.onNoAd("no fill");
            }
        });
    }
}
