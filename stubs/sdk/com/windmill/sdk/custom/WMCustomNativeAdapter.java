// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.custom;

import com.windmill.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;

public abstract class WMCustomNativeAdapter extends WMCustomAdBaseAdapter {
    /** The mediation's channel id of the custom network; none is assigned here. */
    protected int channelId;
    protected final List<WMNativeAdData> loadedAds = new ArrayList<>();

    public abstract void loadAd(android.content.Context context, java.util.Map<String, Object> localExtra, java.util.Map<String, Object> serverExtra);

    public abstract List<WMNativeAdData> getNativeAdDataList();

    public int getChannelId() {
        return channelId;
    }

    /** The ad's description the mediation hands its listeners. */
    public String getAdInFo(WMNativeAdData ad) {
        return ad == null ? "" : ad.getTitle();
    }

    public void callLoadSuccess(List<? extends WMNativeAdData> ads) {
        loadedAds.clear();
        loadedAds.addAll(ads);
        callLoadSuccess();
    }

    public void callNativeAdShow(WMNativeAdData ad) {
    }

    public void callNativeAdClick(WMNativeAdData ad) {
    }
}
