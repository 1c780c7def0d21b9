// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.interf;

public class PtgRewardVideoAd {
    public void notifyBidWin(int p0, int p1) { }
    public void showRewardVideoAd(android.app.Activity p0) { }
    public int getEcpm() { return 0; }
    public void setRewardAdInteractionListener(Object p0) { }
    public static String getAdvertData() { return null; }
    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError(int p0, String p1);
        void onRenderError(com.ptg.adsdk.lib.model.AdError p0);
        void onVideoStart();
        void onVideoPause();
        void onVideoResume();
        void onVideoProgressUpdate(long p0, long p1);
        void onSkippedVideo();
        void onRewardVerify(boolean p0, android.os.Bundle p1);
    }
}
