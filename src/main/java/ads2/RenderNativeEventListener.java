/*
 * Forwards click and exposure events of a render-native ad to AdReporter and to the
 * RenderNativeCallback. It takes ids from its RenderNativeListener and the price and discount from
 * that listener's loader.
 */
package ads2;

import ads.core.AdReporter;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class RenderNativeEventListener implements NativeADEventListener {
    public final RenderNativeListener listener;

    public RenderNativeEventListener(RenderNativeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onADClicked() {
        // Uses the loader's price as it stands when the click happens, which after a successful
        // load is the discounted value.
        AdReporter.reportExposure(listener.context, listener.appId, "gdt", listener.adId, listener.loader.price, listener.loader.rateDiscount, listener.loader.appId, listener.adCodeId);
        listener.callback.onClick();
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
