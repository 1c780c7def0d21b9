// Stand-in for the WM ad SDK (cj.mobile.wm, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.wm.common.nativepot;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import adfill.AdFill;
import cj.mobile.wm.appsdkdex.WMAdSdk;
import cj.mobile.wm.common.Ilistener.XAdNativePotListener;

public class NativeWMResponse {
    private final String slotId;
    private final XAdNativePotListener listener;

    public NativeWMResponse(String slotId, XAdNativePotListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public AdBaseInfo getBaseInfo() {
        return new AdBaseInfo(slotId);
    }

    public ViewGroup buildContainer() {
        return new FrameLayout(WMAdSdk.context());
    }

    public void bindToAdContainer(ViewGroup adContainer, View content) {
        if (content instanceof ViewGroup) {
            ((ViewGroup) content).addView(adContainer);
        }
        adContainer.addView(AdFill.creative(adContainer.getContext(), slotId));
    }

    public void registerClickableViews(List<View> views) {
        if (views != null) {
            for (View v : views) {
                v.setOnClickListener(c -> listener.onClick());
            }
        }
    }

    public void notifyAdViewShow() {
        listener.onExposure();
    }

    public VideoView buildVideoView(WMVideoOption option, WMVideoListener videoListener) {
        return new VideoView();
    }

    public static class VideoView {
        public View getVideoView() {
            return new View(WMAdSdk.context());
        }
    }
}
