/*
 * Completes a native express load once rendering ends. Whichever comes first, a render result or
 * the timeout, decides through loadDone what the listener hears. On success it applies the bidding
 * floor and the discount in the same way as the other load callbacks and records the load. On
 * failure it records the render error code.
 */
package ads2;

import android.view.View;

import cn.jy.ad.sdk.jyapi.JyNativeExpress;

import ads.core.AdReporter;
import ads.core.Logger2;

public class NativeExpressRenderCallback implements JyNativeExpress.RenderListener {
    public final NativeExpressLoadCallback loadCallback;

    public NativeExpressRenderCallback(NativeExpressLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onRenderFail(View view, int errCode, String errMsg) {
        //回调已执行
        if (AdLoader.isLoadDone(loadCallback.loader)) {
            return;
        }
        // Claimed before logging and reporting, so a later timeout is ignored.
        AdLoader.setLoadDone(loadCallback.loader, true);
        Logger2.logVerbose("splash", "jy-" + loadCallback.codeId + "-" + errCode + "-" + errMsg);
        AdLoader.setLoadDone(loadCallback.loader, true);
        AdReporter.addErrorRecord("jy", loadCallback.codeId, loadCallback.pageName, errCode);
        if (loadCallback.listener != null) {
            loadCallback.listener.onError("jy", loadCallback.codeId);
        }
    }

    @Override
    public void onRenderSuccess(View view, float w, float h) {
        //回调已执行
        if (AdLoader.isLoadDone(loadCallback.loader)) {
            return;
        }
        AdLoader.setLoadDone(loadCallback.loader, true);
        // The eCPM is checked only after rendering succeeds. For example, floor 500 with eCPM 400
        // fails the load, though the ad stays stored on the loader.
        if (AdLoader.isBidding(loadCallback.loader)) {
            int eCpm = AdLoader.getNativeExpressAd(loadCallback.loader).getEcpm();
            if (eCpm < AdLoader.getMinPrice(loadCallback.loader)) {
                AdReporter.addErrorRecord("jy", loadCallback.codeId, loadCallback.pageName, "bidding-eCpm<后台设定");
                Logger2.logVerbose(AdLoader.getAdTypeName(loadCallback.loader), "jy-" + loadCallback.codeId + "-bidding-eCpm<后台设定");
                if (loadCallback.listener != null) {
                    loadCallback.listener.onError("jy", loadCallback.codeId);
                }
                return;
            }
            AdLoader.setMinPriceValue(loadCallback.loader, eCpm);
        }
        // Without bidding, the configured floor itself is discounted: minPrice 600 with
        // discountRate 1000 gives 540.
        AdLoader.setMinPriceValue(loadCallback.loader, (int) (AdLoader.getMinPrice(loadCallback.loader) * ((10000 - AdLoader.getDiscountRate(loadCallback.loader)) / 10000.0)));
        AdReporter.addLoadRecord("jy", AdLoader.getMinPrice(loadCallback.loader), AdLoader.getDiscountRate(loadCallback.loader), loadCallback.codeId, loadCallback.pageName, "", "");
        if (loadCallback.listener != null) {
            loadCallback.listener.onLoaded("jy", loadCallback.codeId, AdLoader.getMinPrice(loadCallback.loader));
        }
    }


}
