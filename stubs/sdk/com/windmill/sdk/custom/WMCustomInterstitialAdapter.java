// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.custom;

public abstract class WMCustomInterstitialAdapter extends WMCustomAdBaseAdapter {
    public abstract void loadAd(android.app.Activity activity, java.util.Map<String, Object> localExtra, java.util.Map<String, Object> serverExtra);

    public abstract void showAd(android.app.Activity activity, java.util.HashMap<String, String> localExtra, java.util.Map<String, Object> serverExtra);

    public void callVideoAdShow() {
    }

    public void callVideoAdClick() {
    }

    public void callVideoAdClosed() {
    }
}
