/*
 * Base for template ads that wrap a native ad and its slot. Subclasses supply rendering, display
 * and teardown, while extra info, price and bid win/loss reporting are delegated to the wrapped
 * native ad through the shared checker and reporter.
 */
package com.talnobex.insightvision.openadsdk.common;

import android.content.Context;
import android.view.ViewGroup;

import ad.render.AdStateChecker;
import ad.render.BiddingReporter;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.FanTiBidLossCode;
import com.talnobex.insightvision.openadsdk.api.IExpressAd;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;

import java.util.Map;

public abstract class BaseExpressAd<T extends INativeAd, L extends ITemplateInteractionListener> implements IExpressAd<T, L> {

    public T mNativeAd;
    public AdSlot mAdSlot;
    public L listener;

    public BaseExpressAd(AdSlot adSlot,T nativeAd) {
        mNativeAd = nativeAd;
        mAdSlot = adSlot;
    }

    @Override
    public void setInteractionListener(L listener) {
        this.listener = listener;
    }

    @Override
    public abstract void startRender();

    @Override
    public abstract void showAd(ViewGroup container, Context context);

    @Override
    public abstract void destroy();

    @Override
    public Map<String, Object> getExtInfo() {
        // Returns null, not an empty map, when no native ad is wrapped.
        if (mNativeAd != null) {
            return mNativeAd.getExtraInfo();
        }
        return null;
    }

    public double getPrice() {
        return AdStateChecker.getPrice(mNativeAd);
    }

    @Override
    public void win(Double secondPrice) {
        // Reports this ad's own price from getPrice, and secondPrice is not passed on.
        BiddingReporter.getInstance().reportWin(mNativeAd, getPrice());
    }

    @Override
    public void loss(Double winnerPrice, FanTiBidLossCode lossReason) {
        // lossReason must be non-null because its value() is read, and winnerPrice is forwarded as
        // given.
        BiddingReporter.getInstance().reportLoss(mNativeAd, lossReason.value(), winnerPrice);
    }
}
