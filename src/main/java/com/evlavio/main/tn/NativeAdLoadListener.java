/*
 * Native load listener that reports successful loads to a server endpoint and collects failures
 * through Functions.collectError, then calls the empty onNativeLoaded or onNativeError hook. The
 * SDK callbacks carry no placement, so Global.nativePlacementId is used.
 */
package com.evlavio.main.tn;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

public class NativeAdLoadListener implements ATNativeNetworkListener {

    public void onNativeLoaded(String placementId) {

    }

    public void onNativeError(MKError mkError, String placementId) {

    }

    @Override
    public void onNativeAdLoaded() {
        initNativeRequest(Global.nativePlacementId);
        onNativeLoaded(Global.nativePlacementId);
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        MKError mkError = new MKError(adError);
        // The failure is collected before the subclass hook runs.
        Functions.collectError(mkError, Global.nativePlacementId, "onNativeError", 3);
        onNativeError(mkError, Global.nativePlacementId);
    }

    private void initNativeRequest(String placementId) {
        BaseFunction.post(DeviceUtils.getNativeRequest(), placementId);
    }
}
