/*
 * Reports video player state changes, keyed by view id, each with a boolean flag.
 */
package ads.callback;

public interface PlayerStateListener {

  void onPlaying(int viewId, boolean isVideoShowing);

  void onPaused(int viewId, boolean userClick);

  void onBuffering(int viewId, boolean isVideoShowing);

  void onCompleted(int viewId, boolean isVideoShowing);
}
