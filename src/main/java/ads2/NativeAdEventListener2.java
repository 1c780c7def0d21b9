/*
 * Forwards click and exposure events of a self-rendered splash ad to AdReporter and to the splash
 * callback. It reads the ids and price from the NativeAdListener2 that created it and from that
 * listener's loader.
 */
package ads2;

import ads.core.AdReporter;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class NativeAdEventListener2 implements NativeADEventListener {
    public final NativeAdListener2 listener;

    public NativeAdEventListener2(NativeAdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onADClicked() {
        AdReporter.reportExposure(listener.context, listener.appId, "gdt", listener.adId, listener.loader.price, listener.loader.rateDiscount, listener.loader.appId, listener.adCodeId);
        listener.callback.onClick();
        // With skipEnabled, the skip text is one of the click views, so any ad click, including a
        // tap on skip, also closes the splash.
        if (listener.loader.skipEnabled) {
            listener.callback.onClose();
        }
    }

    @Override
    public void onADError(AdError error) {
    }

    @Override
    public void onADExposed() {
        //广告展示接口回调：数据被展示出来
        AdReporter.reportClick(listener.context, listener.appId, "gdt", listener.adId, listener.loader.price, listener.loader.rateDiscount, listener.loader.appId, listener.adCodeId, "", "", "");
        listener.callback.onShow();
    }

    @Override
    public void onADStatusChanged() {
    }
}
