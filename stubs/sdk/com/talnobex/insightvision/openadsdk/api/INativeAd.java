// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.api;

import android.view.View;
import android.view.ViewGroup;

import com.talnobex.insightvision.openadsdk.api.listener.INativeInteractionListener;

import java.util.List;
import java.util.Map;

public interface INativeAd {
    double getPrice();

    void win(Double secondPrice);

    void loss(Double winnerPrice, FanTiBidLossCode lossReason);

    void destroy();

    String getTitle();

    String getSubtitle();

    String getSource();

    String getAdLogoUrl();

    IImageInfo getImageInfo();

    List<IImageInfo> getImageList();

    IVideoInfo getVideoInfo();

    int getImageMode();

    int getInteractionType();

    IDownloadAppInfo getDownloadAppInfo();

    void registerViewForInteraction(ViewGroup adContainer, List<View> clickViews, List<View> creativeViews, INativeInteractionListener listener);

    void registerViewForInteraction(ViewGroup adContainer, List<View> clickViews, List<View> creativeViews, View view, INativeInteractionListener listener);

    void registerViewForInteraction(ViewGroup adContainer, List<View> clickViews, INativeInteractionListener listener);

    Map<String, Object> getExtraInfo();
}
