// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
// A native ad as the mediation hands it to the app; a custom network's adapter implements it.
package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public abstract class WMNativeAdData {
    public abstract View getExpressAdView();

    public abstract void render();

    public abstract boolean isExpressAd();

    public abstract boolean isNativeDrawAd();

    public abstract int getInteractionType();

    public abstract int getNetworkId();

    public abstract void setInteractionListener(NativeAdInteractionListener listener);

    public abstract void setAdShow();

    public abstract void setAdClick();

    public abstract void setMediaListener(NativeADMediaListener listener);

    public abstract void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback);

    public abstract void setDownloadListener(AppDownloadListener listener);

    public abstract void destroy();

    public AppInfo getAppInfo() {
        return null;
    }

    public abstract List<String> getImageUrlList();

    public abstract List<WMImage> getImageList();

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getCTAText();

    public abstract Bitmap getAdLogo();

    public abstract String getIconUrl();

    public abstract int getAdPatternType();

    public abstract void bindViewForInteraction(Context context, View view, List<View> clickableViews, List<View> creativeViews, View dislikeView);

    public abstract void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render);

    public abstract void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes);

    public abstract void bindMediaView(Context context, ViewGroup mediaLayout);

    public interface NativeAdInteractionListener {
        void onADExposed(String adInfo);

        void onADClicked(String adInfo);

        void onADRenderSuccess(String adInfo, View view, float width, float height);
    }

    public interface NativeADMediaListener {
    }

    public interface AppDownloadListener {
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    public interface AppInfo {
        String getAppName();

        String getAppVersion();

        long getAppPackageSize();

        String getAppPackageName();

        String getDeveloperName();

        String getPrivacyUrl();

        String getPermissionInfo();

        String getPermissionInfoUrl();

        String getFunctionDescUrl();
    }
}
