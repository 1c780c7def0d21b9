/*
 * Contract for an ad source. showAd draws an ad into a container with a skip view and reports
 * progress through AdEventListener, and onDestroy releases whatever is tied to the activity.
 */
package app.ad2;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

public interface AdProvider {

    void showAd(Activity activity, FrameLayout container, TextView tvSkip, int channel, String mediaId, String key, String position, AdEventListener listener);

    void onDestroy(Activity targetActivity);

    /**
     * Events of one ad showing: it loaded, it appeared, it failed, or it was closed.
     */
    interface AdEventListener {
        void onAdLoaded();

        void onAdShow();

        void onAdError();

        void onAdClose();
    }
}
