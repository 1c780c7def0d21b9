// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.ads.nativ;

public interface NativeADUnifiedListener {
    void onNoAD(com.qq.e.comm.util.AdError p0);
    void onADLoaded(java.util.List<com.qq.e.ads.nativ.NativeUnifiedADData> p0);
}
