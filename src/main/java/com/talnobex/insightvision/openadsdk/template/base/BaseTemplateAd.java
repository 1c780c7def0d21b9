/*
 * Builds a TemplateRenderer for a native ad the first time it is needed, then passes start, render
 * and destroy calls on to it. Subclasses supply the renderer through createTemplateRenderer.
 * startRender and showAd both go through checkAndInitRenderer, so whichever runs first creates the
 * renderer and the other reuses it. startRender sets the inherited listener on the renderer before
 * starting it.
 */
package com.talnobex.insightvision.openadsdk.template.base;

import android.content.Context;
import android.view.ViewGroup;

import ad.render.TemplateRenderer;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.FanTiAdSdk;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;
import com.talnobex.insightvision.openadsdk.common.BaseExpressAd;

public abstract class BaseTemplateAd<T extends INativeAd, L extends ITemplateInteractionListener>
        extends BaseExpressAd<INativeAd, ITemplateInteractionListener> {

    public Context mContext;
    public TemplateRenderer mBaseTemplateRenderer;

    public BaseTemplateAd(AdSlot adSlot, INativeAd ad) {
        super(adSlot, ad);
    }

    public abstract TemplateRenderer createTemplateRenderer(Context context, INativeAd ad);

    @Override
    public void startRender() {
        checkAndInitRenderer(getContext());
        if (mBaseTemplateRenderer != null) {
            mBaseTemplateRenderer.setInteractionListener(listener);
            mBaseTemplateRenderer.start();
        }
    }

    @Override
    public void destroy() {
        if (mBaseTemplateRenderer != null) {
            mBaseTemplateRenderer.destroy();
        }
    }

    public Context getContext() {
        // Uses the SDK-wide context when no context was set on this ad.
        return mContext != null ? mContext : FanTiAdSdk.getContext();
    }

    @Override
    public void showAd(ViewGroup container, Context activity) {
        checkAndInitRenderer(activity);
        if (mBaseTemplateRenderer != null) {
            mBaseTemplateRenderer.render(container);
        }
    }

    private void checkAndInitRenderer(Context activity) {
        // If createTemplateRenderer returns null, the field stays null and the next call tries
        // again, so every use is null-checked.
        if (mBaseTemplateRenderer == null) {
            mBaseTemplateRenderer = createTemplateRenderer(activity, mNativeAd);
        }
    }
}
