// Stand-in for the SSP ad SDK's full-screen activity (absent from the vendored tree), written from its caller.
package com.norvabex.sspsdk.ssp.fullscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.norvabex.sspsdk.IQyFullScreenAd;
import com.norvabex.sspsdk.internal.view.ImageLoadCallback;
import com.norvabex.sspsdk.ssp.utils.ExposureHelper;

/**
 * Shows the full-screen ad that was registered last: its creative in a FullScreenAdView, closed by
 * the view's close icon.
 */
public class QyFullActivity extends Activity {
    public FullScreenAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IQyFullScreenAd ad = ExposureHelper.current();
        // The activity shows only the ad that ExposureHelper.current() returns. If that ad is not
        // a FullScreenAdBase, or has no creative view, the activity closes. The return stops any
        // views from being built for it.
        if (!(ad instanceof FullScreenAdBase) || ((FullScreenAdBase) ad).creativeView == null) {
            finish();
            return;
        }
        FullScreenAdBase fullScreenAd = (FullScreenAdBase) ad;
        // An Android view can have only one parent, and adding one that still has a parent throws.
        // The creative is therefore detached from wherever it was shown before.
        if (fullScreenAd.creativeView.getParent() != null) {
            ((ViewGroup) fullScreenAd.creativeView.getParent()).removeView(fullScreenAd.creativeView);
        }
        adView = new FullScreenAdView(this);
        // The callback given to bind finishes the activity whatever Integer it receives.
        adView.bind(fullScreenAd.adData, fullScreenAd.adSlot, fullScreenAd.callback, new ImageLoadCallback<Integer>() {
            @Override
            public void onResult(Integer value) {
                finish();
            }
        });
        // The creative and its ratio are handed over before initViews, and the view becomes the
        // content only once it is fully set up.
        adView.setMainCreative(fullScreenAd.creativeView, fullScreenAd.ratio);
        adView.initViews();
        setContentView(adView);
    }

    @Override
    protected void onDestroy() {
        // adView is still null when onCreate finished early, so release runs only for a view that
        // was built.
        if (adView != null) {
            adView.release();
        }
        super.onDestroy();
    }
}
