/*
 * Adapts a third-party feed ad SDK to a mediation framework's custom native ad interface. It
 * serves either template-rendered ("express") or self-rendered ("native") feed ads. A normal load
 * and a client-side bid request both go through loadCustomNetworkAd, which reads ids, type and
 * width from the server extras. startAdLoad then builds the SDK request on a pool thread and
 * branches on the slot type. The isBidding flag, set before loading, decides whether each success
 * and failure goes to the bidding listener with a price or to the load listener. The wrapped ad
 * stays in nativeAd until destory releases it on the UI thread.
 */
package com.evlavio.main.yt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.SAAllianceNativeFeedAdData;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.alliance.ssp.ad.api.nativead.SANativeFeedAdLoadListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 客户端优推原生信息流广告
 */
public class YtCustomerFeed extends CustomNativeAdapter {

    private final String TAG = YtCustomerFeed.class.getSimpleName();

    /**
     * These are filled from the server extras. With the empty defaults, a missing unit_type falls
     * to the default branch and fails the load, and a missing width fails an express load.
     */
    private String appId = "";
    private String slotId = "";
    private String slotType = "";
    private String width = "";
    private String height = "";

    /**
     * Created on each load from the Activity context. startAdLoad checks it is non-null before
     * loadNativeAd or loadExpressAd use it.
     */
    private SAAllianceAd saAllianceAd;
    /**
     * Holds the wrapper handed to the listeners on success. It is replaced on each load and
     * cleared by destory.
     */
    private CustomNativeAd nativeAd;

    /**
     * Only startBiddingRequest sets this, and nothing here resets it, so once this instance has
     * bid, later results also go to the bidding listener.
     */
    private boolean isBidding = false;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra,
                                       Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // The flag must be set before loading because every callback reads it to pick a listener.
        // The outcome is reported later through mBiddingListener, not through the returned true.
        isBidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtras);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // Both ids are required. unit_type and width are optional at this point, but startAdLoad
        // later fails the load unless unit_type is express or native, and fails express without a
        // width. The SDK is initialised with the app id before the slot id is read and the load
        // starts.
        if (serverExtras.containsKey("app_id") && serverExtras.containsKey("unit_id")) {
            appId = (String) serverExtras.get("app_id");
            YtCommon.initYouTuiADN(context, appId);
            if(serverExtras.containsKey("unit_type")){
                // toString is used instead of a cast, so a non-string value from the extras is
                // also accepted.
                slotType = serverExtras.get("unit_type").toString();
            }
            if(serverExtras.containsKey("width")){
                width = serverExtras.get("width").toString();
            }
            slotId = (String) serverExtras.get("unit_id");
            startAdLoad(context);

        } else {
            // This failure goes straight to the load listener rather than through callLoadError.
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "应用id或广告位id为空，请检查聚合后台下发配置!");
            }
        }
    }

    /**
     * The request is built on a pool thread. Failures found before the SDK request is sent are
     * reported through callLoadError with code 393217 or 393218.
     */
    private void startAdLoad(Context context) {

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                SAAllianceAdParams adParams = new SAAllianceAdParams();
                Log.i("Adapter", "----加载优推原生广告，slotId = " + slotId + ", 类型 = " + slotType+ ", 宽度 = " + width+"----");

                adParams.setPosId(slotId);

                // The SDK ad object is created from an Activity, so a null or non-Activity context
                // is rejected with code 393217.
                if (context == null || !(context instanceof Activity)) {
                    // 广告只接受Activity类型,此处禁止使用全局context
                    callLoadError(393217, "context is null or context not instanceof Activity");
                    return;
                }
                saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity)context);

                if (saAllianceAd == null) {
                    callLoadError(393218, "create SAAllianceAd fail");
                    return;
                }
                // Dispatches on the configured unit_type. Any other value, including the empty
                // default, fails the load.
                switch (slotType){
                    case "express":
                        if(width.isEmpty()){
                            callLoadError(393217, "width is empty");
                            return;
                        }
                        try{
                            // Integer.valueOf throws on a non-numeric width such as "300px". The
                            // catch only logs, so the load then continues with neither size set.
                            // With "360" the accepted width is 360 and the height is 0.
                            adParams.setImageAcceptedWidth(Integer.valueOf(width));
                            /**
                             * setImageAcceptedWidth只传入宽度，代表高度自适应；
                             * setImageAcceptedWidth和setImageAcceptedHeight同时传入，则强制以传入的宽高显示；
                             * 若非自渲染，直接按照传入的宽高显示；
                             * 若是自渲染，1.则强制以传入的宽高显示，不包含关闭按钮的大小。2.传入显示会根据差传入的图片尺寸自适应模板，收集得到比例适合的广告素材，横版传入（240，150），竖版（320，400）。
                             */
                            adParams.setImageAcceptedHeight(0);
                        }catch (Exception e){
                            Log.e("YtCustomerFeed","set params error");
                            e.printStackTrace();
                        }
                        loadExpressAd(context, adParams);
                        break;
                    case "native":
                        loadNativeAd(context, adParams);
                        break;
                    default:
                        callLoadError(393217, "未监测到原生广告类型标识，请检查聚合后台下发配置");
                        break;
                }
            }
        });
    }

    /**
     * Requests one self-rendered feed ad. On success it wraps the ad in a YtFeedNativeAd with the
     * load context and reports it, with a price when bidding.
     */
    private void loadNativeAd(Context context,SAAllianceAdParams adParams){
        saAllianceAd.loadSANativeFeedAd(adParams, new SANativeFeedAdLoadListener() {
            @Override
            public void onNativeFeedAdLoad(SAAllianceNativeFeedAdData ad) {
                // 原生信息流广告请求数据返回
                Log.i("Adapter", "onNativeFeedAdLoad");
                if (ad == null) {
                    callLoadError(393218, "load fail, ad list is null");
                    return;
                }
                // The wrapper is stored before the price check, so nativeAd holds it even if the
                // bid is then reported as failed.
                nativeAd = new YtFeedNativeAd(context, ad);
                if(isBidding){
                    // getECPM gives a string. If it is missing or unparsable, price stays 0, and
                    // any price of 0 or below is reported as a failed bid.
                    double price = 0;
                    try{
                        price = Double.parseDouble(ad.getECPM());
                    }catch (Exception e){}
                    if(price<=0){
                        callLoadError(0, "bid ecpm error!");
                        return;
                    }
                    ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;
                    String currentBuyerUid = UUID.randomUUID().toString();
                    if(mBiddingListener!=null){
                        // The ECPM is divided by 100 and bid in RMB, so an ECPM of "1500" bids
                        // 15.0. Each bid gets a fresh random UUID, and the wrapper is passed along
                        // with the result.
                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price / 100, currentBuyerUid, null,
                                currency), nativeAd);
                    }
                }else{
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(nativeAd);
                    }
                }
            }

            // Nothing is reported here, since success was already reported from
            // onNativeFeedAdLoad.
            @Override
            public void onResourceLoad() {
                // 广告相关资源加载完毕，即将展示
                // 如网络视频、第三方落地缓存完毕
            }

            // The SDK's code and message are passed on unchanged.
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onAdError, error code = " + code + ", error msg = " + msg);
                callLoadError(code, msg);
            }
        });
    }
    /**
     * Requests template-rendered feed ads. Success is reported only when a wrapper's render
     * listener reports success, not when the data arrives.
     */
    private void loadExpressAd(Context context, SAAllianceAdParams adParams) {

        saAllianceAd.loadSAExpressFeedAd(adParams, null, new SAExpressFeedAdLoadListener() {

            @Override
            public void onExpressFeedAdLoad(List<SAExpressFeedAd> ads) {
                // 模板渲染信息流广告请求数据返回

                if(ads==null||ads.isEmpty()){
                    callLoadError(393218, "load fail, ad list is null");
                    return;
                }

                for(final SAExpressFeedAd ad:ads){
                    // Each returned ad gets its own wrapper and render listener, and nativeAd is
                    // reassigned on each pass. The listener captures ad so it can read that ad's
                    // own ECPM.
                    nativeAd = new YtFeedExpressAd(context,ad,new YtFeedExpressAd.ExpressAdRenderListener(){
                        @Override
                        public void onRenderSuccess() {
                            Log.i("Adapter", "express render success");
                            if(isBidding){
                                double price = 0;
                                try{
                                    // Same rule as the native path: an unparsable or non-positive
                                    // ECPM fails the bid, and "800" bids 8.0 after the division by
                                    // 100.
                                    price = Double.parseDouble(ad.getECPM());
                                }catch (Exception e){}
                                if(price<=0){
                                    callLoadError(0, "bid ecpm error!");
                                    return;
                                }
                                ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;
                                String currentBuyerUid = UUID.randomUUID().toString();
                                if(mBiddingListener!=null){
                                    mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price / 100, currentBuyerUid, null,
                                            currency), nativeAd);
                                }
                            }else{
                                if (mLoadListener != null) {
                                    mLoadListener.onAdCacheLoaded(nativeAd);
                                }
                            }
                        }

                        @Override
                        public void onRenderFail(int code,String msg){
                            if (mLoadListener != null) {
                                mLoadListener.onAdLoadError(code + "", msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onResourceLoad() {
                // 广告相关资源加载完毕，即将展示
                // 如网络视频、第三方落地缓存完毕
            }

            // Load errors from the SDK are routed by isBidding through callLoadError.
            @Override
            public void onError(int code, String msg) {
                // 失败回调(如加载错误、点击异常等问题，会回调此方法)
                Log.e(TAG, "onAdError, error code = " + code + ", error msg = " + msg);
                callLoadError(code, msg);
            }
        });
    }


    /**
     * Releases the wrapper on the UI thread and clears the field, so a second call finds null and
     * does nothing.
     */
    @Override
    public void destory() {

        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if(nativeAd != null){
                    nativeAd.destroy();
                    nativeAd = null;
                }
            }
        });
    }

    @Override
    public String getNetworkName() {
        return YtCommon.getYouTuiName();
    }

    /**
     * Returns false without passing consent to the SDK.
     */
    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return false;
    }

    /**
     * Empty until loadCustomNetworkAd has read unit_id.
     */
    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return YtCommon.getYouTuiSdkVersion();
    }

    /**
     * Routes a failure by isBidding. A bidding failure carries only the message and a null ad. A
     * load failure carries the code as a string, for example "393218".
     */
    private void callLoadError(int code, String msg) {
        if (isBidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(code), msg);
            }
        }
    }

}
