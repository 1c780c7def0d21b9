// Stand-in for the SSP ad SDK's full-screen listener (absent from the vendored tree): the members its views call.
package com.norvabex.sspsdk.ssp.fullscreen;

import android.view.MotionEvent;
import android.view.View;

import com.norvabex.sspsdk.IQyFullScreenAd;

/**
 * Hears a full-screen ad's view: shown, touched, clicked, paused, played, and errors.
 */
public interface FullScreenListener {

    void setInteractionListener(IQyFullScreenAd.AdInteractionListener listener);

    void onViewReady(View adView);

    void onShow();

    void onTouch(MotionEvent event);

    /**
     * Lets the view ask, before handling a click, whether clicks are currently ignored.
     */
    boolean isClickDisabled();

    void onClick(View view);

    void onPause();

    void onPlay();

    /**
     * Takes a single long named duration, rather than a position/total pair.
     */
    void onProgress(long duration);

    void onComplete();

    /**
     * Errors arrive only as a message string, with no code.
     */
    void onError(String message);
}
