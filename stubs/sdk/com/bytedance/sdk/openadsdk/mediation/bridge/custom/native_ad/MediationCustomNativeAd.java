// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
// A custom network's native ad: it holds the material the adapter sets.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;

import java.util.List;
import java.util.Map;

public abstract class MediationCustomNativeAd {
    protected boolean expressAd;
    protected double biddingPrice;
    protected String title;
    protected String description;
    protected String actionText;
    protected List<String> imageList;
    protected int adImageMode;
    protected int interactionType;
    protected String source;
    protected Map<String, Object> mediaExtraInfo;
    protected MediationNativeAdAppInfo nativeAdAppInfo;

    public void setExpressAd(boolean expressAd) {
        this.expressAd = expressAd;
    }

    public void setBiddingPrice(double biddingPrice) {
        this.biddingPrice = biddingPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setAdImageMode(int adImageMode) {
        this.adImageMode = adImageMode;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    public void setNativeAdAppInfo(MediationNativeAdAppInfo nativeAdAppInfo) {
        this.nativeAdAppInfo = nativeAdAppInfo;
    }

    public void render() {
    }

    public View getExpressView() {
        return null;
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public boolean hasDislike() {
        return false;
    }

    public void onDestroy() {
    }

    /** Reports to the mediation's own listeners, which are not stood in. */
    public void callRenderSuccess(float width, float height) {
    }

    /**
     * This and the other reports below do nothing here either, including show, click and dislike.
     */
    public void callRenderFail(View view, int code, String message) {
    }

    public void callAdShow() {
    }

    public void callAdClick() {
    }

    public void callDislikeShow() {
    }

    public void callDislikeSelected(int position, String value) {
    }

    public void callDislikeCancel() {
    }
}
