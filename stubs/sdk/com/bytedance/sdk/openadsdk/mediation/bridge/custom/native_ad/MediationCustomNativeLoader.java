// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class MediationCustomNativeLoader extends MediationCustomBaseLoader {
    /** Whether the slot asks for template-rendered ads rather than self-rendered ones. */
    protected boolean expressRender;
    protected final List<MediationCustomNativeAd> ads = new ArrayList<>();

    public abstract void load(android.content.Context context, com.bytedance.sdk.openadsdk.AdSlot adSlot, com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig config);

    public boolean isExpressRender() {
        return expressRender;
    }

    public void callLoadSuccess(List<? extends MediationCustomNativeAd> loadedAds) {
        // The ads are kept only in this list; no mediation listener receives them.
        ads.clear();
        ads.addAll(loadedAds);
        callLoadSuccess();
    }
}
