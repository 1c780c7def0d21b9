// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.natives;

public abstract class WMNativeAdData {
    public android.view.View getExpressAdView() { return null; }
    public void render() { }
    public boolean isExpressAd() { return false; }
    public boolean isNativeDrawAd() { return false; }
    public int getInteractionType() { return 0; }
    public int getNetworkId() { return 0; }
    public void setInteractionListener(Object p0) { }
    public void setAdShow() { }
    public void setAdClick() { }
    public void setMediaListener(Object p0) { }
    public void setDislikeInteractionCallback(android.app.Activity p0, Object p1) { }
    public void setDownloadListener(Object p0) { }
    public void destroy() { }
    public Object getAppInfo() { return null; }
    public java.util.List<String> getImageUrlList() { return null; }
    public java.util.List<com.windmill.sdk.natives.WMImage> getImageList() { return null; }
    public String getTitle() { return null; }
    public String getDesc() { return null; }
    public String getCTAText() { return null; }
    public android.graphics.Bitmap getAdLogo() { return null; }
    public String getIconUrl() { return null; }
    public int getAdPatternType() { return 0; }
    public void bindViewForInteraction(android.content.Context p0, android.view.View p1, java.util.List<android.view.View> p2, java.util.List<android.view.View> p3, android.view.View p4) { }
    public void connectAdToView(android.app.Activity p0, com.windmill.sdk.natives.WMNativeAdContainer p1, com.windmill.sdk.natives.WMNativeAdRender p2) { }
    public void bindImageViews(android.content.Context p0, java.util.List<android.widget.ImageView> p1, int p2) { }
    public void bindMediaView(android.content.Context p0, android.view.ViewGroup p1) { }
    public interface NativeAdInteractionListener {
    }
}
