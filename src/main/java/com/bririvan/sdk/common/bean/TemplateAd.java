/*
 * Holds a rendered template ad as a plain value: the bid price, the view and a ready flag are set
 * from outside through setters and read back through the DMTemplateAd getters. The listener,
 * bidding, render, show and destroy methods of that interface have empty bodies here, so calling
 * them has no effect on this object.
 */
package com.bririvan.sdk.common.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.proto.UnionTracker;
import com.bririvan.sdk.platform.bean.ChannelAdTracker;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

import java.util.List;

/**
 * 返回的模板广告view
 */
public class TemplateAd implements DMTemplateAd {

    /**
     * Stays 0 until setBidPrice is called.
     */
    public long bidPrice = 0L;
    public View view;
    /**
     * False until setReady(true) is called; isReady() reports it directly.
     */
    public boolean isReady = false;

    public void setBidPrice(long bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public long getBidPrice() {
        return bidPrice;
    }

    @Override
    public void biddingSuccess(long winPrice) {
    }

    @Override
    public void biddingFailed(long gdtHigherBidPrice, DMAdBiddingCode dmAdBiddingCode) {
    }

    /**
     * A bidding-failure entry point that is not part of the interface; its body is empty like
     * biddingFailed.
     */
    public void biddingFailedPrivate(List<UnionTracker.UnionDspTracker> unionTracker, ChannelAdTracker channelAdTracker, long gdtHigherBidPrice, DMAdBiddingCode dmAdBiddingCode) {
    }

    @Override
    public View getTemplateView() {
        // Returns null until setView has been called.
        return view;
    }

    @Override
    public void setSplashAdListener(SplashAdListener splashAdListener) {
    }

    @Override
    public void setTemplateAdListener(AdListener adListener) {
    }

    @Override
    public void setTemplateAdListener(AdInteractionListener adListener) {
    }

    @Override
    public void setRewardAdListener(RewardAdListener rewardAdListener) {
    }

    @Override
    public void setDislikeAdListener(DislikeAdListener dislikeAdListener) {

    }

    @Override
    public void startRender() {
    }

    @Override
    public void showSplashAd(ViewGroup viewGroup) {
    }

    @Override
    public void showInteractionAd(Activity activity) {
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
    }


    @Override
    public void destroy() {
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }
}
