// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk;

public class WindMillAd {
    public static String getVersion() { return null; }
    public static com.windmill.sdk.WindMillAd sharedAds() { return null; }
    public interface WindMillAdInitListener {
        void onSuccess();
        void onError(String p0);
    }
}
