// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.interf;

public class PtgSplashAd {
    public void notifyBidLoss(com.ptg.adsdk.lib.model.AdBidLossReason p0) { }
    public void notifyBidWin(int p0, int p1) { }
    public void showAd(android.view.ViewGroup p0) { }
    public void destroy() { }
    public int getEcpm() { return 0; }
    public static String getAdvertData() { return null; }
    public void setSplashInteractionListener(Object p0) { }
    public interface AdInteractionListener {
        void onAdSkip();
        void onAdTimeOver();
        void onAdShow();
        void onAdClicked();
        void onRenderError(com.ptg.adsdk.lib.model.AdError p0);
        void onDismiss(int p0);
        void onRenderSuccess();
    }
}
