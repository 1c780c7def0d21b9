// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.interf;

public class PtgNativeExpressAd {
    public int getEcpm() { return 0; }
    public static String getAdvertData() { return null; }
    public static void setExpressInteractionListener(Object p0) { }
    public static void render() { }
    public void notifyBidWin(int p0, int p1) { }
    public static boolean isSelfRender() { return false; }
    public android.view.View getMediaView() { return null; }
    public void setVideoAdListener(Object p0) { }
    public void startVideo() { }
    public void registerAdvertViews(android.view.ViewGroup p0, java.util.List<android.view.View> p1, Object p2, Object p3) { }
    public void destroy() { }
    public boolean isVideo() { return false; }
    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onRenderFail(com.ptg.adsdk.lib.model.AdError p0);
        void onAdDismiss();
        void onRenderSuccess(android.view.View p0);
    }
}
