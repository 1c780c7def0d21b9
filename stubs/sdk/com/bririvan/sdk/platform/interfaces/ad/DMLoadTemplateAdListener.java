// Stand-in for the DM ads SDK's template-ad load callback (com.bririvan.sdk; no served artifact).
package com.bririvan.sdk.platform.interfaces.ad;

public interface DMLoadTemplateAdListener {
    void onSuccess(DMTemplateAd ad);

    void onFailed(int code, String msg);
}
