/*
 * Serves splash ads for a single channel. It builds a WillMillSplashAd on the given container and
 * turns that ad's four callbacks into AdEventListener events. For any other channel showAd does
 * nothing, and it never uses tvSkip, mediaId, key or position.
 */
package app.ad2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordavo.mobile.business.ad.source.WillMillSplashAd;
import com.dravovex.adview.SplashAdView;

public class WillMillSplashProvider implements AdProvider {

    public WillMillSplashAd splashAd;
    public SplashAdView splashView;

    @Override
    public void showAd(Activity activity, FrameLayout container, TextView tvSkip, int channel, String mediaId, String key, String position, AdEventListener listener) {

        // only channel 17 is served by this provider
        if (channel == 17) {
            loadSplashAd(activity, container, listener);
        }


    }

    /**
     * Each call creates a new WillMillSplashAd and stores it in splashAd, replacing any earlier
     * one. Every callback checks listener for null, so a null listener is accepted.
     */
    public void loadSplashAd(Activity activity, ViewGroup view, AdEventListener listener) {
        splashAd = new WillMillSplashAd(activity, "YOUR_WILLMILL_AD_ID", view, new WillMillSplashAd.WillMillSplashAdListener() {
            @Override
            public void onSplashAdLoad() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onSplashAdError(String reason) {
                // The reason string is dropped, so listeners learn only that an error happened,
                // not why.
                if (listener != null) {
                    listener.onAdError();
                }
            }

            @Override
            public void onSplashAdDismiss() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        // Loading starts only after the listener has been passed to the constructor, so that
        // listener receives the load and show events.
        splashAd.loadAd();
    }

    @Override
    public void onDestroy(Activity activity) {
        if (splashView != null) {
            splashView.destroy();
        }
    }

}
