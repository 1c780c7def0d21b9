// Stand-in for the Kuaishou ad SDK (no served artifact): only the members the app calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import adfill.AdFill;

public class KsNativeAd extends KsAd {
    public static final int MATERIAL_TYPE_SINGLE_IMAGE = 2;

    KsNativeAd(String posId) {
        super(posId);
    }

    public String getAdDescription() {
        return "Ad " + posId;
    }

    public String getAppName() {
        return "";
    }

    public String getProductName() {
        return "";
    }

    public String getCorporationName() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public String getAppIconUrl() {
        return "";
    }

    public String getActionDescription() {
        return "";
    }

    public String getAdSourceLogoUrl(int type) {
        return "";
    }

    public int getMaterialType() {
        return MATERIAL_TYPE_SINGLE_IMAGE;
    }

    /**
     * Empty here, as are the text fields above except the description; the SDK fills them from the
     * ad.
     */
    public List<KsImage> getImageList() {
        return Collections.emptyList();
    }

    /**
     * Always null here; the SDK gives a view that plays the ad's video.
     */
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return null;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
    }

    /** Clicks on the given views are the ad's clicks; registering counts as shown. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        container.addView(AdFill.creative(container.getContext(), posId));
        View.OnClickListener click = v -> listener.onAdClicked(v, this);
        container.setOnClickListener(click);
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
        AdFill.post(() -> listener.onAdShow(this));
    }

    public static class KsImage {
        public String getImageUrl() {
            return "";
        }

        public int getWidth() {
            return 0;
        }

        public int getHeight() {
            return 0;
        }
    }

    public interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
