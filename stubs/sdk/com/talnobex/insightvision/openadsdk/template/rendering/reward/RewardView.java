// Stand-in for the insight ad SDK's reward ad container view (com.talnobex.insightvision; no served artifact).
package com.talnobex.insightvision.openadsdk.template.rendering.reward;

import android.content.Context;

import com.talnobex.insightvision.openadsdk.view.InsightAdView;

public class RewardView extends InsightAdView {
    public RewardView(Context context) {
        super(context);
    }
}
