// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    void onADClicked();
    void onADError(com.qq.e.comm.util.AdError p0);
    void onADExposed();
    void onADStatusChanged();
}
