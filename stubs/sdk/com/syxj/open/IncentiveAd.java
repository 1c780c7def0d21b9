// Stand-in for the syxj ad SDK (no served artifact): only the members the app calls.
package com.syxj.open;

public class IncentiveAd {
    public boolean isAdEnable() { return false; }
    public void setInteractionListener(Object p0) { }
    public void showAd(android.app.Activity p0) { }
    public void destroy() { }
    public interface InteractionListener {
        void onAdShow();
        void onAdClick();
        void onAdVerify();
        void onAdClose();
        void onAdComplete();
        void onAdSkipped();
        void onAdError();
    }
}
