// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.nativead.unitgroup.api;

public abstract class CustomNativeAd {
    protected String mAdSourceType;
    protected java.util.List<String> mImageUrlList;

    public void setImageUrlList(java.util.List<String> imageUrlList) {
        mImageUrlList = imageUrlList;
    }

    protected void notifyAdClicked() { }
    protected void notifyAdImpression() { }
    protected void notifyAdDislikeClick() { }
    protected void notifyAdVideoStart() { }
    protected void notifyAdVideoEnd() { }
    protected void notifyAdVideoVideoPlayFail(String code, String msg) { }

    public void destroy() { }
    public android.view.View getAdMediaView(Object[] p0) { return null; }
    public boolean isNativeExpress() { return false; }
    public void prepare(android.view.View p0, com.anythink.nativead.api.ATNativePrepareInfo p1) { }
    public String getTitle() { return null; }
    public String getDescriptionText() { return null; }
    public String getCallToActionText() { return null; }
    public String getMainImageUrl() { return null; }
    public String getIconImageUrl() { return null; }
    public String getAdFrom() { return null; }
    public com.anythink.core.api.ATAdAppInfo getAdAppInfo() { return null; }
    public int getNativeAdInteractionType() { return 0; }
    public void onAdShow() { }
    public void onAdClick() { }
    public void onAdDislikeClick() { }
    public boolean isValid() { return false; }
    public android.graphics.Bitmap getAdLogo() { return null; }
    public double getAppPrice() { return 0; }
}
