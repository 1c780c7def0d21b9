// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
package cn.jy.ad.sdk.jyapi;

public class JyInterstitial {
    public void destroy() { }
    public void reportBiddingSuccess(java.util.Map<String,Object> p0) { }
    public void reportBiddingFail(java.util.Map<String,Object> p0) { }
    public void showAd(android.app.Activity p0) { }
    public static String getExtraInfo() { return null; }
    public static int getEcpm() { return 0; }
    public static void setAdInteractionListener(Object p0) { }
    public boolean isValid() { return false; }
    public interface AdInteractionListener {
        void onAdClicked();
        void onAdClose();
        void onAdShow();
    }
}
