// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;

import adfill.AdFill;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.GdtAd;

public class NativeUnifiedADData extends GdtAd {
    private NativeADEventListener eventListener;

    public NativeUnifiedADData(String posId) {
        super(posId);
    }

    public String getTitle() {
        return "Ad " + posId;
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    /**
     * Empty values here; the SDK gives the creative's image URL, images and pixel size.
     */
    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    /** 1: one large image (the placeholder creative). */
    public int getAdPatternType() {
        return 1;
    }

    public String getButtonText() {
        return "";
    }

    public AppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /** The creative goes into the container; a click on it or on a click view is reported. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        container.addView(AdFill.creative(context, posId));
        View.OnClickListener click = v -> {
            if (eventListener != null) {
                eventListener.onADClicked();
            }
        };
        container.setOnClickListener(click);
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
        AdFill.post(() -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews, List<View> customClickViews) {
        bindAdToView(context, container, params, clickViews);
    }

    /**
     * No video plays here; the SDK renders video into the MediaView and reports to the listener.
     */
    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
    }

    public void startVideo() {
    }

    public void destroy() {
    }

    public static class AppMiitInfo {
        public String getAppName() {
            return "";
        }

        public String getAuthorName() {
            return "";
        }

        public String getVersionName() {
            return "";
        }
    }
}
