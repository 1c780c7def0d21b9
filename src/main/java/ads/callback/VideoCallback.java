/*
 * Callback contract following a video from init through loading and playback to completion, stop
 * or error; onVideoLoaded also gets the duration.
 */
package ads.callback;

/**
 * Playback events of a native ad's video.
 */
public interface VideoCallback {
    void onVideoInit();

    void onVideoLoading();

    void onVideoLoaded(int duration);

    void onVideoReady();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoStop();

    void onVideoClicked();

    void onVideoError(String code, String message);
}
