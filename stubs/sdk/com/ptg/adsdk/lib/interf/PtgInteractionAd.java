// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.interf;

public class PtgInteractionAd {
    public void notifyBidLoss(com.ptg.adsdk.lib.model.AdBidLossReason p0) { }
    public void notifyBidWin(int p0, int p1) { }
    public void showInteractionAd(android.app.Activity p0) { }
    public void destroy() { }
    public int getEcpm() { return 0; }
    public static void setAdInteractionListener(Object p0) { }
    public static String getAdvertData() { return null; }
    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onRenderError(com.ptg.adsdk.lib.model.AdError p0);
        void onAdDismiss();
    }
}
