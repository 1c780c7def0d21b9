// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.api;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

public interface IExpressAd<T extends INativeAd, L> {
    void setInteractionListener(L listener);

    void startRender();

    void showAd(ViewGroup container, Context context);

    void destroy();

    Map<String, Object> getExtInfo();

    void win(Double secondPrice);

    void loss(Double winnerPrice, FanTiBidLossCode lossReason);
}
