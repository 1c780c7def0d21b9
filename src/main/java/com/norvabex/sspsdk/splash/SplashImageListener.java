// Stand-in for the SSP ad SDK's splash image listener (absent from the vendored tree), written from its caller.
package com.norvabex.sspsdk.splash;

import com.norvabex.sspsdk.media.image.AdImageView;

/**
 * When the splash image has loaded, the view takes the image's ratio, builds its layout and tells
 * its listener the ad is ready (event 1); a failed load is event 0.
 */
public class SplashImageListener implements AdImageView.ImageListener {
    public final SplashView2 view;

    public SplashImageListener(SplashView2 view) {
        this.view = view;
    }

    @Override
    public void onImageLoaded(int width, int height) {
        // The ratio is width over height; for example, 1080×1920 gives 0.5625. A height of 0
        // stores 0f rather than dividing by zero, which would yield Infinity or NaN.
        SplashView2.setAspectRatio(view, height > 0 ? width / (float) height : 0f);
        // The ratio is stored before the layout is built, and the ready event goes out only after
        // the layout exists.
        view.buildLayout();
        SplashView2.notifyListener(view, 1);
    }

    @Override
    public void onImageFailed(String error) {
        // A failed image load gets no layout; only the failure event is sent.
        SplashView2.notifyListener(view, 0);
    }
}
