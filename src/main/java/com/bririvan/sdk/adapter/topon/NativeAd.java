/*
 * Adapts a DM ad to the mediation SDK's CustomNativeAd so it can be shown in either of two modes.
 * In template mode the ad supplies a finished view; in self-rendered mode text, images and app
 * info are read from a DMFeedMaterial. The constructor used decides whether templateAd or nativeAd
 * and feedMaterial are set. Every getter checks that field first and falls back to the superclass
 * value when it is null. Impressions and clicks arrive through the listener registered in prepare
 * or through this class's own listener methods, and both routes end in the superclass notify
 * calls.
 */
package com.bririvan.sdk.adapter.topon;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.interfaces.nativead.DMFeedMaterial;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;
import com.bririvan.sdk.util.Logger;

import java.util.List;

/**
 * desc   :  信息流广告类
 */
public class NativeAd extends CustomNativeAd implements NativeAdListener {
    public DMTemplateAd templateAd;
    public DMNativeAd nativeAd;
    public DMFeedMaterial feedMaterial;
    /**
     * Returned by isNativeExpress. Both constructors overwrite this default, so it reflects the
     * caller's flag rather than which ad object is set.
     */
    public boolean isTemplate = true;

    //模版
    public NativeAd(DMTemplateAd advertData, boolean isTemplateAd) {
        templateAd = advertData;
        isTemplate = isTemplateAd;
    }

    //信息流
    public NativeAd(DMNativeAd advertData, boolean isTemplateAd) {
        nativeAd = advertData;
        isTemplate = isTemplateAd;
        // Requires a non-null advertData. The material is captured once here and reused by every
        // getter.
        this.feedMaterial = nativeAd.getNativeResponse();
        //设置主图
        if (feedMaterial != null) {
            setImageUrlList(feedMaterial.getImgUrlList());
            int materialType = feedMaterial.getMaterialType();
            switch (materialType) {
                case 2: {
                    // Material type 2 maps to source type "2" and type 4 to "1". Any other type
                    // leaves mAdSourceType at its superclass value.
                    mAdSourceType = "2";
                }
                break;
                case 4: {
                    mAdSourceType = "1";
                }
                break;
            }
        }
    }

    @Override
    public boolean isNativeExpress() {
        Logger.info("TopOn信息流广告是否模版渲染,isTemplateAd = " + isTemplate);
        return isTemplate;
    }

    @Override
    public View getAdMediaView(Object... object) {
        // Template ads hand over their own rendered view, while self-rendered ads defer to the
        // superclass.
        if (templateAd != null) {
            return templateAd.getTemplateView();
        }
        return super.getAdMediaView(object);
    }

    @Override
    public String getTitle() {
        if (feedMaterial != null) {
            return feedMaterial.getTitle();
        }
        return super.getTitle();
    }

    @Override
    public String getDescriptionText() {
        if (feedMaterial != null) {
            return feedMaterial.getDesc();
        }
        return super.getDescriptionText();
    }

    @Override
    public String getCallToActionText() {
        if (feedMaterial != null) {
            return feedMaterial.getAdWords();
        }
        return super.getCallToActionText();
    }

    @Override
    public String getMainImageUrl() {

        if (feedMaterial != null) {
            List<String> list = feedMaterial.getImgUrlList();
            if (list != null && !list.isEmpty()) {
                // Only the first URL is used as the main image. A null or empty list falls back to
                // the superclass.
                return list.get(0);
            }
        }
        return super.getMainImageUrl();
    }

    @Override
    public String getIconImageUrl() {
        if (feedMaterial != null) {
            return feedMaterial.getAdLogoUrl();
        }
        return super.getIconImageUrl();
    }

    @Override
    public String getAdFrom() {
        if (feedMaterial != null) {
            return feedMaterial.getAdSource();
        }
        return super.getAdFrom();
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo atNativePrepareInfo) {
        // The superclass prepare runs first, then the DM ad is bound to the same view. Template
        // ads skip the binding because nativeAd is null.
        super.prepare(view, atNativePrepareInfo);
        if (nativeAd != null && view != null) {
            Context context = view.getContext();
            List<View> clickableViews = null;
            if (null != atNativePrepareInfo) {
                // When the prepare info is null, a null click list is passed to
                // registerNativeAdInteraction.
                clickableViews = atNativePrepareInfo.getClickViewList();
            }
            nativeAd.registerNativeAdInteraction(context, view, clickableViews, new DMNativeAd.NativeAdListener() {

                @Override
                public void onAdShow() {
                    Logger.info("TopOn自渲染信息流曝光");
                    notifyAdImpression();
                }

                @Override
                public void onAdClick() {
                    Logger.info("TopOn自渲染信息被点击");
                    notifyAdClicked();
                }
            });
        }
    }

    @Override
    public ATAdAppInfo getAdAppInfo() {

        if (feedMaterial != null) {
            // Each getter reads feedMaterial at call time instead of copying values into this
            // object.
            return new ATAdAppInfo() {
                @Override
                public String getPublisher() {
                    return feedMaterial.getAppDeveloper();
                }

                @Override
                public String getAppVersion() {
                    return feedMaterial.getAppVersion();
                }

                @Override
                public String getAppPrivacyUrl() {
                    return feedMaterial.getAppPrivacyUrl();
                }

                @Override
                public String getAppPermissonUrl() {
                    return feedMaterial.getAppPermissionUrl();
                }

                @Override
                public long getAppSize() {
                    return feedMaterial.getAppSize();
                }

                @Override
                public String getDownloadCount() {
                    // Always returns null; the material is not consulted for this field.
                    return null;
                }

                @Override
                public String getAppName() {
                    return feedMaterial.getAppName();
                }

                @Override
                public String getAppPackageName() {
                    return feedMaterial.getAppPackageName();
                }
            };
        }
        return super.getAdAppInfo();
    }

    @Override
    public int getNativeAdInteractionType() {

        if (feedMaterial != null) {
            int adActionType = feedMaterial.getAdActionType();
            // 将DM的交互类型映射为TopOn的交互类型
            switch (adActionType) {
                case 1: {
                    return 2;
                }
                case 2: {
                    return 1;
                }
                case 3:
                case 4: {
                    return 3;
                }
            }
        }
        return super.getNativeAdInteractionType();
    }

    @Override
    public void destroy() {
        // Each wrapped ad is destroyed once and then nulled. A second destroy does nothing more,
        // and later getAdMediaView calls fall back to the superclass.
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
    }

    @Override
    public void onAdShow() {
        // These listener callbacks forward straight to the superclass notify methods.
        notifyAdImpression();
    }

    @Override
    public void onAdClick() {
        notifyAdClicked();
    }

    @Override
    public void onAdDislikeClick() {
        notifyAdDislikeClick();
    }
}
