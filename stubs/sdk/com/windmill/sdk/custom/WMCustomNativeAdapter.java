// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.custom;

public abstract class WMCustomNativeAdapter {
    public String getAdInFo(Object p0) { return null; }
    public String getChannelId() { return null; }
    public void callNativeAdShow(Object p0) { }
    public void callNativeAdClick(Object p0) { }
    public void loadAd(android.content.Context p0, java.util.Map<String,Object> p1, java.util.Map<String,Object> p2) { }
    public boolean isReady() { return false; }
    public void notifyBiddingResult(boolean p0, String p1, java.util.Map<String,Object> p2) { }
    public java.util.List<com.windmill.sdk.natives.WMNativeAdData> getNativeAdDataList() { return null; }
    public void destroyAd() { }
}
