// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top.ad.adapter;

public interface ThirdSdkInitCallback {
    void onFailed(ThirdSdkInit sdkInit, String msg);

    void onSucceed(String platformType);
}
