// Stand-in for the DM ads SDK's load-and-render callback (com.bririvan.sdk; no served artifact).
package com.bririvan.sdk.platform.interfaces.ad;

public interface DMRewardAdListener {
    void onLoadSuccess(DMTemplateAd ad);

    void onLoadFail(int code, String msg);

    void onRenderSuccess(DMTemplateAd ad);

    void onRenderFail(int code, String msg);
}
