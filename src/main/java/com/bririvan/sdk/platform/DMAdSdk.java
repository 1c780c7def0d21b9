// Stand-in for the DM ads SDK's entry point (com.bririvan.sdk; no served artifact): only the members
// its vendored adapters call. It lives beside the vendored code because it takes the SDK's vendored
// config classes. A load fills only a slot a test has set (adfill.AdFill); a filled ad is built from
// the request (its code id, a plain placeholder creative) and its callbacks follow on the main looper.
package com.bririvan.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bririvan.sdk.common.bean.TemplateAd;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.interfaces.nativead.DMFeedMaterial;
import com.bririvan.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;
import com.bririvan.sdk.y.ResourceUtils;

import java.util.Collections;
import java.util.List;

import adfill.AdFill;

/**
 * One shared instance serves every caller. init stores the DMConfig, and each load asks AdFill.has
 * about the config's code id. An unset slot posts the listener's failure with AdFill.NO_FILL. A
 * set slot builds an Ad for the template types, or a NativeAd, and posts success. An Ad shows
 * nothing until startRender installs the creative from AdFill.creative, marks it ready and posts
 * render success. The show methods then add that view to a container and drive the show, click,
 * close and reward callbacks, so a caller must render before showing.
 */
public class DMAdSdk {
    /**
     * Created when the class loads, so getInstance and config hand out the same object and share
     * its dmConfig.
     */
    private static final DMAdSdk INSTANCE = new DMAdSdk();
    private DMConfig dmConfig;

    public static DMAdSdk getInstance() {
        return INSTANCE;
    }

    public static DMAdSdk config() {
        return INSTANCE;
    }

    public String getSdkVersion() {
        return "3.7.3";
    }

    /**
     * Only a non-null stored config counts here, so init(context, null) still reads as not
     * initialised.
     */
    public boolean isInitSuccess() {
        return dmConfig != null;
    }

    public void init(Context context, DMConfig config) {
        // ResourceUtils is initialised with the caller's context before the config is stored.
        ResourceUtils.init(context);
        dmConfig = config;
    }

    public void loadSplashAdTemplate(Context context, DMAdConfig config, final DMSplashAdListener listener) {
        final Ad ad = fill(context, config);
        if (ad == null) {
            // An empty slot ends the load here with onLoadFail(AdFill.NO_FILL, "no fill"). No Ad
            // is built and no listener is kept.
            AdFill.post(() -> listener.onLoadFail(AdFill.NO_FILL, "no fill"));
            return;
        }
        // Kept on the Ad so that a later startRender also reports onRenderSuccess(ad) to this
        // splash listener.
        ad.renderListener = listener;
        AdFill.post(() -> listener.onLoadSuccess(ad));
    }

    public void loadRewardVideoAdTemplate(Context context, DMAdConfig config, final DMRewardAdListener listener) {
        final Ad ad = fill(context, config);
        if (ad == null) {
            AdFill.post(() -> listener.onLoadFail(AdFill.NO_FILL, "no fill"));
            return;
        }
        // Kept for the same reason as the splash listener: startRender reports onRenderSuccess to
        // this reward listener as well.
        ad.rewardRenderListener = listener;
        AdFill.post(() -> listener.onLoadSuccess(ad));
    }

    /**
     * Banner, feed and interaction loads share loadTemplate and differ only in name. Their Ad
     * carries no load-time listener, so render success reaches only an adListener that the caller
     * sets afterwards.
     */
    public void loadBannerAdTemplate(Context context, DMAdConfig config, DMLoadTemplateAdListener listener) {
        loadTemplate(context, config, listener);
    }

    public void loadFeedAdTemplate(Context context, DMAdConfig config, DMLoadTemplateAdListener listener) {
        loadTemplate(context, config, listener);
    }

    public void loadInteractionAdTemplate(Context context, DMAdConfig config, DMLoadTemplateAdListener listener) {
        loadTemplate(context, config, listener);
    }

    public void loadFeedNativeAd(Context context, DMAdConfig config, final DMLoadNativeAdListener listener) {
        // This checks AdFill directly instead of through fill, because a NativeAd needs only the
        // code id and no context.
        if (!AdFill.has(config.getCodeId())) {
            AdFill.post(() -> listener.onFailed(AdFill.NO_FILL, "no fill"));
            return;
        }
        final NativeAd ad = new NativeAd(config.getCodeId());
        AdFill.post(() -> listener.onSuccess(ad));
    }

    private void loadTemplate(Context context, DMAdConfig config, final DMLoadTemplateAdListener listener) {
        final Ad ad = fill(context, config);
        if (ad == null) {
            AdFill.post(() -> listener.onFailed(AdFill.NO_FILL, "no fill"));
            return;
        }
        // The success hands over an unrendered Ad; its view appears only after the caller runs
        // startRender.
        AdFill.post(() -> listener.onSuccess(ad));
    }

    /**
     * For code id "s1", a false AdFill.has("s1") gives null and the caller reports NO_FILL. A true
     * result builds a fresh Ad on every load.
     */
    private static Ad fill(Context context, DMAdConfig config) {
        return AdFill.has(config.getCodeId()) ? new Ad(context, config.getCodeId()) : null;
    }

    /** A filled template ad: its view is the placeholder creative of its code id. */
    static class Ad extends TemplateAd {
        final Context context;
        final String codeId;
        DMSplashAdListener renderListener;
        DMRewardAdListener rewardRenderListener;
        /**
         * Both setTemplateAdListener overloads store into this field. An AdInteractionListener is
         * assignable to AdListener, and the click handler tells the two apart with instanceof.
         */
        AdListener adListener;
        SplashAdListener splashListener;
        RewardAdListener rewardListener;

        Ad(Context context, String codeId) {
            this.context = context;
            this.codeId = codeId;
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            splashListener = listener;
        }

        @Override
        public void setTemplateAdListener(AdListener listener) {
            adListener = listener;
        }

        @Override
        public void setTemplateAdListener(AdInteractionListener listener) {
            adListener = listener;
        }

        @Override
        public void setRewardAdListener(RewardAdListener listener) {
            rewardListener = listener;
        }

        @Override
        public void startRender() {
            // The view has to be in place before the attach and click listeners below are added to
            // it.
            setView(AdFill.creative(context, codeId));
            setReady(true);
            // Render success is posted to every listener that is set, so one Ad can notify its
            // load-time listener and its adListener both.
            AdFill.post(() -> {
                if (renderListener != null) {
                    renderListener.onRenderSuccess(this);
                }
                if (rewardRenderListener != null) {
                    rewardRenderListener.onRenderSuccess(this);
                }
                if (adListener != null) {
                    adListener.onRenderSuccess();
                }
            });
            // This fires onAdShow on every attach to a window, so removing the view and adding it
            // again reports another show.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            // Every click reports onAdClick. Only with an AdInteractionListener does a click also
            // remove the view, clear ready and report onAdClose.
            view.setOnClickListener(v -> {
                if (adListener != null) {
                    adListener.onAdClick();
                }
                if (adListener instanceof AdInteractionListener) {
                    close();
                    ((AdInteractionListener) adListener).onAdClose();
                }
            });
        }

        @Override
        public void showSplashAd(ViewGroup viewGroup) {
            // A splash show is reported as soon as the view is added, not when it attaches to a
            // window.
            viewGroup.addView(view);
            if (splashListener != null) {
                splashListener.onAdShow();
            }
            // This replaces the click handler from startRender, so during a splash clicks reach
            // only splashListener and do not close the ad.
            view.setOnClickListener(v -> {
                if (splashListener != null) {
                    splashListener.onAdClick();
                }
            });
            // After 5000 ms the view is removed and onAdClose is reported, whether or not a click
            // came first.
            AdFill.postDelayed(() -> {
                close();
                if (splashListener != null) {
                    splashListener.onAdClose();
                }
            }, 5000);
        }

        /**
         * Closing an interaction ad depends on startRender's click handler together with an
         * AdInteractionListener.
         */
        @Override
        public void showInteractionAd(Activity activity) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
            // With no reward listener the view still shows, but it keeps startRender's click
            // handler and reports nothing from here.
            if (rewardListener == null) {
                return;
            }
            rewardListener.onAdShow();
            view.setOnClickListener(v -> {
                rewardListener.onAdClick();
                close();
                rewardListener.onAdClose();
            });
            // Video completion and a granted reward (true, with an empty Bundle) are posted
            // straight after the show; no click or delay is needed.
            AdFill.post(() -> {
                rewardListener.onVideoComplete();
                rewardListener.onRewardArrived(true, new Bundle());
            });
        }

        /**
         * The view is removed only while its parent is a ViewGroup, and ready is always cleared,
         * so a second call only clears ready again.
         */
        private void close() {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            setReady(false);
        }
    }

    /** A filled self-rendered ad: its material is built from its code id, with no image. */
    static class NativeAd implements DMNativeAd, DMFeedMaterial {
        /**
         * Used only to build the title; every other material field is fixed.
         */
        final String codeId;

        NativeAd(String codeId) {
            this.codeId = codeId;
        }

        @Override
        public long getBidPrice() {
            // Always bids 0, and the two bidding callbacks below ignore what they are given.
            return 0;
        }

        @Override
        public void biddingSuccess(long winPrice) {
        }

        @Override
        public void biddingFailed(long winPrice, DMAdBiddingCode code) {
        }

        @Override
        public DMFeedMaterial getNativeResponse() {
            // The ad is its own material, so the caller reads the title and the rest from this
            // same object.
            return this;
        }

        @Override
        public void registerNativeAdInteraction(Context context, View view, List<View> clickableViews, final NativeAdListener listener) {
            // An already attached view gets exactly one posted onAdShow and no attach listener. A
            // detached view reports onAdShow on every later attach.
            if (view.isAttachedToWindow()) {
                AdFill.post(listener::onAdShow);
            } else {
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        listener.onAdShow();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
            // A null list is accepted. Each listed view's existing click listener is replaced by
            // one that reports onAdClick.
            if (clickableViews != null) {
                for (View clickable : clickableViews) {
                    clickable.setOnClickListener(v -> listener.onAdClick());
                }
            }
        }

        @Override
        public void destroy() {
        }

        @Override
        public String getTitle() {
            // For code id "123" the title is "Ad 123". The description, words, logo and app fields
            // below are empty strings or 0.
            return "Ad " + codeId;
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public String getAdWords() {
            return "";
        }

        @Override
        public int getMaterialType() {
            return 0;
        }

        @Override
        public List<String> getImgUrlList() {
            return Collections.emptyList();
        }

        @Override
        public String getAdLogoUrl() {
            return "";
        }

        @Override
        public String getAdSource() {
            return "";
        }

        @Override
        public int getAdActionType() {
            return 1;
        }

        @Override
        public String getAppName() {
            return "";
        }

        @Override
        public String getAppVersion() {
            return "";
        }

        @Override
        public String getAppDeveloper() {
            return "";
        }

        @Override
        public long getAppSize() {
            return 0;
        }

        @Override
        public String getAppPrivacyUrl() {
            return "";
        }

        @Override
        public String getAppPermissionUrl() {
            return "";
        }

        @Override
        public String getAppIntroductionUrl() {
            return "";
        }

        @Override
        public String getAppPackageName() {
            return "";
        }
    }
}
