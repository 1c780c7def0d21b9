/*
 * Connects a splash ad from the ad network SDK to the mediation framework's custom splash adapter.
 * Load and bidding requests both go through init, which reads the slot id and optional image
 * dimensions, then starts the SDK through the JyadSdkManager singleton. After init succeeds, a
 * native loader is made on the main thread and the splash is requested, with a size only when one
 * was supplied. The load listener keeps the ad and reports either a bid price or a cache-loaded
 * event, chosen by biddingEnabled. show later places the ad into the caller's container on the
 * main thread and attaches the interaction listener that forwards events.
 */
package com.taltevik.toponadapterjyad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.jy.ad.sdk.jyapi.AdSdk;
import cn.jy.ad.sdk.jyapi.JyAdNative;
import cn.jy.ad.sdk.jyapi.JySplash;
import cn.jy.ad.sdk.model.AdCode;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.Map;
import java.util.UUID;

public class JyadSplashAdapter extends CustomSplashAdapter {

    /**
     * Placement code sent to the SDK and returned by getNetworkPlacementId; it stays null without
     * a "slotId" server entry.
     */
    private String slotId;

    /**
     * Set only by startBiddingRequest and never cleared here; it picks biddingListener or
     * mLoadListener for every load outcome.
     */
    private boolean biddingEnabled;
    private ATBiddingListener biddingListener;

    private JyAdNative adNative;

    /**
     * The last loaded splash; isAdReady and show depend on it being non-null.
     */
    private JySplash splashAd;

    /**
     * Zero means no size was given; each dimension stays 0 unless localExtra supplies a parseable
     * integer.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;

    /**
     * Receives the outcome of loadSplash and routes it by mode.
     */
    private JyAdNative.SplashAdLoadListener splashLoadListener = new JyAdNative.SplashAdLoadListener() {
        @Override
        public void onSplashAdLoad(JySplash ad) {
            splashAd = ad;
            if (biddingEnabled) {
                if (biddingListener != null) {
                    // The bid price is the ad's eCPM in RMB cents, with a random UUID as a unique
                    // bid token.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ad.getEcpm(), UUID.randomUUID().toString(), null, ATAdConst.CURRENCY.RMB_CENT),null);
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }
        }

        @Override
        public void onError(int code, String message) {
            String errorLog = "error: code:" + code + " msg:" + message;
            if (biddingEnabled) {
                if (biddingListener != null) {
                    // Code and message are concatenated directly, so code 40001 with "no fill"
                    // becomes "40001no fill".
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(""+ code + message),null);
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(""+code,""+message);
                }
            }
        }
    };
    /**
     * Maps SDK splash events to the framework's impression callbacks. onAdExposure forwards
     * nothing, so the show event comes only from onAdShow.
     */
    private JySplash.AdInteractionListener splashInteractionListener = new JySplash.AdInteractionListener() {
        @Override
        public void onAdShow() {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdShow();
            }
        }

        @Override
        public void onAdExposure() {

        }

        @Override
        public void onAdClicked() {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdClicked();
            }
        }

        @Override
        public void onAdClose() {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdDismiss();
            }
        }
    };

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        init(context, serverExtra, localExtra);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // Must be set before init, since the init and load callbacks read both fields.
        biddingEnabled = true;
        this.biddingListener = biddingListener;
        init(context, serverExtra, localExtra);
        return true;
    }

    public void init(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // A missing key keeps any earlier slotId.
        if (serverExtra.containsKey("slotId")){
            slotId = (String) serverExtra.get("slotId");
        }

        // Each dimension is parsed in its own try block, so an unparseable value such as "320px"
        // leaves that one at 0 without blocking the other or the load. toString lets the value
        // arrive as an Integer or a String.
        try {
            if (localExtra.containsKey("key_width")) {
                imageWidth = Integer.parseInt(localExtra.get("key_width").toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (localExtra.containsKey("key_height")) {
                imageHeight = Integer.parseInt(localExtra.get("key_height").toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The splash is requested only after SDK init succeeds. An init failure is reported with
        // code "-1001", which in bidding mode is prefixed to the message.
        JyadSdkManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoad(context);
            }

            @Override
            public void onFail(String message) {
                // SDK init failure is reported through the bidding listener in bidding mode, else
                // through mLoadListener.
                if (biddingEnabled) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("-1001" + message),null);
                    }
                } else if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("-1001", message);
                }
            }
        });

    }

    private void startLoad(Context context) {
        // The loader is created and the request made on the main thread, whichever thread
        // delivered the init callback.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A null context ends the load here with code "-1".
                if (context == null) {
                    if (biddingEnabled) {
                        if (biddingListener != null) {
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("context is null"),null);
                        }
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError("-1", "context is null");
                        }
                    }
                    return;
                }

                adNative = AdSdk.getAdManager().createAdNative(context);
                loadSplash();
            }
        });
    }

    private void loadSplash() {
        // The earlier splash is released and cleared first, so isAdReady reads false until a new
        // one loads.
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;

        AdCode codeId;
        // The size is left out only when both values are 0; width 1080 with height 0 still sends
        // setImgAcceptedSize(1080, 0).
        if (imageWidth == 0 && imageHeight == 0) {
            codeId = new AdCode.Builder()
                    .setCodeId(slotId)
                    .build();

            adNative.loadSplashAd(codeId, splashLoadListener);
        } else {

            codeId = new AdCode.Builder()
                    .setCodeId(slotId)
                    .setImgAcceptedSize(imageWidth, imageHeight)
                    .build();

            adNative.loadSplashAd(codeId, splashLoadListener);
        }
    }

    @Override
    public void show(Activity activity, final ViewGroup container) {
        // Showing is posted to the main thread because it changes the view hierarchy. Readiness is
        // checked when the runnable runs, not when show is called.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isAdReady()) {
                    // The container is emptied so the splash is its only child.
                    container.removeAllViews();
                    splashAd.setAdInteractionListener(splashInteractionListener);
                    splashAd.showAd(container);
                }
            }
        });
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return JyadSdkManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return JyadSdkManager.getInstance().getNetworkName();
    }

    @Override
    public boolean isAdReady() {
        // Ready means loaded and still reported valid by the SDK.
        return splashAd != null && splashAd.isValid();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return super.setUserDataConsent(context, isConsent, isEUTraffic);
    }

    @Override
    public void destory() {
        if (splashAd != null) {
            splashAd.destroy();
        }

        if (adNative != null) {
            adNative.destroy();
            adNative = null;
        }
        biddingListener = null;
    }
}
