// Stand-in for the old WebRTC video API (org.webrtc): VideoRendererGui, the GL renderer.
package org.webrtc;

import android.opengl.GLSurfaceView;

public class VideoRendererGui {

    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    private static GLSurfaceView surface;

    public static synchronized void setView(GLSurfaceView view, Runnable eglContextReadyCallback) {
        surface = view;
        if (eglContextReadyCallback != null) {
            eglContextReadyCallback.run();
        }
    }

    public static synchronized VideoRenderer.Callbacks create(int x, int y, int width, int height,
            ScalingType scalingType, boolean mirror) {
        return new VideoRenderer.Callbacks() {
        };
    }

    public static synchronized void destroy() {
        surface = null;
    }
}
