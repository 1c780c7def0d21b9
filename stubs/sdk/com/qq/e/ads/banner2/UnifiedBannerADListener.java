// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.ads.banner2;

public interface UnifiedBannerADListener {
    void onNoAD(com.qq.e.comm.util.AdError p0);
    void onADReceive();
    void onADExposure();
    void onADClosed();
    void onADClicked();
    void onADLeftApplication();
}
