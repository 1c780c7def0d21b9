/*
 * Adds reward, video start and video completion callbacks to the splash listener. It gives onError
 * an empty default, so implementers need not handle it.
 */
package video;

import ad.splash.SplashAdListener2;

/**
 * Events of the ad server's own splash ad, with the video and reward events of video creatives.
 */
public interface SupSplashListener extends SplashAdListener2 {
    void onReward();

    void onVideoStart();

    void onVideoComplete();

    /** A failed load is not reported here; the loading source's timeout ends it. */
    @Override
    default void onError(String errorCode, String errorMessage) {
    }
}
