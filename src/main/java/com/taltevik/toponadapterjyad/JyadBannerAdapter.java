/*
 * Bridges the Jy ad SDK's banner ads into AnyThink's custom banner adapter, for both plain loads
 * and client-side bidding. Both entry points go through init. init reads the slot ID and waits for
 * JyadSdkManager to initialise the SDK, then the load path, run through postOnMainThread, creates
 * a JyAdNative and requests a banner. The biddingRequest flag, set before init, decides whether
 * each later result goes to the bidding listener or to mLoadListener. After a load, getBannerView
 * attaches the listener that forwards show, click and close events, and destory releases the
 * banner and the loader.
 */
package com.taltevik.toponadapterjyad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.jy.ad.sdk.jyapi.AdSdk;
import cn.jy.ad.sdk.jyapi.JyAdNative;
import cn.jy.ad.sdk.jyapi.JyBanner;
import cn.jy.ad.sdk.model.AdCode;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;

import java.util.Map;
import java.util.UUID;

public class JyadBannerAdapter extends CustomBannerAdapter {

    /**
     * Placement ID read from serverExtra. It stays null when the key is absent and is passed
     * unchanged to AdCode and getNetworkPlacementId.
     */
    private String slotId;
    private JyAdNative adNative;
    private JyBanner bannerAd;
    /**
     * Set true only by startBiddingRequest and never cleared here, so once an instance has bid,
     * every later result from it is routed to biddingListener.
     */
    private boolean biddingRequest;
    private ATBiddingListener biddingListener;

    //广告加载的的监听
    private JyAdNative.BannerAdLoadListener loadListener = new JyAdNative.BannerAdLoadListener() {
        //当广告加载成功的时候回调
        @Override
        public void onBannerAdLoad(JyBanner ad) {
            // Kept in both modes so getBannerView and destory can use the same ad after a bid
            // wins.
            bannerAd = ad;
            if(biddingRequest){
                if(biddingListener!=null){
                    // A fresh random token is made for each result. The success is priced from
                    // ad.getEcpm() in RMB cents, and no ad object is passed (null), so the ad
                    // stays only in bannerAd.
                    String uuid = UUID.randomUUID().toString();
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(
                            ad.getEcpm(),uuid,null, ATAdConst.CURRENCY.RMB_CENT),null);
                }
            }else {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }
        }

        //当广告加载失败的时候回调
        @Override
        public void onError(int code, String message) {
            // For code 40001 and message "no fill" this gives "error: code:40001 msg:no fill".
            // Only the bidding path uses this combined text; mLoadListener gets the code and
            // message separately.
            String error = "error: code:" + code+" msg:"+message;
            if(biddingRequest){
                if(biddingListener!=null){
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error),null);
                }
            }else {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("" + code, "" + message);
                }
            }
        }
    };

    //加载完成之后，如果展示就会监听到对应的展示和点击事件。
    private JyBanner.AdInteractionListener interactionListener = new JyBanner.AdInteractionListener() {
        @Override
        public void onAdShow() {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdShow();
            }
        }
        @Override
        public void onAdClicked() {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClicked();
            }
        }
        @Override
        public void onAdClose() {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClose();
            }
        }
    };


    /**
     * A plain load leaves biddingRequest false, so every result goes to mLoadListener.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        init(context, serverExtra, localExtra);
    }

    /**
     * @return true 表示成功发起了竞价请求, 加载结果通过 onC2SBiddingResultWithCache 回调
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The flag and listener must be set before init, because the SDK callbacks read them to
        // choose where results go.
        biddingRequest = true;
        this.biddingListener = biddingListener;
        init(context, serverExtra, localExtra);
        return true;
    }

    public void init(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra){
        // A missing key keeps the previous slotId. A value that is not a String throws
        // ClassCastException at the cast.
        if (serverExtra.containsKey("slotId")) {
            slotId = (String) serverExtra.get("slotId");
        }

        JyadSdkManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // Loading starts only after the SDK reports that initialisation succeeded.
                startLoad(context);
            }
            @Override
            public void onFail(String s) {
                // An init failure goes to the bidding listener for a bidding request, else to
                // mLoadListener.
                if (biddingRequest) {
                    if (biddingListener != null) {
                        // The reason is the SDK message with -1001 prefixed directly, e.g.
                        // "-1001timeout".
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("-1001" + s), null);
                    }
                } else if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("-1001", s);
                }
            }
        });
    }

    private void startLoad(Context context) {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // With a null context no loader is created. The failure follows the same
                // bidding-or-load split as other errors, using code -1 on the load path.
                if (context == null) {
                    if(biddingRequest){
                        if(biddingListener!=null){
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("context is null"),null);
                        }
                    }else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError("-1", "context is null");
                        }
                    }
                    return;
                }

                // A new JyAdNative is created for each load and kept so destory can release it.
                adNative = AdSdk.getAdManager().createAdNative(context);
                loadBannerAd();
            }
        });
    }

    private void loadBannerAd() {
        // The request carries only slotId, passed through even when it is null.
        AdCode adCode = new AdCode.Builder()
                .setCodeId(slotId)
                .build();
        adNative.loadBannerAd(adCode,loadListener);
    }

    @Override
    public void destory() {
        // releaseLoadResource and the banner's own destroy run only if an ad was loaded. The
        // bidding listener is then dropped, so late bidding callbacks are skipped by their null
        // checks.
        if (bannerAd != null) {
            releaseLoadResource();
            bannerAd.destroy();
            bannerAd = null;
        }
        if (adNative != null) {
            adNative.destroy();
            adNative = null;
        }
        biddingListener = null;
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

    /**
     * 返回广告展示层.
     * 这里应该返回广告对应的 View
     */
    @Override
    public View getBannerView() {
        // Expects a loaded bannerAd. The interaction listener is attached when the view is handed
        // out, so show, click and close reach mImpressionEventListener.
        bannerAd.setAdInteractionListener(interactionListener);
        View adView = bannerAd.getAdView();
        final ViewTreeObserver observer = adView.getViewTreeObserver();
        // Before each draw, this compares the view's layout width with its parent's measured
        // width. On the first mismatch it sets both dimensions to MATCH_PARENT, asks the parent to
        // re-layout and unregisters itself. For a 1080-pixel parent and a layout width of 600, the
        // view is stretched to fill the parent. While the widths match, the listener stays
        // registered.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                try {
                    if (adView != null && adView.getParent() != null) {
                        int measuredWidth = ((ViewGroup) adView.getParent()).getMeasuredWidth();
                        if ((adView.getLayoutParams().width != measuredWidth)) {
                            adView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            adView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                            ((ViewGroup) adView.getParent()).requestLayout();
                            adView.getViewTreeObserver().removeOnPreDrawListener(this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true lets the current draw proceed in every case.
                return true;
            }
        });
        return adView;
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return super.setUserDataConsent(context, isConsent, isEUTraffic);
    }

}
