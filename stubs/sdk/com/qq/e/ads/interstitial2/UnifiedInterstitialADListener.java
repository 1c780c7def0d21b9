// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialADListener {
    void onNoAD(com.qq.e.comm.util.AdError p0);
    void onADReceive();
    void onADExposure();
    void onADClicked();
    void onADClosed();
    void onADOpened();
    void onADLeftApplication();
    void onRenderSuccess();
    void onRenderFail();
    void onVideoCached();
}
