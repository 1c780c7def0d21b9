/*
 * Callback contract for a draw ad: implementers must handle load, exposure, close, skip, reward
 * and error, while show, click, the video events, attach, detach, ready and hidden have empty
 * default bodies to override as needed. onError takes the placement id and a message instead of a
 * view.
 */
package ads.callback;

import android.view.View;

/**
 * Lifecycle events of a draw (video flow) ad; each carries the ad's view.
 */
public interface AdListener2 {
    void onAdLoaded(View view);

    void onAdExposure(View view);

    void onAdClosed(View view);

    void onAdSkipped(View view);

    void onAdRewarded(View view);

    void onError(String posId, String err);

    default void onShow(View view) {
    }

    default void onClick(View view) {
    }

    default void onVideoStart(View view) {
    }

    default void onVideoPause(View view) {
    }

    default void onVideoResume(View view) {
    }

    default void onVideoComplete(View view) {
    }

    default void onAttached(View view) {
    }

    default void onDetached(View view) {
    }

    default void onReady(View view) {
    }

    default void onHidden(View view) {
    }
}
