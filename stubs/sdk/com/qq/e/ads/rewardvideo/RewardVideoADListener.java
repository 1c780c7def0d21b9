// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.ads.rewardvideo;

public interface RewardVideoADListener {
    void onADLoad();
    void onVideoComplete();
    void onADShow();
    void onADExpose();
    void onReward(java.util.Map<String,Object> p0);
    void onADClick();
    void onVideoCached();
    void onADClose();
    void onError(com.qq.e.comm.util.AdError p0);
}
