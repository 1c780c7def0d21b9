// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): the frame a splash template draws in.
package com.talnobex.insightvision.openadsdk.template.rendering.splash;

import android.content.Context;

import com.talnobex.insightvision.openadsdk.view.InsightAdView;

public class SplashAdRenderer extends InsightAdView {
    public SplashAdRenderer(Context context) {
        super(context);
    }
}
