// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
package cn.jy.ad.sdk.jyapi;

public class AdSdk {
    public static String getAdManager() { return null; }
    public static void start(Object p0) { }
    public interface Callback {
        void onSuccess();
        void onFail(int p0, String p1);
    }
}
