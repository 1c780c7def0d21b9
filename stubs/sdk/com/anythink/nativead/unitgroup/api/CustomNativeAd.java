// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.nativead.unitgroup.api;

public abstract class CustomNativeAd {
    protected String mAdSourceType;
    protected java.util.List<String> mImageUrlList;

    public void setImageUrlList(java.util.List<String> imageUrlList) {
        mImageUrlList = imageUrlList;
    }

    private String title, descriptionText, callToActionText, mainImageUrl, iconImageUrl, adChoiceIconUrl;
    private int mainImageWidth, mainImageHeight;
    private com.anythink.core.api.ATAdAppInfo adAppInfo;

    /**
     * The notify methods are empty here, so the events a subclass reports go nowhere; in the SDK
     * they pass clicks, impressions and video events on to the listeners.
     */
    public void notifyAdClicked() { }
    public void notifyAdImpression() { }
    public void notifyAdDislikeClick() { }
    public void notifyAdVideoStart() { }
    public void notifyAdVideoEnd() { }
    protected void notifyAdVideoVideoPlayFail(String code, String msg) { }

    public void destroy() { }
    public android.view.View getAdMediaView(Object[] p0) { return null; }
    public boolean isNativeExpress() { return false; }
    public void prepare(android.view.View p0, com.anythink.nativead.api.ATNativePrepareInfo p1) { }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescriptionText() { return descriptionText; }
    public void setDescriptionText(String descriptionText) { this.descriptionText = descriptionText; }
    public String getCallToActionText() { return callToActionText; }
    public void setCallToActionText(String callToActionText) { this.callToActionText = callToActionText; }
    public String getMainImageUrl() { return mainImageUrl; }
    public void setMainImageUrl(String mainImageUrl) { this.mainImageUrl = mainImageUrl; }
    public String getIconImageUrl() { return iconImageUrl; }
    public void setIconImageUrl(String iconImageUrl) { this.iconImageUrl = iconImageUrl; }
    public String getAdFrom() { return null; }
    public com.anythink.core.api.ATAdAppInfo getAdAppInfo() { return adAppInfo; }
    public void setAdAppInfo(com.anythink.core.api.ATAdAppInfo adAppInfo) { this.adAppInfo = adAppInfo; }
    public String getAdChoiceIconUrl() { return adChoiceIconUrl; }
    public void setAdChoiceIconUrl(String adChoiceIconUrl) { this.adChoiceIconUrl = adChoiceIconUrl; }
    public java.util.List<String> getImageUrlList() { return mImageUrlList; }
    public int getMainImageWidth() { return mainImageWidth; }
    public void setMainImageWidth(int mainImageWidth) { this.mainImageWidth = mainImageWidth; }
    public int getMainImageHeight() { return mainImageHeight; }
    public void setMainImageHeight(int mainImageHeight) { this.mainImageHeight = mainImageHeight; }
    public int getNativeAdInteractionType() { return 0; }
    public void onAdShow() { }
    public void onAdClick() { }
    public void onAdDislikeClick() { }
    public boolean isValid() { return false; }
    public android.graphics.Bitmap getAdLogo() { return null; }
    public double getAppPrice() { return 0; }
}
