// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
package cn.jy.ad.sdk.jyapi;

public class JyNativeExpress {
    public void reportBiddingSuccess(java.util.Map<String,Object> p0) { }
    public void reportBiddingFail(java.util.Map<String,Object> p0) { }
    public android.view.View getAdView() { return null; }
    public static String getExtraInfo() { return null; }
    public static void setRenderListener(Object p0) { }
    public static void setAdInteractionListener(Object p0) { }
    public static void render() { }
    public static int getEcpm() { return 0; }
    public interface AdInteractionListener {
        void onAdClicked();
        void onAdClose();
        void onAdShow();
    }
    public interface RenderListener {
        void onRenderFail(android.view.View p0, int p1, String p2);
        void onRenderSuccess(android.view.View p0, float p1, float p2);
    }
}
