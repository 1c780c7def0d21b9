/*
 * Home interstitial ad. loadData loads the placement given at construction and shows it as soon as
 * it arrives, forwarding ready, failure and close to the listener.
 */
package com.lordavo.mobile.business.ad.source;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lordavo.mobile.business.ad.IAdLoadListener;

import ad.banner.InterstitialManager;

import ads.callback.InterstitialCallback;

/**
 * @Description :首页插屏
 */
public class WillMillHomeInteractionAd extends AbsAppAdSource {

    private InterstitialManager cjInterstitial = new InterstitialManager();//插屏广告
    public Activity activity;
    public String placeID;

    public WillMillHomeInteractionAd(Context context, String placeId) {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.placeID = placeId;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public View getView() {
        // The interstitial is shown by the SDK through the activity, not embedded in a view, so no
        // view is returned.
        return null;
    }

    @Override
    public void loadData(String placeId) {
        // The slot's placement given at construction is loaded, with no isDestroy check before
        // loading.
        cjInterstitial.load(activity, placeID, new InterstitialCallback() {
            @Override
            public void onLoad() {
                if (mAdLoadListener != null) {
                    // On every successful load, the listener hears ready before the ad is shown.
                    mAdLoadListener.onReady();
                }
                cjInterstitial.show(activity);//回调中调用showad
            }

            @Override
            public void onError(String code, String message) {
                if (mAdLoadListener != null) {
                    mAdLoadListener.onFailed();
                }
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {
                // Closing is the only end event forwarded; show and click are ignored.
                if (mAdLoadListener != null) {
                    mAdLoadListener.onClosed();
                }
            }

            @Override
            public void onClick() {

            }
        });
    }
}
