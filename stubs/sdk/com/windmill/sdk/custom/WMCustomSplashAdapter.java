// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.custom;

public abstract class WMCustomSplashAdapter extends WMCustomAdBaseAdapter {
    public abstract void loadAd(android.app.Activity activity, android.view.ViewGroup container, java.util.Map<String, Object> localExtra, java.util.Map<String, Object> serverExtra);

    public abstract void showAd(android.app.Activity activity, android.view.ViewGroup container, java.util.Map<String, Object> serverExtra);

    public void callSplashAdShow() {
    }

    public void callSplashAdClick() {
    }

    public void callSplashAdClosed() {
    }
}
