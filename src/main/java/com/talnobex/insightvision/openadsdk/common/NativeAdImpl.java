/*
 * Carries one native ad's content, tracking URL lists, app-download data and display flags, filled
 * through setters and read by renderers through INativeAd getters. getImageMode and
 * getInteractionType derive codes from which fields are set, and getDownloadAppInfo lazily wraps
 * the APK info. Registering views hands click handling to a new InteractionHandler and notifies
 * BiddingReporter. It also adds a shake view to the container when AdStateChecker enables shaking,
 * and that view's callback releases the handler.
 */
package com.talnobex.insightvision.openadsdk.common;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ad.render.AdStateChecker;
import ad.render.BiddingReporter;
import ad.render.InteractionHandler;
import ad.render.Logger2;
import ad.render.ShakeInfo;
import ad.render.SubAdItem;

import cj.mobile.wm.appsdkdex.R;

import com.talnobex.insightvision.openadsdk.api.FanTiBidLossCode;
import com.talnobex.insightvision.openadsdk.api.IDownloadAppInfo;
import com.talnobex.insightvision.openadsdk.api.IImageInfo;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.IVideoInfo;
import com.talnobex.insightvision.openadsdk.api.listener.INativeInteractionListener;
import com.talnobex.insightvision.openadsdk.entity.insight.AdApkInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdDspDisplayInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdInteractInfo;
import com.talnobex.insightvision.openadsdk.view.shake.ShakeView;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Every field is public and mutable, so values can change without going through the setters, and
 * no method here synchronizes access.
 */
public class NativeAdImpl implements INativeAd {
    public static String lookupKey = "REPLACE_WITH_KEY";
    public String source;
    public int sourceType;
    public String sourceTag;
    public int dataType;
    /**
     * Starts false and, within this class, changes only through setRendered.
     */
    public boolean isRendered = false;
    public String adLogoUrl;
    public IImageInfo imageInfo;
    public IVideoInfo videoInfo;
    public String title;
    public String subtitle;
    public String description;
    public boolean isVideoAd;
    public AdApkInfo apkInfo;
    public AdDspDisplayInfo dspDisplayInfo;
    /**
     * The tracking URL lists are stored and returned by reference, and nothing in this class sends
     * requests to them.
     */
    public List<String> clickUrls;
    public List<String> impressionUrls;
    public List<String> deepLinkUrls;
    public List<String> downloadStartUrls; //开始下载链接
    public List<String> downloadFinishUrls;  //下载完成链接
    public List<String> installUrls;
    public List<String> lossUrls;
    public int showTime;
    public String deepLink;
    public boolean isDeepLinkEnabled;
    public String packageName;
    public int creativeType;
    public int interactionMode;
    public String webUrl;
    public AdInteractInfo interactInfo;
    public String appName;
    public String appVersion;
    /**
     * Cache filled on the first getDownloadAppInfo call that finds apkInfo set, and null until
     * then.
     */
    public IDownloadAppInfo downloadAppInfo;
    public List<String> tags;
    public List<String> videoUrls;
    public List<SubAdItem> subItems;
    public int imageWidth;
    public boolean isLandscape;
    public boolean isSkippable;
    public boolean isVideoPlayable;
    public boolean isMute;
    /**
     * Returned as-is by getExtraInfo, so every caller shares the same map object the setter
     * stored.
     */
    public Map<String, Object> extraInfo;
    /**
     * Holds the handler from the most recent registration, and it is the one the shake callback
     * releases.
     */
    public InteractionHandler interactionHandler;

    @Override
    public double getPrice() {
        // No price is stored here, so the value is computed by AdStateChecker from this ad each
        // time.
        return AdStateChecker.getPrice(this);
    }

    @Override
    public void win(Double secondPrice) {
    }

    @Override
    public void loss(Double winnerPrice, FanTiBidLossCode lossReason) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getAdLogoUrl() {
        return adLogoUrl;
    }

    @Override
    public IImageInfo getImageInfo() {
        return imageInfo;
    }

    @Override
    public List<IImageInfo> getImageList() {
        // Always null, so the single image is reachable only through getImageInfo.
        return null;
    }

    @Override
    public IVideoInfo getVideoInfo() {
        return videoInfo;
    }

    @Override
    public int getImageMode() {
        // Only videoInfo decides the mode: non-null gives 5 and null gives 3, whatever isVideoAd
        // or videoUrls hold.
        if (videoInfo != null) {
            return 5;
        } else {
            return 3;
        }
    }

    @Override
    public int getInteractionType() {
        // The checks run in a fixed order and the first match wins. An ad with apkInfo, a deepLink
        // and a webUrl returns 4. With only a deepLink and a webUrl it returns 3. With no apkInfo
        // and both strings null or empty it returns -1, since TextUtils.isEmpty treats null and ""
        // alike.
        if (apkInfo != null) {
            return 4;
        } else if (!TextUtils.isEmpty(deepLink)) {
            return 3;
        } else if (!TextUtils.isEmpty(webUrl)) {
            return 2;
        } else {
            return -1;
        }
    }

    @Override
    public IDownloadAppInfo getDownloadAppInfo() {
        // The wrapper is built once from apkInfo and then cached, so replacing apkInfo later still
        // returns the old wrapper. While both are null the result is null.
        if (downloadAppInfo == null && getApkInfo() != null) {
            downloadAppInfo = new DownloadAppInfoImpl(getApkInfo());
        }
        return downloadAppInfo;
    }

    private void releaseInteraction() {
        // Does nothing before any registration, while the handler is still null.
        if (interactionHandler != null) {
            interactionHandler.release();
        }
    }

    @Override
    public void registerViewForInteraction(ViewGroup adContainer, List<View> clickViews, List<View> creativeViews, INativeInteractionListener listener) {
        // creativeViews is not used, so this overload behaves exactly like the three-argument
        // form.
        registerViewForInteraction(adContainer, clickViews, listener);
    }

    @Override
    public void registerViewForInteraction(ViewGroup adContainer, List<View> clickViews, List<View> creativeViews, View view, INativeInteractionListener listener) {
        // creativeViews and view are not used, and the call goes to the three-argument form.
        registerViewForInteraction(adContainer, clickViews, listener);
    }

    @Override
    public void registerViewForInteraction(ViewGroup adContainer, List<View> clickViews, INativeInteractionListener listener) {
        Logger2.e("ViewInteractionHandler", "registerViewForInteraction = " + adContainer + ", listener = " + listener +
                    ", clickViews = " + clickViews);
        BiddingReporter.getInstance().onViewRegistered(this);
        // Each call builds a fresh handler and overwrites the field, so the shake callback added
        // below releases only the latest one.
        interactionHandler = new InteractionHandler(this);
        interactionHandler.register(adContainer, clickViews, listener);

        // Runs after the handler exists, because the shake callback releases that handler.
        addShakeView(adContainer);
    }

    private void addShakeView(ViewGroup adContainer) {
        // A shake view left from an earlier registration is first removed by its id, so repeated
        // registrations keep at most one. The removal happens even when shaking is now disabled.
        View shakeView = adContainer.findViewById(R.id.fanti_ad_native_shake);
        if (shakeView != null) {
            adContainer.removeView(shakeView);
        }

        if (!AdStateChecker.isShakeEnabled(this)) {
            return;
        }
        ShakeView shakeView1 = new ShakeView(adContainer.getContext());
        shakeView1.setId(R.id.fanti_ad_native_shake);
        ShakeInfo shakeInfo = AdStateChecker.getShakeInfo(this);
        // Without shake info the new view is dropped and nothing is added to the container.
        if (shakeInfo == null) {
            return;
        } else {
            shakeView1.setShakeInfo(shakeInfo);
        }
        // When the shake callback fires, the current interaction handler is released.
        shakeView1.setShakeCallback(() -> {
            releaseInteraction();
        }, false);

        // Place the shake view at the bottom end of the container
        if(adContainer instanceof FrameLayout) {
            // Frame and linear containers position the view with gravity, relative containers use
            // parent-alignment rules, and all use wrap-content size.
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            shakeView1.setLayoutParams(frameLayoutParams);
        } else if (adContainer instanceof RelativeLayout) {
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            shakeView1.setLayoutParams(relativeLayoutParams);
        } else if (adContainer instanceof LinearLayout) {
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            shakeView1.setLayoutParams(linearLayoutParams);
        } else {
            // ConstraintLayout is optional, so it is accessed via reflection
            try {
                // If this class cannot be found the lookup throws, the catch below prints the
                // trace, and the view is still added without the params set here.
                Class<?> clazz = Class.forName("androidx.constraintlayout.widget.ConstraintLayout");
                if (!clazz.isInstance(adContainer)) {
                    // A container of any other layout type gets no shake view, because this
                    // returns before addView.
                    return;
                }

                Class<?> params = Class.forName("androidx.constraintlayout.widget.ConstraintLayout$LayoutParams");
                Object lp = params.getConstructor(int.class, int.class).newInstance(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // PARENT_ID is a static field, hence the null receiver. The same value is written
                // to all four edge constraints, which ties the view to every side of its parent.
                int value = (int) params.getField("PARENT_ID").get(null);
                params.getField("bottomToBottom").setInt(lp, value);
                params.getField("leftToLeft").setInt(lp, value);
                params.getField("rightToRight").setInt(lp, value);
                params.getField("topToTop").setInt(lp, value);
                // setLayoutParams is invoked reflectively because lp is only known as Object at
                // compile time.
                Method method = View.class.getMethod("setLayoutParams", ViewGroup.LayoutParams.class);
                method.invoke(shakeView1, lp);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // Appended after the container's existing children.
        adContainer.addView(shakeView1);
    }

    public AdInteractInfo getInteractInfo() {
        return interactInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<SubAdItem> getSubItems() {
        return subItems;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public boolean isVideoAd() {
        return isVideoAd;
    }

    public List<String> getVideoUrls() {
        return videoUrls;
    }

    public boolean isRendered() {
        return isRendered;
    }

    public boolean isSkippable() {
        return isSkippable;
    }

    public boolean isVideoPlayable() {
        return isVideoPlayable;
    }

    public boolean isMute() {
        return isMute;
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setImageInfo(IImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    /**
     * A non-null value switches getImageMode to 5.
     */
    public void setVideoInfo(IVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Setting apkInfo makes getInteractionType return 4 and lets getDownloadAppInfo build its
     * wrapper, but a wrapper that is already cached is kept.
     */
    public void setApkInfo(AdApkInfo apkInfo) {
        this.apkInfo = apkInfo;
    }

    public AdApkInfo getApkInfo() {
        return apkInfo;
    }

    public void setDspDisplayInfo(AdDspDisplayInfo dspDisplayInfo) {
        this.dspDisplayInfo = dspDisplayInfo;
    }

    public AdDspDisplayInfo getDspDisplayInfo() {
        return dspDisplayInfo;
    }

    public void setInteractInfo(AdInteractInfo interactInfo) {
        this.interactInfo = interactInfo;
    }

    /**
     * A non-empty deep link makes getInteractionType return 3 when no apkInfo is set.
     */
    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setImpressionUrls(List<String> impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    /**
     * Stores the caller's map object itself, which getExtraInfo later hands back unchanged.
     */
    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setLandscape(boolean landscape) {
        this.isLandscape = landscape;
    }

    public boolean isDeepLinkEnabled() {
        return isDeepLinkEnabled;
    }

    public void setInteractionMode(int interactionMode) {
        this.interactionMode = interactionMode;
    }

    /**
     * Read by getInteractionType only when apkInfo is null and deepLink is empty.
     */
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setDownloadFinishUrls(List<String> downloadFinishUrls) {
        this.downloadFinishUrls = downloadFinishUrls;
    }

    /**
     * The only writer of isRendered within this class.
     */
    public void setRendered(boolean rendered) {
        this.isRendered = rendered;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        this.adLogoUrl = adLogoUrl;
    }

    public void setDownloadStartUrls(List<String> downloadStartUrls) {
        this.downloadStartUrls = downloadStartUrls;
    }

    public void setVideoAd(boolean videoAd) {
        this.isVideoAd = videoAd;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setDeepLinkUrls(List<String> deepLinkUrls) {
        this.deepLinkUrls = deepLinkUrls;
    }

    public void setSkippable(boolean skippable) {
        this.isSkippable = skippable;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setLossUrls(List<String> lossUrls) {
        this.lossUrls = lossUrls;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setInstallUrls(List<String> installUrls) {
        this.installUrls = installUrls;
    }

    /**
     * Stored separately from deepLink, and getInteractionType does not read this flag.
     */
    public void setDeepLinkEnabled(boolean deepLinkEnabled) {
        this.isDeepLinkEnabled = deepLinkEnabled;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setClickUrls(List<String> clickUrls) {
        this.clickUrls = clickUrls;
    }

    public void setVideoPlayable(boolean videoPlayable) {
        this.isVideoPlayable = videoPlayable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setMute(boolean mute) {
        this.isMute = mute;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubItems(List<SubAdItem> subItems) {
        this.subItems = subItems;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVideoUrls(List<String> videoUrls) {
        this.videoUrls = videoUrls;
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getDownloadFinishUrls() {
        return downloadFinishUrls;
    }

    public List<String> getDownloadStartUrls() {
        return downloadStartUrls;
    }

    public List<String> getDeepLinkUrls() {
        return deepLinkUrls;
    }

    public int getInteractionMode() {
        return interactionMode;
    }

    public List<String> getInstallUrls() {
        return installUrls;
    }

    /**
     * Returns the raw stored value; the null-or-empty check is applied only inside
     * getInteractionType.
     */
    public String getDeepLink() {
        return deepLink;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    public int getCreativeType() {
        return creativeType;
    }

    /**
     * Returns the raw stored value, which may be null or empty even when getInteractionType
     * reports 2 for another ad.
     */
    public String getWebUrl() {
        return webUrl;
    }

    public int getDataType() {
        return dataType;
    }
}
