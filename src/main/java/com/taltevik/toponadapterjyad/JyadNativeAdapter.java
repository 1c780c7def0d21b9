/*
 * Adapts Jy SDK native express ads to AnyThink's custom native adapter. Plain loads and bidding
 * requests both go through init. init reads the slot ID and waits for JyadSdkManager to initialise
 * the SDK; then, through postOnMainThread, it creates a JyAdNative and requests native express
 * ads. Only the first ad returned is used. It is rendered, and only on render success is it
 * wrapped in a JyadNativeAd and reported, with the biddingRequest flag choosing the bidding
 * listener or mLoadListener. destory releases the loader and the wrapped ad.
 */
package com.taltevik.toponadapterjyad;

import android.content.Context;
import android.view.View;

import cn.jy.ad.sdk.jyapi.AdSdk;
import cn.jy.ad.sdk.jyapi.JyAdNative;
import cn.jy.ad.sdk.jyapi.JyNativeExpress;
import cn.jy.ad.sdk.model.AdCode;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class JyadNativeAdapter extends CustomNativeAdapter {

    /**
     * Taken from serverExtra and null when the key is absent. The request reads it back through
     * getNetworkPlacementId.
     */
    private String slotId;
    private JyAdNative adNative;
    private boolean biddingRequest;
    private ATBiddingListener biddingListener;
    /**
     * Set only after a successful render. It is the object handed to the framework and later
     * destroyed.
     */
    private JyadNativeAd nativeAd;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        init(context, serverExtra, localExtra);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // Set before init so the load and render callbacks see the bidding route.
        biddingRequest = true;
        this.biddingListener = biddingListener;
        init(context, serverExtra, localExtra);
        return true;
    }

    public void init(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // A missing key keeps the previous slotId. A value that is not a String throws
        // ClassCastException at the cast.
        if (serverExtra.containsKey("slotId")) {
            slotId = (String) serverExtra.get("slotId");
        }
        JyadSdkManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoad(context);
            }

            @Override
            public void onFail(String s) {
                if (biddingRequest) {
                    if (biddingListener != null) {
                        // The SDK message is prefixed directly with -1001, with no separator.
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
                // A new loader is created for each request and kept for destory.
                adNative = AdSdk.getAdManager().createAdNative(context);
                loadNativeExpressAd(context);
            }
        });
    }

    private void loadNativeExpressAd(Context context){
        // Returns the same value as slotId, read through the getter.
        String codeID = getNetworkPlacementId();

        AdCode adCode = new AdCode.Builder()
                .setCodeId(codeID)
                .setMute(true)
                .build();

        adNative.loadNativeExpressAd(adCode,new JyAdNative.NativeExpressAdLoadListener(){
            @Override
            public void onNativeExpressAdLoad(List<JyNativeExpress> ads) {
                if(biddingRequest){
                    // In bidding mode, a missing bidding listener ends handling: nothing is
                    // rendered and mLoadListener is not told.
                    if(biddingListener==null){
                        return;
                    }
                    if (ads!=null&&!ads.isEmpty()){
                        // Only the first ad in the list is used; any others are ignored.
                        final JyNativeExpress jyNativeExpress = ads.get(0);
                        jyNativeExpress.setRenderListener(new JyNativeExpress.RenderListener() {
                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                nativeAd = new JyadNativeAd(context,jyNativeExpress,true);
                                // The bid carries the ad's eCPM in RMB cents, a random token and
                                // the wrapped nativeAd as the cached ad, whereas the banner and
                                // interstitial adapters pass null there.
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(
                                        jyNativeExpress.getEcpm(),
                                        UUID.randomUUID().toString(),
                                        null,
                                        ATAdConst.CURRENCY.RMB_CENT), nativeAd);
                            }

                            @Override
                            public void onRenderFail(View view, int i, String s) {
                                String error = "onRenderFail,code:"+i+",msg:"+s;
                                // In bidding mode a render failure is sent to the bidding listener.
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
                            }
                        });
                        // Rendering starts after the listener is set, and the bid is reported only
                        // from that listener's callbacks.
                        jyNativeExpress.render();
                    }else{
                        // A null or empty list counts as a bidding failure.
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("jyNativeExpress no ad"), null);
                    }

                }else{
                    // Without mLoadListener, the returned ads are neither rendered nor reported.
                    if(mLoadListener==null){
                        return;
                    }
                    if (ads!=null&&!ads.isEmpty()) {
                        final JyNativeExpress jyNativeExpress = ads.get(0);
                        //广告渲染监听
                        jyNativeExpress.setRenderListener(new JyNativeExpress.RenderListener() {
                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                nativeAd = new JyadNativeAd(context,jyNativeExpress,true);
                                mLoadListener.onAdCacheLoaded(nativeAd);
                            }

                            @Override
                            public void onRenderFail(View view, int i, String s) {
                                String error = "onRenderFail,code:"+i+",msg:" + s;
                                // Render failures and empty results on the load path both use code
                                // -1002.
                                mLoadListener.onAdLoadError("-1002",error);
                            }
                        });
                        jyNativeExpress.render();
                    }else{
                        mLoadListener.onAdLoadError("-1002","jyNativeExpress no ad");
                    }
                }

            }

            @Override
            public void onError(int i, String s) {
                // SDK load errors go to the bidding listener in bidding mode, and to mLoadListener.
                if (biddingRequest && biddingListener != null) {
                    // The failure text joins the code and message with a comma.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("" + i + "," + s), null);
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("" + i, "" + s);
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
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return super.setUserDataConsent(context, isConsent, isEUTraffic);
    }

    @Override
    public void destory() {
        // Frees the loader, then the wrapped ad if a render succeeded, then drops the bidding
        // listener.
        if(adNative!=null){
            adNative.destroy();
            adNative = null;
        }
        if(nativeAd!=null){
            nativeAd.destroy();
            nativeAd = null;
        }
        biddingListener = null;
    }

}
