// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.splash;

public class WMSplashAdRequest {
    public WMSplashAdRequest(String p0, String p1, java.util.Map<String,Object> p2) { }
}
