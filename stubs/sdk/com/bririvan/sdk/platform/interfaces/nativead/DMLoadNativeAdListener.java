// Stand-in for the DM ads SDK's native-ad load callback (com.bririvan.sdk; no served artifact).
package com.bririvan.sdk.platform.interfaces.nativead;

public interface DMLoadNativeAdListener {
    void onSuccess(DMNativeAd ad);

    void onFailed(int code, String msg);
}
