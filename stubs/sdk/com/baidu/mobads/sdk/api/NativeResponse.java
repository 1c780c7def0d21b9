// Stand-in for the Baidu Mobads ad SDK (no served artifact): only the members the app calls.
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import adfill.AdFill;

public class NativeResponse extends BaiduAd {
    NativeResponse(String placeId) {
        super(placeId);
    }

    /**
     * These getters give fixed or empty values here, not the ad's own material.
     */
    public String getTitle() {
        return "Ad " + placeId;
    }

    public String getDesc() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getAdLogoUrl() {
        return "";
    }

    public String getBrandName() {
        return "";
    }

    public String getPublisher() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    public int getMainPicWidth() {
        return 0;
    }

    public int getMainPicHeight() {
        return 0;
    }

    public int getAdActionType() {
        return 1;
    }

    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    /** The creative goes into the container; clicks on the given views are the ad's clicks. */
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        // creativeViews is ignored, the creative is added only when the container is a ViewGroup,
        // and exposure is always posted right after, whatever is on screen.
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).addView(AdFill.creative(container.getContext(), placeId));
        }
        View.OnClickListener click = v -> listener.onAdClick();
        container.setOnClickListener(click);
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
        AdFill.post(listener::onADExposed);
    }

    public enum MaterialType {
        NORMAL, VIDEO, HTML
    }

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
