/*
 * Callback reporting a VideoPlayer's new video width and height.
 */
package ad.render;

public interface OnVideoSizeChangedListener {
    void onVideoSizeChanged(VideoPlayer videoPlayer, int width, int height);
}
