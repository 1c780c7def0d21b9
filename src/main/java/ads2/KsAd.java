/*
 * Wraps the ad SDK for one ad slot at a time, covering feed, banner, interstitial, render-native,
 * reward, splash, draw and content-page ads. Each load method first hands SDK initialization to a
 * worker pool. It then stores the request's ids and ad type on this object, logs and records the
 * request, arms a 3-second timeout on the main looper, and asks the SDK's load manager for one ad.
 * The answer arrives in an anonymous listener here or in a companion load listener class, which
 * writes the ad object, adjusted ecpm and views back into these public fields. The shared loadDone
 * flag makes the first of timeout, error or success the only outcome sent to the AdLoadListener.
 * Afterwards callers show or attach the ad and report bid wins or losses, which dispatch on adType
 * to the stored ad object.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.kwad.sdk.api.model.SplashAdExtraData;

import java.util.ArrayList;
import java.util.List;

import ad.banner.AdSdk2;
import ads.callback.AdListener2;
import ads.callback.BannerCallback;
import ads.callback.FragmentAdListener;
import ads.callback.InterstitialCallback;
import ads.callback.NativeAdListener2;
import ads.callback.NativeExpressCallback;
import ads.callback.RewardCallback;
import ads.callback.SplashCallback;
import ads.callback.VideoCallback;
import reportdata.AdInfo2;
import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.AdType;
import ads.core.Logger2;

public class KsAd {

    /**
     * A load fills only the ad field for its own type, and older fields are not cleared.
     * reportBidWin and reportBidLoss therefore rely on adType to pick the field for the latest
     * load.
     */
    public KsInterstitialAd interstitialAd;
    public KsFullScreenVideoAd fullScreenVideoAd;
    public KsSplashScreenAd splashAd;
    public KsRewardVideoAd rewardVideoAd;
    public KsNativeAd nativeAd;
    public KsDrawAd drawAd;
    public KsFeedAd feedAd;
    /**
     * Set only by SplashAdLoadListener to the splash view. It is the view that attachNativeView
     * inserts and that clearSplashAd checks.
     */
    public View nativeView;
    /**
     * Feed view created by banner and native-express loads, tagged "0", and inserted by
     * attachAdView.
     */
    public View adView;
    /**
     * When true, the reward report is sent from a worker thread at video start through
     * RewardVerifyRunnable. When false, it is sent from onRewardVerify instead.
     */
    public boolean rewardReported;
    public String extraData;
    public String extraTag;
    /**
     * Stored by attachAdView so that a banner dislike can empty it later.
     */
    public ViewGroup adContainer;
    /**
     * Draw view cached by DrawAdLoadListener after a successful draw load.
     */
    public View reportView;
    /**
     * Set to 2 by a successful reward load and to 0 by some error paths and by the timeout. It is
     * the first argument that reportBidLoss passes to reportAdExposureFailed.
     */
    public int adPrice;
    public String requestId;
    public String slotId;
    public String adPosition;
    public boolean landscape;
    public AdLoadListener loadCallback;
    public Context context;
    /**
     * Before a load it holds the floor from setBaseEcpm. After a successful load it holds the ad's
     * eCPM (with bidding) or the old value (without), reduced by priceDiscount. It is not reset
     * between loads, so without bidding each success discounts the previous result again: at
     * discount 1000, 10000 becomes 9000 and then 8100.
     */
    public int ecpm;
    /**
     * Discount in units of 1/10000 taken off ecpm after each successful load. A value of 10000
     * yields 0.
     */
    public int priceDiscount;
    public boolean biddingEnabled;
    /**
     * Cleared at the start of each load. It is set by the first of the timeout, the SDK error or
     * the SDK success, and every later arrival for that load returns early when it sees true.
     */
    public boolean loadDone;
    /**
     * Compared with == against AdType constants in reportBidWin and reportBidLoss. It must
     * therefore hold the very constant the load methods assign, not an equal copy.
     */
    public String adType;
    /**
     * When non-empty, initSdk uses this as the SDK app id, ahead of its appId argument.
     */
    public String appName;
    /**
     * Per-type log tag chosen by each load method. The companion load listeners and the timeout
     * also log under it.
     */
    public String logTag;
    /**
     * Read when a video config is built in showInterstitial, showRewardVideo and bindNativeVideo,
     * so a change affects only later shows.
     */
    public boolean soundEnabled = true;
    /**
     * Filled by fillNativeInfo after a render-native load and returned by getAdInfo.
     */
    public AdInfo2 adInfo = new AdInfo2();

    /**
     * Runs on the main looper. Each load removes any pending message, then posts one carrying its
     * slot id, so only the latest load's timeout can fire. If it fires before the SDK answers, it
     * zeroes adPrice, sets loadDone and reports an error, and the SDK result that may come later
     * is then dropped.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The slot id comes from the message, not from the slotId field, so the log and record
            // name the slot that armed this timer.
            String slotID = (String) msg.obj;
            if (loadDone) {
                return;
            }
            adPrice = 0;
            loadDone = true;
            Logger2.logVerbose(logTag, "ks-" + slotID + "----timeOut");
            AdReporter.addErrorRecord("ks", slotID, requestId, "timeOut");
            // loadCallback is called without a null check. A load that arms the timer with a null
            // listener would fail here when the timer fires.
            loadCallback.onError("ks", slotID);
        }
    };

    /**
     * The container is stored even when adView is null, so a later banner dislike can still clear
     * it.
     */
    public void attachAdView(ViewGroup adContainer) {
        this.adContainer = adContainer;
        if (adView != null) {
            adContainer.addView(adView);
        }
    }

    /**
     * Does nothing when nativeView is null. Otherwise it detaches the view from any earlier
     * parent, since a view can have only one parent, then clears the container and wraps the view
     * in a new FrameLayout that fills it.
     */
    public void attachNativeView(ViewGroup adContainer) {
        if (nativeView != null) {
            FrameLayout container = new FrameLayout(adContainer.getContext());
            if (nativeView.getParent() != null) {
                ((ViewGroup)nativeView.getParent()).removeView(nativeView);
            }
            adContainer.removeAllViews();
            adContainer.addView(container);
            // getLayoutParams is non-null only because the preceding addView gave the FrameLayout
            // default params from adContainer. Reordering these lines would break the two width
            // and height assignments.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            container.addView(nativeView);
        }
    }

    /**
     * For an app ad with a non-empty app name, the app name goes to event type and message, the
     * corporation to category, the version to source and the icon URL to channel. Otherwise only
     * message is set, to the product name. The description, image data, logo URL, material type
     * and action text follow for both cases.
     */
    public final void fillNativeInfo(KsNativeAd ad) {
        if (ad.getAppName() != null && !ad.getAppName().equals("")) {
            adInfo.setEventType(ad.getAppName());
            adInfo.setMessage(ad.getAppName());
            adInfo.setCategory(ad.getCorporationName());
            adInfo.setSource(ad.getAppVersion());
            adInfo.setChannel(ad.getAppIconUrl());
        } else {
            adInfo.setMessage(ad.getProductName());
        }
        adInfo.setDescription(ad.getAdDescription());
        // All image URLs become the tags. The first image's URL, width and height go to region,
        // status code and retry count. When getImageList returns null, none of these setters is
        // called.
        List<String> list = new ArrayList<>();
        if (ad.getImageList() != null) {
            for (int i = 0; i < ad.getImageList().size(); i++) {
                list.add(ad.getImageList().get(i).getImageUrl());
            }
            adInfo.setTags(list);
            if (ad.getImageList().size() > 0) {
                adInfo.setRegion(ad.getImageList().get(0).getImageUrl());
                adInfo.setStatusCode(ad.getImageList().get(0).getWidth());
                adInfo.setRetryCount(ad.getImageList().get(0).getHeight());
            }
        }
        adInfo.setSessionId(ad.getAdSourceLogoUrl(1));
        // Material type 2 maps to error code 1, types 3 and 5 map to 2, and type 1 maps to 3. Any
        // other type leaves the earlier error code in adInfo untouched.
        int materialType = ad.getMaterialType();
        if (materialType == 2) {
            adInfo.setErrorCode(1);
        } else if (materialType == 3 || materialType == 5) {
            adInfo.setErrorCode(2);
        } else if (materialType == 1) {
            adInfo.setErrorCode(3);
        }
        adInfo.setPlatform(ad.getActionDescription());
    }

    /**
     * The flag is inverted before reaching the SDK: passing true turns personal recommendation
     * off.
     */
    public void setPersonalizedAds(boolean disabled) {
        KsAdSDK.setPersonalRecommend(!disabled);
    }

    /**
     * Requires nativeAd from a render-native load. It builds the video view with the current
     * soundEnabled, moves it out of any old parent into videoContainer, and relays every playback
     * event to videoCallback, which may be null. If getVideoView returns null, nothing is added,
     * but the play listener is still set.
     */
    public void bindNativeVideo(Context context, ViewGroup videoContainer, VideoCallback videoCallback) {
        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(soundEnabled)
                .build();
        View videoView = nativeAd.getVideoView(context, videoPlayConfig);
        if (videoView != null) {
            if (videoView.getParent() != null) {
                ((ViewGroup)videoView.getParent()).removeView(videoView);
            }
            videoContainer.addView(videoView);
        }

        nativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
            @Override
            public void onVideoPlayStart() {
                if (videoCallback != null) {
                    videoCallback.onVideoStart();
                }
            }

            @Override
            public void onVideoPlayPause() {
                if (videoCallback != null) {
                    videoCallback.onVideoPause();
                }
            }

            @Override
            public void onVideoPlayResume() {
                if (videoCallback != null) {
                    videoCallback.onVideoResume();
                }
            }

            @Override
            public void onVideoPlayComplete() {
                if (videoCallback != null) {
                    videoCallback.onVideoCompleted();
                }
            }

            @Override
            public void onVideoPlayError(int code, int retryCount) {
                if (videoCallback != null) {
                    // The error code and second value reach the callback as decimal strings, so
                    // code 3 becomes "3".
                    videoCallback.onVideoError("" + code, "" + retryCount);
                }
            }

            @Override
            public void onVideoPlayReady() {
                if (videoCallback != null) {
                    videoCallback.onVideoReady();
                }
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public AdInfo2 getAdInfo() {
        return adInfo;
    }

    /**
     * Registers fragmentContainer and the click views with the native ad and returns the same
     * container. The show and click reports use the slotId, ecpm and priceDiscount passed in
     * rather than the fields, and always send empty extra data.
     */
    public View bindNativeInteraction(Context context, ViewGroup fragmentContainer, List<View> clickViewList, String slotId, int ecpm, int priceDiscount, NativeAdListener2 nativeAdCallback) {
        nativeAd.registerViewForInteraction(fragmentContainer, clickViewList, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                AdReporter.reportExposure(context, adPosition, "ks", slotId, ecpm, priceDiscount, "", requestId);
                if (nativeAdCallback != null) {
                    nativeAdCallback.onClick();
                }
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                AdReporter.reportClick(context, adPosition, "ks", slotId, ecpm, priceDiscount, "", requestId, "", "", "");
                if (nativeAdCallback != null) {
                    nativeAdCallback.onShow();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener downloadConfirmListener) {
                return false;
            }
        });
        return fragmentContainer;
    }

    /**
     * Loads one feed ad in native-express form. The ad view goes to adView, and its events go to
     * nativeExpressCallback through bindDrawFeedListener.
     */
    public void loadNativeExpressAd(final Context context, final String adPosition, final String requestId, final String slotId, int width, int height, int count, final NativeExpressCallback nativeExpressCallback, final AdLoadListener loadListener) {
        // initSdk hands initialization to AdConfig2.workerPool and does not wait for it, so the
        // calls below run without waiting for SDK initialization.
        initSdk(context, AdConfig2.brand);
        this.loadCallback = loadListener;
        this.adPosition = adPosition;
        this.slotId = slotId;
        this.requestId = requestId;
        this.context = context;
        this.adType = AdType.nativeExpress;
        logTag = "nativeExpress";
        String logAdType = logTag + "-load";
        // A "-bidding" suffix on the request log tag tells bidding loads apart from fixed-price
        // ones.
        if (biddingEnabled) {
            logAdType = logAdType + "-bidding";
        }
        Logger2.logVerbose(logAdType, "ks-" + slotId);
        // The request is recorded before the context check. A null-context call therefore shows a
        // request followed by a "context=null" error.
        AdReporter.addRequestRecord("ks", slotId, requestId);

        if (this.context == null) {
            AdReporter.addErrorRecord("ks", slotId, requestId, "context=null");
            Logger2.logVerbose(logTag, "ks-" + slotId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("ks", slotId);
            }
            return;
        }
        // loadDone must be reset before the timer is armed and the SDK is called. Otherwise the
        // previous load's true value would make this load's timeout and results return early.
        loadDone = false;
        Message msg = new Message();
        msg.obj = slotId;
        // Drops any timeout still pending from an earlier load, so it cannot end this one.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000L);
        // Long.valueOf throws NumberFormatException for a non-numeric slot id. By then the timeout
        // is already armed.
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.valueOf(slotId));
        // A width or height of 0 leaves that dimension at the SDK default.
        if (width != 0) {
            sceneBuilder = sceneBuilder.width(width);
        }
        if (height != 0) {
            sceneBuilder = sceneBuilder.height(height);
        }
        KsScene scene = sceneBuilder.adNum(1)
                .build();

        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // The timeout or an earlier callback may already have settled this load; in that
                // case nothing more is reported.
                if (loadDone) {
                    return;
                }
                loadDone = true;
                AdReporter.addErrorRecord("ks", slotId, requestId, errorCode);
                Logger2.logVerbose(logTag, "ks" + errorCode + "---" + errorMsg);
                loadListener.onError("ks", slotId);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (loadDone) {
                    return;
                }
                loadDone = true;
                // A null or empty list only logs and calls onError, with no AdReporter error
                // record.
                if (list == null || list.size() == 0) {
                    Logger2.logVerbose(logTag, "ks---list.size()=0");
                    loadListener.onError("ks", slotId);
                    return;
                }
                feedAd = list.get(0);
                // With bidding on, the feed ad must bid at least the floor in ecpm, and its own
                // eCPM then replaces the floor.
                if (biddingEnabled) {
                    if (feedAd.getECPM() < ecpm) {
                        AdReporter.addErrorRecord("ks", slotId, requestId, "bidding-eCpm<后台设定");
                        Logger2.logVerbose(logTag, "ks-" + slotId + "-bidding-eCpm<后台设定");
                        if (loadListener != null) {
                            loadListener.onError("ks", slotId);
                        }
                        return;
                    } else {
                        ecpm = feedAd.getECPM();
                    }
                }
                // price discount is given in 1/10000
                ecpm = (int)(ecpm * ((10000 - priceDiscount)/10000.0));
                AdReporter.addLoadRecord("ks", ecpm, priceDiscount, slotId, requestId, "", "");
                // The view is built with the application context and tagged "0".
                // bindDrawFeedListener hands this same view to every callback.
                adView = feedAd.getFeedView(context.getApplicationContext());
                adView.setTag("0");
                bindDrawFeedListener(context, requestId, adPosition, adView, feedAd, nativeExpressCallback);
                loadListener.onLoaded("ks", slotId, ecpm);
            }
        });
    }

    /**
     * Routes feed-ad click, show and dislike to nativeExpressCallback, each with the view passed
     * in. Reports read slotId, ecpm, priceDiscount and extraData from the fields at event time,
     * but use the requestId and adPosition captured when this was bound.
     */
    public final void bindDrawFeedListener(Context context, String requestId, String adPosition, View viewY, KsFeedAd fdAd, NativeExpressCallback nativeExpressCallback) {
        fdAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdReporter.reportExposure(context, adPosition, "ks", slotId, ecpm, priceDiscount, extraData, requestId);
                nativeExpressCallback.onClick(viewY);
            }

            @Override
            public void onAdShow() {
                AdReporter.reportClick(context, adPosition, "ks", slotId, ecpm, priceDiscount, extraData, requestId, "", "", "");
                nativeExpressCallback.onShow(viewY);
            }

            @Override
            public void onDislikeClicked() {
                nativeExpressCallback.onClose(viewY);
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
    }

    /**
     * Stores the value in appName, which initSdk prefers over its appId argument when choosing the
     * SDK app id.
     */
    public KsAd setAppName(String appId) {
        appName = appId;
        return this;
    }

    /**
     * These chainable setters must be called before a load, because the load and its listeners
     * read biddingEnabled, priceDiscount and ecpm while the result is handled.
     */
    public KsAd setBiddingEnabled(boolean biddingEnabled) {
        this.biddingEnabled = biddingEnabled;
        return this;
    }

    public KsAd setPriceDiscount(int priceDiscount) {
        this.priceDiscount = priceDiscount;
        return this;
    }

    /**
     * Sets the floor a bidding ad must meet. Without bidding, it is the value the discount is
     * applied to.
     */
    public KsAd setBaseEcpm(int ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    /**
     * Same request flow as loadNativeExpressAd. The feed ad's events go to bannerCallback through
     * bindFeedListener, and a dislike empties the container stored by attachAdView.
     */
    public void loadBannerAd(final Context context, final String adPosition, final String requestId, final String slotId, int width, int height, final BannerCallback bannerCallback, final AdLoadListener loadListener) {
        initSdk(context, AdConfig2.brand);
        this.loadCallback = loadListener;
        this.adPosition = adPosition;
        this.slotId = slotId;
        this.requestId = requestId;
        this.context = context;
        this.adType = AdType.banner;
        logTag = "banner";
        String logAdType = logTag + "-load";
        if (biddingEnabled) {
            logAdType = logAdType + "-bidding";
        }
        Logger2.logVerbose(logAdType, "ks-" + slotId);
        AdReporter.addRequestRecord("ks", slotId, requestId);
        if (this.context == null) {
            AdReporter.addErrorRecord("ks", slotId, requestId, "context=null");
            Logger2.logVerbose(logTag, "ks-" + slotId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("ks", slotId);
            }
            return;
        }
        loadDone = false;
        Message msg = new Message();
        msg.obj = slotId;
        timeoutHandler.removeCallbacksAndMessages(null);
        // The same 3-second timeout as the other loads; a banner answer that comes later is
        // dropped.
        timeoutHandler.sendMessageDelayed(msg, 3000L);
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.valueOf(slotId));
        if (width != 0) {
            sceneBuilder = sceneBuilder.width(width);
        }
        if (height != 0) {
            sceneBuilder = sceneBuilder.height(height);
        }
        KsScene scene = sceneBuilder.adNum(1)
                .build();

        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (loadDone) {
                    return;
                }
                loadDone = true;
                AdReporter.addErrorRecord("ks", slotId, requestId, errorCode);
                Logger2.logVerbose(logTag, "ks" + errorCode + "---" + errorMsg);
                loadListener.onError("ks", slotId);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (loadDone) {
                    return;
                }
                loadDone = true;
                if (list == null || list.size() == 0) {
                    Logger2.logVerbose(logTag, "ks---list.size()=0");
                    loadListener.onError("ks", slotId);
                    return;
                }
                feedAd = list.get(0);
                if (biddingEnabled) {
                    if (feedAd.getECPM() < ecpm) {
                        AdReporter.addErrorRecord("ks", slotId, requestId, "bidding-eCpm<后台设定");
                        Logger2.logVerbose(logTag, "ks-" + slotId + "-bidding-eCpm<后台设定");
                        if (loadListener != null) {
                            loadListener.onError("ks", slotId);
                        }
                        return;
                    } else {
                        ecpm = feedAd.getECPM();
                    }
                }
                // Example: a winning bid of 3000 with priceDiscount 500 becomes 3000 * 0.95 =
                // 2850.
                ecpm = (int)(ecpm * ((10000 - priceDiscount)/10000.0));
                AdReporter.addLoadRecord("ks", ecpm, priceDiscount, slotId, requestId, "", "");
                adView = feedAd.getFeedView(context.getApplicationContext());
                adView.setTag("0");
                // The listener is bound before onLoaded, so show and click events can be relayed
                // as soon as the caller attaches adView.
                bindFeedListener(context, requestId, adPosition, adView, feedAd, bannerCallback);
                loadListener.onLoaded("ks", slotId, ecpm);
            }
        });
    }

    /**
     * Reports read slotId, ecpm, priceDiscount and extraData from the fields at event time. A
     * dislike empties adContainer, if attachAdView set one, before calling onClose.
     */
    public final void bindFeedListener(Context context, String requestId, String adPosition, View viewX, KsFeedAd ksFeedAd, BannerCallback bannerCallback) {
        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdReporter.reportExposure(context, adPosition, "ks", slotId, ecpm, priceDiscount, extraData, requestId);
                bannerCallback.onClick();
            }

            @Override
            public void onAdShow() {
                AdReporter.reportClick(context, adPosition, "ks", slotId, ecpm, priceDiscount, extraData, requestId, "", "", "");
                bannerCallback.onShow();
            }

            @Override
            public void onDislikeClicked() {
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                bannerCallback.onClose();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
    }

    /**
     * Only drops the reference. A later reportBidWin or reportBidLoss for a banner or
     * native-express load then finds feedAd null and does nothing.
     */
    public void clearFeedAd() {
        if (feedAd != null) {
            feedAd = null;
        }
    }

    /**
     * The SDK result goes to InterstitialAdLoadListener, which writes interstitialAd and ecpm back
     * onto this object and binds the interaction listener.
     */
    public void loadInterstitialAd(final Context context, final String adPosition, final String requestId, final String slotId, final InterstitialCallback interstitialCallback, final AdLoadListener loadListener) {
        initSdk(context, AdConfig2.brand);
        this.loadCallback = loadListener;
        this.adPosition = adPosition;
        this.requestId = requestId;
        this.context = context;
        this.adType = AdType.interstitial;
        this.slotId = slotId;
        logTag = "interstitial";
        String logAdType = logTag + "-load";
        if (biddingEnabled) {
            logAdType = logAdType + "-bidding";
        }
        Logger2.logVerbose(logAdType, "ks-" + slotId);
        AdReporter.addRequestRecord("ks", slotId, requestId);
        if (this.context == null) {
            AdReporter.addErrorRecord("ks", slotId, requestId, "context=null");
            Logger2.logVerbose(logTag, "ks-" + slotId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("ks", slotId);
            }
            return;
        }
        loadDone = false;
        Message msg = new Message();
        msg.obj = slotId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000L);
        // One ad is requested, and no size is set for interstitials.
        KsScene scene = new KsScene.Builder(Long.valueOf(slotId))
                .adNum(1)
                .build();

        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new InterstitialAdLoadListener(this, slotId, requestId, loadListener, context, adPosition, interstitialCallback));
    }

    /**
     * Loads one self-rendered native ad. No view is created here; after onLoaded the caller
     * renders with bindNativeInteraction and bindNativeVideo and reads adInfo. Unlike the other
     * loads, the null check below tests the parameter, which holds the same value as this.context.
     */
    public void loadRenderNativeAd(final Context context, final String requestId, final String slotId, final String adPosition, final NativeAdListener2 nativeAdCallback, final AdLoadListener loadListener) {
        initSdk(context, AdConfig2.brand);
        this.loadCallback = loadListener;
        this.adPosition = adPosition;
        this.slotId = slotId;
        this.requestId = requestId;
        this.context = context;
        this.adType = AdType.renderNative;
        logTag = "renderNative";
        String logAdType = logTag + "-load";
        if (biddingEnabled) {
            logAdType = logAdType + "-bidding";
        }
        Logger2.logVerbose(logAdType, "ks-" + slotId);
        AdReporter.addRequestRecord("ks", slotId, requestId);
        if (context == null) {
            AdReporter.addErrorRecord("ks", slotId, requestId, "context=null");
            Logger2.logVerbose(logTag, "ks-" + slotId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("ks", slotId);
            }
            return;
        }
        loadDone = false;
        // The scene is built before the timer is armed. A bad slot id therefore throws before any
        // timeout is posted.
        KsScene scene = new KsScene.Builder(Long.valueOf(slotId)).build();
        Message msg = new Message();
        msg.obj = slotId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000L);

        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (loadDone) {
                    return;
                }
                loadDone = true;
                // Clearing adPrice on error means a later reportBidLoss sends 0 for this load.
                adPrice = 0;
                AdReporter.addErrorRecord("ks", slotId, requestId, errorCode);
                Logger2.logVerbose(logTag, "ks-" + slotId + "-" + errorCode + "---" + errorMsg);
                loadListener.onError("ks", slotId);
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                if (loadDone) {
                    return;
                }
                loadDone = true;
                // A null or empty list is recorded as "size=0" and ends the load with onError.
                if (list == null || list.size() == 0) {
                    AdReporter.addErrorRecord("ks", slotId, requestId, "size=0");
                    Logger2.logVerbose(logTag, "ks---size=0");
                    loadListener.onError("ks", slotId);
                    return;
                }
                nativeAd = list.get(0);
                // only material types 1, 2, 3 and 5 can be rendered
                if (nativeAd.getMaterialType() != 2 && nativeAd.getMaterialType() != 3
                        && nativeAd.getMaterialType() != 1 && nativeAd.getMaterialType() != 5) {
                    AdReporter.addErrorRecord("ks", slotId, requestId, "unknown-type");
                    Logger2.logVerbose(logTag, "ks---unknown-type");
                    loadListener.onError("ks", slotId);
                    return;
                }
                // The bidding check comes after the material check, so an unsupported ad fails
                // even when its bid is high enough.
                if (biddingEnabled) {
                    if (nativeAd.getECPM() < ecpm) {
                        AdReporter.addErrorRecord("ks", slotId, requestId, "bidding-eCpm<后台设定");
                        Logger2.logVerbose(logTag, "ks-" + slotId + "-bidding-eCpm<后台设定");
                        if (loadListener != null) {
                            loadListener.onError("ks", slotId);
                        }
                        return;
                    } else {
                        ecpm = nativeAd.getECPM();
                    }
                }
                ecpm = (int)(ecpm * ((10000 - priceDiscount)/10000.0));
                AdReporter.addLoadRecord("ks", ecpm, priceDiscount, slotId, requestId, "", "");
                // adInfo is filled only once the ad has passed the material and bidding checks.
                fillNativeInfo(nativeAd);
                if (loadListener != null) {
                    loadListener.onLoaded("ks", slotId, ecpm);
                }
            }
        });
    }

    /**
     * Does nothing if no interstitial is loaded or clearInterstitialAd has run. The sound setting
     * is read at this moment.
     */
    public void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(soundEnabled)
                    .build();
            interstitialAd.showInterstitialAd(activity, config);
        }
    }

    public void clearInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    /**
     * The SDK result goes to RewardVideoAdLoadListener, which stores rewardVideoAd and binds
     * RewardVideoInteractionListener for the reward and report flow.
     */
    public void loadRewardVideoAd(final Context context, final String requestId, final String slotId, final String adPosition, final RewardCallback rewardCallback, final AdLoadListener loadListener) {
        initSdk(context, AdConfig2.brand);
        this.loadCallback = loadListener;
        this.adPosition = adPosition;
        this.slotId = slotId;
        this.requestId = requestId;
        this.context = context;
        this.adType = AdType.reward;
        logTag = "reward";
        String logAdType = logTag + "-load";
        if (biddingEnabled) {
            logAdType = logAdType + "-bidding";
        }
        Logger2.logVerbose(logAdType, "ks-" + slotId);
        AdReporter.addRequestRecord("ks", slotId, requestId);
        if (this.context == null) {
            AdReporter.addErrorRecord("ks", slotId, requestId, "context=null");
            Logger2.logVerbose(logTag, "ks-" + slotId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("ks", slotId);
            }
            return;
        }
        loadDone = false;
        KsScene scene = new KsScene.Builder(Long.valueOf(slotId)).build();
        Message msg = new Message();
        msg.obj = slotId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000L);

        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new RewardVideoAdLoadListener(this, slotId, requestId, loadListener, context, adPosition, rewardCallback));
    }

    /**
     * Selects where the reward report is sent from: at video start on a worker thread when true,
     * or from onRewardVerify when false.
     */
    public KsAd setRewardReported(boolean reported) {
        this.rewardReported = reported;
        return this;
    }

    /**
     * extraData must be non-empty for any reward report to be sent. Both values are also included
     * in show and click reports.
     */
    public KsAd setExtraData(String extraData, String extraTag) {
        this.extraData = extraData;
        this.extraTag = extraTag;
        return this;
    }

    /**
     * Unlike the ad loads, this arms no timeout and does not touch loadDone, adType or the load
     * records. The page comes straight back from loadContentPage, and its fragment is handed to
     * the listener at once. Its page and video listeners are empty.
     */
    public void loadContentPage(final Activity activity, final String uuId, final FragmentAdListener fragmentAdListener) {
        initSdk(activity, AdConfig2.brand);
        this.slotId = uuId;
        KsScene scene = new KsScene.Builder(Long.valueOf(uuId)).build();

        KsContentPage page = KsAdSDK.getLoadManager().loadContentPage(scene);
        page.setAddSubEnable(true);

        page.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {

            }
        });

        page.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlay(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayEnd(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {

            }

            @Override
            public void onVideoPlayPause(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {

            }
        });

        fragmentAdListener.onFragmentReady(page.getFragment());
    }

    /**
     * Does nothing unless bidding is enabled. It passes the stored, already discounted ecpm and
     * the runner-up price to the ad object matching adType. Native-express and banner share
     * feedAd, and any other adType, including none set, does nothing.
     */
    public void reportBidWin(int secondEcpm) {
        if (biddingEnabled) {
            if (adType == AdType.reward) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.setBidEcpm(ecpm, secondEcpm);
                }
            } else if (adType == AdType.splash) {
                if (splashAd != null) {
                    splashAd.setBidEcpm(ecpm, secondEcpm);
                }
            } else if (adType == AdType.interstitial) {
                if (interstitialAd != null) {
                    interstitialAd.setBidEcpm(ecpm, secondEcpm);
                }
            } else if (adType == AdType.drawVideo) {
                if (drawAd != null) {
                    drawAd.setBidEcpm(ecpm, secondEcpm);
                }
            } else if (adType == AdType.nativeExpress || adType == AdType.banner) {
                if (feedAd != null) {
                    feedAd.setBidEcpm(ecpm, secondEcpm);
                }
            } else if (adType == AdType.renderNative) {
                if (nativeAd != null) {
                    nativeAd.setBidEcpm(ecpm, secondEcpm);
                }
            } else if (adType == AdType.fullScreenVideo) {
                if (fullScreenVideoAd != null) {
                    fullScreenVideoAd.setBidEcpm(ecpm, secondEcpm);
                }
            }
        }
    }

    /**
     * Does nothing unless bidding is enabled. platform must be non-null, since equals is called on
     * it. The reason carries the winner's price: adnType 1 when the winner is "ks" itself,
     * otherwise 2 with a name looked up from the platform code.
     */
    public void reportBidLoss(int winEcpm, String platform) {
        if (biddingEnabled) {
            AdExposureFailedReason failedReason = new AdExposureFailedReason();
            failedReason.winEcpm = winEcpm;
            if (platform.equals("ks")) {
                failedReason.adnType = 1;
            } else {
                failedReason.adnType = 2;
                // Codes "bd", "csj" and "gdt" map to fixed names, and any other code becomes
                // "other".
                switch (platform) {
                    case "bd":
                        failedReason.adnName = "baidu";
                        break;
                    case "csj":
                        failedReason.adnName = "chuanshanjia";
                        break;
                    case "gdt":
                        failedReason.adnName = "guangdiantong";
                        break;
                    default:
                        failedReason.adnName = "other";
                        break;
                }
            }
            if (adType == AdType.reward) {
                if (rewardVideoAd != null) {
                    // adPrice, not ecpm, is what the SDK receives as this ad's own price.
                    rewardVideoAd.reportAdExposureFailed(adPrice, failedReason);
                }
            } else if (adType == AdType.splash) {
                if (splashAd != null) {
                    splashAd.reportAdExposureFailed(adPrice, failedReason);
                }
            } else if (adType == AdType.drawVideo) {
                if (drawAd != null) {
                    drawAd.reportAdExposureFailed(adPrice, failedReason);
                }
            } else if (adType == AdType.nativeExpress || adType == AdType.banner) {
                if (feedAd != null) {
                    feedAd.reportAdExposureFailed(adPrice, failedReason);
                }
            } else if (adType == AdType.interstitial) {
                if (interstitialAd != null) {
                    interstitialAd.reportAdExposureFailed(adPrice, failedReason);
                }
            } else if (adType == AdType.renderNative) {
                if (nativeAd != null) {
                    nativeAd.reportAdExposureFailed(adPrice, failedReason);
                }
            } else if (adType == AdType.fullScreenVideo) {
                if (fullScreenVideoAd != null) {
                    fullScreenVideoAd.reportAdExposureFailed(adPrice, failedReason);
                }
            }
        }
    }

    /**
     * Orientation 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so only an activity that
     * requests exactly that orientation shows the video in landscape. The flag is updated even
     * when no reward ad is loaded.
     */
    public void showRewardVideo(Activity activity) {
        landscape = activity.getRequestedOrientation() == 0;
        if (rewardVideoAd != null) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(soundEnabled)
                    .showLandscape(landscape)
                    .build();
            rewardVideoAd.showRewardVideoAd(activity, config);
        }
    }

    public void clearRewardVideoAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    /**
     * The SDK result goes to SplashAdLoadListener, which stores splashAd and puts its view in
     * nativeView for attachNativeView.
     */
    public void loadSplashAd(final Context context, final String adPosition, final String requestId, final String slotId, final SplashCallback splashCallback, final AdLoadListener loadListener) {
        initSdk(context, AdConfig2.brand);
        this.loadCallback = loadListener;
        this.adPosition = adPosition;
        this.requestId = requestId;
        this.context = context;
        this.adType = AdType.splash;
        this.slotId = slotId;
        logTag = "splash";
        String logAdType = logTag + "-load";
        if (biddingEnabled) {
            logAdType = logAdType + "-bidding";
        }
        Logger2.logVerbose(logAdType, "ks-" + slotId);
        AdReporter.addRequestRecord("ks", slotId, requestId);
        if (this.context == null) {
            AdReporter.addErrorRecord("ks", slotId, requestId, "context=null");
            Logger2.logVerbose(logTag, "ks-" + slotId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("ks", slotId);
            }
            return;
        }
        loadDone = false;
        Message msg = new Message();
        msg.obj = slotId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000L);
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.valueOf(slotId));
        // When AdConfig2.showToast is false, the splash is requested with shake and rotate
        // interaction turned off through its extra data.
        if (!AdConfig2.showToast) {
            SplashAdExtraData tkAdExtraData = new SplashAdExtraData();
            tkAdExtraData.setDisableShakeStatus(true);

            tkAdExtraData.setDisableRotateStatus(true);
            sceneBuilder.setSplashExtraData(tkAdExtraData);
        }

        KsScene scene = sceneBuilder.build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashAdLoadListener(this, slotId, requestId, loadListener, context, adPosition, splashCallback));
    }

    /**
     * Both references are cleared only when nativeView is set. A splashAd without a view is left
     * in place.
     */
    public void clearSplashAd() {
        if (nativeView != null) {
            splashAd = null;
            nativeView = null;
        }
    }

    public void clearDrawAd() {
        if (drawAd != null) {
            drawAd = null;
        }
    }

    /**
     * Needs an Activity rather than a Context, because DrawAdLoadListener and
     * DrawAdInteractionListener pass it to getDrawView.
     */
    public void loadDrawAd(final Activity activity, final String slotId, final String requestId, final String adPosition, final AdListener2 adCallback, final AdLoadListener loadListener) {
        initSdk(activity, AdConfig2.brand);
        this.loadCallback = loadListener;
        this.adPosition = adPosition;
        this.slotId = slotId;
        this.requestId = requestId;
        this.context = activity;
        this.adType = AdType.drawVideo;
        logTag = "videoFlow";
        String logAdType = logTag + "-load";
        if (biddingEnabled) {
            logAdType = logAdType + "-bidding";
        }
        Logger2.logVerbose(logAdType, "ks-" + slotId);
        AdReporter.addRequestRecord("ks", slotId, requestId);
        if (this.context == null) {
            AdReporter.addErrorRecord("ks", slotId, requestId, "context=null");
            Logger2.logVerbose(logTag, "ks-" + slotId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("ks", slotId);
            }
            return;
        }
        loadDone = false;
        Message msg = new Message();
        msg.obj = slotId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3000L);
        KsScene scene = new KsScene.Builder(Long.valueOf(slotId))
                .adNum(1)
                .build();
        AdReporter.addRequestRecord("ks", slotId, requestId);
        KsAdSDK.getLoadManager().loadDrawAd(scene, new DrawAdLoadListener(this, slotId, requestId, loadListener, activity, adPosition, adCallback));
    }

    public View getReportView() {
        return reportView;
    }

    /**
     * Runs on AdConfig2.workerPool. It first applies personalization from AdConfig2.ready, which
     * is passed as the disable flag. It then picks the SDK app id: a non-empty appName first, else
     * a non-empty appId. The SDK is initialized and started only when its current app id differs,
     * so repeated loads with the same id skip it. With a null context it stops after the
     * personalization step.
     */
    public void initSdk(final Context context, final String appId) {
        AdConfig2.workerPool.execute(new Runnable() {
            @Override
            public void run() {
                setPersonalizedAds(AdConfig2.ready);
                if (context == null) {
                    Logger2.logVerbose("init-ks", "context==null");
                    return;
                }
                String oldId = "";
                try {
                    // Any exception here is swallowed and oldId stays empty. An empty value never
                    // equals the non-empty id checked below, so initialization goes ahead.
                    oldId = KsAdSDK.getAppId();
                } catch (Exception ignore) {

                }
                //是否已设置appName
                if (appName != null && !appName.equals("")) {
                    if (oldId == null || !oldId.equals(appName)) {
                        long time1 = System.currentTimeMillis();
                        KsAdSDK.init(context.getApplicationContext(), new SdkConfig.Builder()
                                .appId(appName)
                                .showNotification(true)
                                .customController(new KsCustomController(){
                                    public boolean canReadLocation(){
                                        return !AdConfig2.paused;
                                    }
                                    public boolean canUseMacAddress(){
                                        return !AdConfig2.paused;
                                    }
                                    public boolean canUseNetworkState(){
                                        return !AdConfig2.paused;
                                    }
                                    public boolean canUseStoragePermission(){
                                        return !AdConfig2.paused;
                                    }
                                    public boolean canUsePhoneState(){
                                        return !AdConfig2.paused;
                                    }
                                    @Override
                                    public boolean canReadInstalledPackages() {
                                        return AdConfig2.active;
                                    }
                                    public List<String> getInstalledPackages(){
                                        if (AdConfig2.paused) {
                                            List<String> list = new ArrayList<>();
                                            if (AdSdk2.getInstalledPackages() != null) {
                                                for (int i = 0; i < AdSdk2.getInstalledPackages().size(); i++) {
                                                    list.add(AdSdk2.getInstalledPackages().get(i).packageName);
                                                }
                                            }
                                            return list;
                                        } else {
                                            return null;
                                        }
                                    }
                                    public String getMacAddress(){
                                        return "";
                                    }
                                })
                                .build());
                        KsAdSDK.start();
                        // pageCount is reset to 1 after every fresh initialization.
                        AdConfig2.pageCount = 1;
                        long time2 = System.currentTimeMillis();
                        Logger2.logVerbose("init-ks", "version-" + KsAdSDK.getSDKVersion() + ":" +(time2 - time1));
                    }

                    return;
                } else {//是否已设置appId
                    if (appId != null && !appId.equals("")) {
                        if (oldId == null || !oldId.equals(appId)) {
                            long time1 = System.currentTimeMillis();
                            KsAdSDK.init(context.getApplicationContext(), new SdkConfig.Builder()
                                    .appId(appId)
                                    .showNotification(true)
                                    .customController(new KsCustomController(){
                                        public boolean canReadLocation(){
                                            return !AdConfig2.paused;
                                        }
                                        public boolean canUseMacAddress(){
                                            return !AdConfig2.paused;
                                        }
                                        public boolean canUseNetworkState(){
                                            return !AdConfig2.paused;
                                        }
                                        public boolean canUseStoragePermission(){
                                            return !AdConfig2.paused;
                                        }
                                        public boolean canUsePhoneState(){
                                            return !AdConfig2.paused;
                                        }
                                        @Override
                                        public boolean canReadInstalledPackages() {
                                            return AdConfig2.active;
                                        }
                                        public List<String> getInstalledPackages(){
                                            if (AdConfig2.paused) {
                                                List<String> list = new ArrayList<>();
                                                if (AdSdk2.getInstalledPackages() != null) {
                                                    for (int i = 0; i < AdSdk2.getInstalledPackages().size(); i++) {
                                                        list.add(AdSdk2.getInstalledPackages().get(i).packageName);
                                                    }
                                                }
                                                return list;
                                            } else {
                                                return null;
                                            }
                                        }
                                        public String getMacAddress(){
                                            return "";
                                        }
                                    })
                                    .build());

                            KsAdSDK.start();
                            // Only this path writes AdConfig2.brand. Since load methods pass
                            // AdConfig2.brand as appId, later calls compare against the id just
                            // used.
                            AdConfig2.brand = appId;
                            AdConfig2.pageCount = 1;
                            long time2 = System.currentTimeMillis();
                            Logger2.logVerbose("init-ks", "version-" + KsAdSDK.getSDKVersion() + ":" +(time2 - time1));
                        }
                        return;
                    }
                }
            }
        });
    }

    public void release() {}

    /**
     * Takes effect at the next show or video bind, because the value is read when each play config
     * is built.
     */
    public KsAd setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        return this;
    }
}
