/*
 * Adapts an ad SDK's express ads (delivered as a ready View) and native ads (delivered as data) to
 * the AnyThink custom native adapter contract, picking the mode from the server's "type" setting.
 * A bidding call loads the ad, reports a price to the bidding listener and parks the loader in
 * AdCache with a success flag keyed by unit id. A later loadCustomNetworkAd for that unit answers
 * from the flag and adopts the parked loader instead of loading again; without a prior bid it
 * loads directly and reports through mLoadListener. Either way the platform receives
 * nativeAdWrapper, whose notify calls carry impressions, clicks, closes and video events, and
 * destory releases both the own and the parked loader.
 */
package cj.mobile.help.topon;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;

import ad.banner.AdSdk2;
import ad.banner.NativeAdLoader;
import ad.banner.NativeExpressAd;

import ads.callback.NativeAdListener2;
import ads.callback.NativeExpressCallback;
import ads.callback.VideoCallback;

import java.util.Map;

import bridge.AdCache;
import ad.bridge.AdAppInfo2;
import ad.bridge.NativeAdWrapper;

import ads.core.Logger2;

public class LYNativeExpressAdapter extends CustomNativeAdapter {
    /**
     * Unit id taken from the server's "unitid"; it keys every AdCache map this adapter touches and
     * stays null until a load or bid call sets it.
     */
    public String placementId;

    /**
     * Both loaders are created up front, but only the one matching isExpress is used; the load
     * path may swap it for the instance parked by an earlier bid.
     */
    public NativeExpressAd expressLoader = new NativeExpressAd();
    public NativeAdLoader nativeLoader = new NativeAdLoader();
    /**
     * The single object handed to the platform for both modes: express ads fill only its media
     * view, native ads fill its text, image and app fields.
     */
    public NativeAdWrapper nativeAdWrapper = new NativeAdWrapper();
    /**
     * Starts true and is only ever switched to false, so an instance that has once seen type
     * "native" never returns to express mode.
     */
    public boolean isExpress = true;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        String appid = (String) serverExtra.get("appid");
        placementId = (String) serverExtra.get("unitid");
        Object type = serverExtra.get("type");
        // Any value other than "native", including a missing key, leaves the adapter in express
        // mode.
        if (type != null && type.toString().equals("native")) isExpress = false;

        // Runs before any load so the SDK is set up with the server's app id on both the bid and
        // the direct path.
        AdCache.init(context, appid);

        int width = 0;
        // Sizes default to 0 when absent; a value whose text is not a plain integer, such as
        // "360.0", makes Integer.parseInt throw.
        if (localExtra.containsKey("key_width")) {
            width = Integer.parseInt(localExtra.get("key_width").toString());
        }
        int height = 0;
        if (localExtra.containsKey("key_height")) {
            height = Integer.parseInt(localExtra.get("key_height").toString());
        }
        if (isExpress) {
            // A bidding request already loaded this unit; report its cached result.
            if (AdCache.bidResults.containsKey(placementId)) {
                // True means the bid's load succeeded, so the ad is already with the platform
                // through onC2SBiddingResultWithCache and only the no-argument cache notice is
                // sent here.
                if (AdCache.bidResults.get(placementId)) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", "bidding ad no cache");
                    }
                }
                // The parked loader replaces this instance's own, so that show-time calls and
                // destory act on the loader that actually holds the ad.
                expressLoader = AdCache.expressAds.get(placementId);
                // Clearing the flag makes the next load for the same unit start a fresh request
                // instead of replaying this bid result.
                AdCache.bidResults.remove(placementId);
            } else {
                // A null bidding listener means the callbacks report only through mLoadListener
                // and nothing is parked in AdCache.
                startLoadExpress(context, placementId, width, height, null);
            }
        } else {
            if (AdCache.bidResults.containsKey(placementId)) {
                if (AdCache.bidResults.get(placementId)) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", "bidding ad no cache");
                    }
                }
                nativeLoader = AdCache.nativeAds.get(placementId);
                AdCache.bidResults.remove(placementId);
            } else {
                startLoadNative(context, placementId, width, height, null);
            }
        }
    }

    /**
     * Loads the ad exactly as a direct load would, but passes the bidding listener so the outcome
     * is parked in AdCache for the follow-up loadCustomNetworkAd; returning true tells the
     * platform the result will arrive asynchronously through that listener.
     */
    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, final ATBiddingListener listener) {

        String appid = (String) serverExtra.get("appid");
        placementId = (String) serverExtra.get("unitid");
        Object type = serverExtra.get("type");
        if (type != null && type.toString().equals("native")) isExpress = false;

        int width = 0;
        if (localExtra.containsKey("key_width")) {
            width = Integer.parseInt(localExtra.get("key_width").toString());
        }
        int height = 0;
        if (localExtra.containsKey("key_height")) {
            height = Integer.parseInt(localExtra.get("key_height").toString());
        }

        AdCache.init(context, appid);

        if (isExpress) {
            startLoadExpress(context, placementId, width, height, listener);
        } else {
            startLoadNative(context, placementId, width, height, listener);
        }

        return true;
    }

    /**
     * Requests an express ad of the given size; success and failure are sent to whichever of
     * mLoadListener and the bidding listener is set, and later impression, click and close events
     * are forwarded to nativeAdWrapper.
     */
    public void startLoadExpress(final Context context, final String unitId, int width, int height, final ATBiddingListener listener) {
        expressLoader.loadAd(context, width, height, unitId, new NativeExpressCallback() {
            @Override
            public void onError(String code, String message) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, message);
                }

                if (listener != null) {
                    // The loader is parked even on failure so the follow-up load can adopt it and
                    // destory can release it.
                    AdCache.expressAds.put(placementId, expressLoader);
                    AdCache.bidResults.put(unitId, false);
                    listener.onC2SBidResult(ATBiddingResult.fail(code));
                }
            }

            @Override
            public void loadSuccess(View view) {
                // An express ad arrives already rendered, so its View becomes the wrapper's media
                // view and no data fields are filled.
                nativeAdWrapper.setMediaView(view);

                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded(nativeAdWrapper);
                }

                if (listener != null) {
                    AdCache.expressAds.put(placementId, expressLoader);
                    AdCache.bidResults.put(unitId, true);
                    // The SDK price is divided by 100 before it is bid in RMB; a bid price of 1500
                    // is submitted as 15.0.
                    listener.onC2SBiddingResultWithCache(ATBiddingResult.success(expressLoader.getBidPrice() / 100.0, "", null, ATAdConst.CURRENCY.RMB), nativeAdWrapper);
                }
            }

            @Override
            public void onShow(View view) {
                nativeAdWrapper.notifyAdImpression();
            }

            @Override
            public void onClick(View view) {
                nativeAdWrapper.notifyAdClicked();
            }

            @Override
            public void onClose(View view) {
                // Closing an express ad is reported to the platform as a dislike click.
                nativeAdWrapper.notifyAdDislikeClick();
            }
        });
    }

    /**
     * Requests a self-rendered native ad and, once it loads, copies its data from getAdData into
     * nativeAdWrapper before reporting; the success, failure and parking steps mirror
     * startLoadExpress.
     */
    public void startLoadNative(final Context context, final String unitId, int width, int height, final ATBiddingListener listener) {
        nativeLoader.loadAd(context, unitId, new NativeAdListener2() {
            @Override
            public void onError(String code, String message) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, message);
                }

                if (listener != null) {
                    AdCache.nativeAds.put(placementId, nativeLoader);
                    AdCache.bidResults.put(unitId, false);
                    listener.onC2SBidResult(ATBiddingResult.fail(code));
                }
            }

            @Override
            public void onLoad() {
                nativeAdWrapper.setAdRenderer(nativeLoader);
                nativeAdWrapper.setContext(context);

                // isExpress is false on this path, so the wrapper is marked as not express.
                nativeAdWrapper.setExpressMode(isExpress);
                nativeAdWrapper.setImageUrlList(nativeLoader.getAdData().getImageList());
                nativeAdWrapper.setIconImageUrl(nativeLoader.getAdData().getIconUrl());
                nativeAdWrapper.setAdChoiceIconUrl(nativeLoader.getAdData().getAdLogo());

                // App name, version and author from the ad data are bundled into an app-info
                // object on the wrapper.
                AdAppInfo2 appConfig = new AdAppInfo2();
                appConfig.setAppName(nativeLoader.getAdData().getAppName());
                appConfig.setAppVersion(nativeLoader.getAdData().getVersionName());
                appConfig.setPublisher(nativeLoader.getAdData().getAuthorName());
                nativeAdWrapper.setAdAppInfo(appConfig);

                nativeAdWrapper.setMainImageWidth(nativeLoader.getAdData().getImageWidth());
                nativeAdWrapper.setMainImageHeight(nativeLoader.getAdData().getImageHeight());
                nativeAdWrapper.setMainImageUrl(nativeLoader.getAdData().getImageUrl());
                nativeAdWrapper.setTitle(nativeLoader.getAdData().getTitle());
                nativeAdWrapper.setDescriptionText(nativeLoader.getAdData().getDescription());
                nativeAdWrapper.setCallToActionText(nativeLoader.getAdData().getButtonText());

                Logger2.logVerbose("render_onload", "adtype-" + nativeLoader.getAdData().getStyleType());
                // Ad type 3 carries a video that is rendered into its own container.
                if (nativeLoader.getAdData().getStyleType() == 3) {
                    // The container is built and filled at load time, before the platform shows
                    // anything, and passed to the wrapper as its express container; only the start
                    // and completion video events are forwarded, the others are ignored.
                    FrameLayout view = new FrameLayout(context);
                    nativeLoader.showAd(context, view, new VideoCallback() {

                        @Override
                        public void onVideoInit() {

                        }

                        @Override
                        public void onVideoLoading() {

                        }

                        @Override
                        public void onVideoReady() {

                        }

                        @Override
                        public void onVideoStart() {
                            nativeAdWrapper.notifyAdVideoStart();
                        }

                        @Override
                        public void onVideoPause() {

                        }

                        @Override
                        public void onVideoResume() {

                        }

                        @Override
                        public void onVideoStop() {

                        }

                        @Override
                        public void onVideoLoaded(int time) {

                        }

                        @Override
                        public void onVideoClicked() {

                        }

                        @Override
                        public void onVideoError(String code, String message) {

                        }

                        @Override
                        public void onVideoCompleted() {
                            nativeAdWrapper.notifyAdVideoEnd();
                        }
                    });
                    nativeAdWrapper.setExpressContainer(view);
                }

                // The wrapper is reported only after all fields, and for style type 3 the video
                // container, are set, so the platform never receives a half-filled ad.
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded(nativeAdWrapper);
                }

                if (listener != null) {
                    AdCache.nativeAds.put(placementId, nativeLoader);
                    AdCache.bidResults.put(unitId, true);
                    // Native bids use getEffectivePrice rather than the express getBidPrice, with
                    // the same division by 100: 800 becomes 8.0 RMB.
                    listener.onC2SBiddingResultWithCache(ATBiddingResult.success(nativeLoader.getEffectivePrice() / 100.0, "", null, ATAdConst.CURRENCY.RMB), nativeAdWrapper);
                }
            }

            @Override
            public void onShow() {
                nativeAdWrapper.notifyAdImpression();
            }

            @Override
            public void onClick() {
                nativeAdWrapper.notifyAdClicked();
            }
        });
    }

    /**
     * Returns null if called before any load or bid has set the unit id.
     */
    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AdSdk2.getSdkVersion();
    }

    /**
     * Destroys this instance's loader and, if one is parked for the unit, that loader too, then
     * drops the entry; when the load path adopted the parked loader, both calls reach the same
     * object.
     */
    @Override
    public void destory() {
        if (isExpress) {
            expressLoader.destroy();
            if (AdCache.expressAds.get(placementId) != null) {
                AdCache.expressAds.get(placementId).destroy();
                AdCache.expressAds.remove(placementId);
            }
        } else {
            nativeLoader.destroyAll();
            if (AdCache.nativeAds.get(placementId) != null) {
                AdCache.nativeAds.get(placementId).destroyAll();
                AdCache.nativeAds.remove(placementId);
            }
        }
    }

    @Override
    public String getNetworkName() {
        return "LYAD";
    }

}
