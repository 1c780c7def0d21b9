// Stand-in for the SSP ad SDK's splash video error listener (absent from the vendored tree), written from its caller.
package com.norvabex.sspsdk.splash;

import com.norvabex.sspsdk.media.video.AdResourceCache;
import com.norvabex.sspsdk.media.video.AdVideoView;

import java.io.File;

/**
 * A splash video that cannot play is reported to the view's listener as a failed ad (event 0); a
 * cached copy that failed is dropped so the next splash loads the video again.
 */
public class SplashVideoErrorListener implements AdVideoView.ErrorListener {
    public final SplashView2 view;
    public final String url;
    public final String type;

    public SplashVideoErrorListener(SplashView2 view, String url, String type) {
        this.view = view;
        this.url = url;
        this.type = type;
    }

    @Override
    public void onVideoError(int what, int extra) {
        // getCachePath returns null when the video has no cached copy, and then there is nothing
        // to delete.
        String path = AdResourceCache.getInstance().getCachePath(url, type);
        if (path != null) {
            // The result of delete is ignored. Whether or not the file goes, the failure is still
            // reported on the next line.
            new File(path).delete();
        }
        // The failure event is sent after the cache cleanup, so a listener that retries at once
        // does not find the failed file.
        SplashView2.notifyListener(view, 0);
    }
}
