// Stand-in for WebRTC's old Java video API (org.webrtc): plain renderer stand-in. It holds the GLSurfaceView
// that remote video would be drawn on and hands out the areas of it; no frames arrive without the native
// engine.
package org.webrtc;

import android.opengl.GLSurfaceView;

public class VideoRendererGui {
    public enum ScalingType {
        SCALE_ASPECT_FILL
    }

    private static GLSurfaceView surface;

    /** Uses the view for drawing; the callback runs once it is ready. */
    public static synchronized void setView(GLSurfaceView view, Runnable eglContextReadyCallback) {
        surface = view;
        if (eglContextReadyCallback != null) {
            // WebRTC's setView installs a GL renderer on the view and runs this callback once its
            // GL context exists; here it is only posted to the view.
            view.post(eglContextReadyCallback);
        }
    }

    /** An area of the view (in percent) that a VideoRenderer draws into. */
    public static synchronized VideoRenderer.Callbacks create(int x, int y, int width, int height,
                                                              ScalingType scalingType, boolean mirror) {
        if (surface == null) {
            throw new IllegalStateException("setView has not been called");
        }
        return new VideoRenderer.Callbacks() {
        };
    }

    public static synchronized void destroy() {
        surface = null;
    }
}
