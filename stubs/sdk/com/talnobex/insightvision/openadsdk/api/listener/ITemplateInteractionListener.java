// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.api.listener;

import android.view.View;

import com.talnobex.insightvision.openadsdk.common.AdError;

public interface ITemplateInteractionListener {
    void onAdRenderSuccess();

    void onAdRenderFail(AdError error);

    void onAdClicked(View view);

    void onAdShake();

    void onAdClosed();

    void onAdFinished();
}
