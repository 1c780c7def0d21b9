// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onNoAD(com.qq.e.comm.util.AdError p0);
    void onADDismissed();
    void onADPresent();
    void onADClicked();
    void onADLoaded(long p0);
    void onADExposure();
    void onADTick(long p0);
}
