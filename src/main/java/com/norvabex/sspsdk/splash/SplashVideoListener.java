// Stand-in for the SSP ad SDK's splash video listener (absent from the vendored tree), written from its caller.
package com.norvabex.sspsdk.splash;

import com.norvabex.sspsdk.media.video.AdVideoView;

/**
 * When the splash video is prepared, the view takes the video's ratio, builds its layout and tells
 * its listener the ad is ready (event 1); the video's end is event 2.
 */
public class SplashVideoListener implements AdVideoView.VideoListener {
    public final SplashView2 view;

    public SplashVideoListener(SplashView2 view) {
        this.view = view;
    }

    @Override
    public void onVideoPrepared(int width, int height) {
        // Same rule as the image listener: 1920×1080 gives about 1.78, and a zero height gives 0f
        // instead of a division by zero.
        SplashView2.setAspectRatio(view, height > 0 ? width / (float) height : 0f);
        view.buildLayout();
        // Ready is reported only after the layout is built from the new ratio.
        SplashView2.notifyListener(view, 1);
    }

    @Override
    public void onVideoComplete() {
        // Completion sends event 2 without touching the layout.
        SplashView2.notifyListener(view, 2);
    }
}
