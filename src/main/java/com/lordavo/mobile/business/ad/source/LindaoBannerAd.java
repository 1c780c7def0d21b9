/*
 * Home banner slot from the Lindao ad SDK. It builds a banner view of the inherited width and
 * height, centred on screen, logs a fixed event on clicks, and maps the loop start and stop calls
 * onto the view's auto-change.
 */
package com.lordavo.mobile.business.ad.source;

import android.content.Context;
import android.content.res.Resources;

import logging.Logger2;

import com.lordavo.mobile.base.R;
import com.dravovex.adview.BannerAdView;
import com.dravovex.adview.BaseAdView;

import business.EventTracker;

import adview.AdViewFactory;

public class LindaoBannerAd extends AbsLindaoAd {
    private Context mContext;
    private final String slot_id = "app_banner";
    public BannerAdView mBannerAdView;

    public LindaoBannerAd(Context context) {
        mContext = context;
    }

    private Resources getResources() {
        return mContext.getResources();
    }

    @Override
    public void clickDataAction() {
        EventTracker.onEvent("home_headbanner_clicked_enter_web");
    }

    @Override
    public BaseAdView createAdView() {
        if (mContext == null) return null;
        Logger2.tag(TAG).debug("createAdView: w %d h %d", width, height);
        mBannerAdView = AdViewFactory.createBannerAdView(mContext, slot_id, width, height);
        // From here on the local width shadows the field; it is the side margin that centres the
        // banner, e.g. (1080 − 960) / 2 = 60 px on a 1080 px screen.
        int width = (getResources().getDisplayMetrics().widthPixels - this.width) / 2;
        mBannerAdView.setViewMargin(width,0, width, 0);
        mBannerAdView.setPageMargin(width);
        mBannerAdView.setAdLogoSize(getResources().getDimensionPixelSize(R.dimen.dp_18));
        mBannerAdView.extend(1, String.valueOf(getResources().getDimensionPixelSize(R.dimen.dp_8)));
        return mBannerAdView;
    }

    @Override
    public void startLoop() {
        super.startLoop();
        if(null!=mBannerAdView){
            // Passing false resumes auto-change, while stopLoop passes true to halt it.
            mBannerAdView.stopAutoChange(false);
        }
    }

    @Override
    public void stopLoop() {
        super.stopLoop();
        if(null!=mBannerAdView){
            mBannerAdView.stopAutoChange(true);
        }
    }

}
