// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.custom;

public abstract class WMCustomBannerAdapter extends WMCustomAdBaseAdapter {
    public abstract void loadAd(android.app.Activity activity, java.util.Map<String, Object> localExtra, java.util.Map<String, Object> serverExtra);

    public abstract android.view.View getBannerView();

    public void callBannerAdShow() {
    }

    public void callBannerAdClick() {
    }

    public void callBannerAdClosed() {
    }
}
