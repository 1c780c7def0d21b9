/*
 * Wraps a splash-ad loader so an activity can load an ad into a supplied container and hear about
 * its lifecycle through a small listener. The constructor initializes the ad SDK and stores the
 * activity, container and listener. loadAd then creates a loader whose callback shows the ad in
 * the container as soon as it loads. When the ad errors or closes, the callback empties and hides
 * the container. Every callback null-checks the listener and the container.
 */
package com.lordavo.mobile.business.ad.source;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lordavo.mobile.business.ad.AdModule;

import ad.banner.SplashLoader;

import ads.callback.SplashCallback;

public class WillMillSplashAd {
    public static final String TAG = "WillMillSplashAd";

    private Activity mContext;
    private SplashLoader mkSplashAd;
    @SuppressWarnings("unused")
    private String mPlaceId;
    public FrameLayout mFrameLayout;

    private WillMillSplashAdListener listener;

    public interface WillMillSplashAdListener {
        void onSplashAdShow();
        void onSplashAdDismiss();
        void onSplashAdLoad();
        void onSplashAdError(String message);
    }

    public WillMillSplashAd(Activity context, String id, ViewGroup frameLayout, WillMillSplashAdListener listener) {
        AdModule.initWillMillAdSDK();
        mContext = context;
        mPlaceId = id;
        // The cast requires the passed group to be a FrameLayout or null; any other ViewGroup
        // throws ClassCastException here.
        mFrameLayout = (FrameLayout) frameLayout;
        this.listener = listener;
    }

    public void loadAd() {
        // The field is replaced on every call, and onLoad reads the field, so it shows whichever
        // loader was created last.
        mkSplashAd = new SplashLoader();
        mkSplashAd.loadAd(mContext, "YOUR_SPLASH_AD_ID", 0, 0, new SplashCallback() {

            @Override
            public void onLoad() {
                if (mFrameLayout != null) mFrameLayout.setVisibility(View.VISIBLE);

                mkSplashAd.show(mContext, mFrameLayout);
                if(listener != null) listener.onSplashAdLoad();
            }

            @Override
            public void onShow() {
                if(listener != null) listener.onSplashAdShow();
            }


            @Override
            public void onError(String posId, String err) {
                if (mFrameLayout != null) {
                    mFrameLayout.removeAllViews();
                    mFrameLayout.setVisibility(View.GONE);
                }

                if(listener != null) listener.onSplashAdError(posId);
            }

            @Override
            public void onClose() {
                if (mFrameLayout != null) {
                    mFrameLayout.removeAllViews();
                    mFrameLayout.setVisibility(View.GONE);
                }
                if(listener != null) listener.onSplashAdDismiss();
            }

            @Override
            public void onClick() {

            }
        });
    }
}
