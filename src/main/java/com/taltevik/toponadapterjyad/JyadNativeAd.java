/*
 * Wraps a JY express ad as a native ad for the mediation layer, and its media view is the express
 * ad's own view. After destroy drops the reference, the media view is null. The express flag is
 * reported exactly as it was given, and the context is not kept.
 */
package com.taltevik.toponadapterjyad;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import cn.jy.ad.sdk.jyapi.JyNativeExpress;

/**
 * A rendered JY express ad handed to the mediation layer as a native ad: its view is the media
 * view.
 */
public class JyadNativeAd extends CustomNativeAd {
    private JyNativeExpress nativeExpress;
    private final boolean express;

    public JyadNativeAd(Context context, JyNativeExpress nativeExpress, boolean express) {
        this.nativeExpress = nativeExpress;
        this.express = express;
    }

    @Override
    public View getAdMediaView(Object[] args) {
        return nativeExpress == null ? null : nativeExpress.getAdView();
    }

    @Override
    public boolean isNativeExpress() {
        return express;
    }

    @Override
    public void destroy() {
        nativeExpress = null;
    }
}
