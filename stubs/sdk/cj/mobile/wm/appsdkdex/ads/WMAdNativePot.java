// Stand-in for the WM ad SDK (cj.mobile.wm, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.wm.appsdkdex.ads;

import android.content.Context;

import adfill.AdFill;
import cj.mobile.wm.common.Ilistener.XAdNativePotListener;
import cj.mobile.wm.common.bean.WMAdSlot;
import cj.mobile.wm.common.nativepot.NativeWMResponse;

public class WMAdNativePot extends WMAd {
    private final XAdNativePotListener listener;

    public WMAdNativePot(WMAdSlot slot, XAdNativePotListener listener) {
        super(slot);
        this.listener = listener;
    }

    /** This form loads at once. */
    public WMAdNativePot(Context context, WMAdSlot slot, XAdNativePotListener listener) {
        this(slot, listener);
        loadAd();
    }

    public void loadAd() {
        AdFill.post(() -> {
            listener.onAdRequest();
            if (filled()) {
                listener.onNativePresent(new NativeWMResponse(slot.getSlotId(), listener));
            } else {
                listener.onNoAd("no fill");
            }
        });
    }
}
