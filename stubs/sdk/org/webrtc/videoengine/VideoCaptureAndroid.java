// Stand-in for WebRTC's old Java video API (org.webrtc.videoengine): plain device stand-in. It keeps the
// local preview surface, and takes the frames a VideoCapture provides (counted; there is no native engine
// to send them to).
package org.webrtc.videoengine;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class VideoCaptureAndroid {

    /** A camera (or a stand-in for one) that provides frames. */
    public interface VideoCapture {
        boolean startCapture(int width, int height, int minFps, int maxFps);

        boolean stopCapture();

        void setPreviewRotation(int rotation);
    }

    private static SurfaceHolder localPreview;
    private long framesProvided;

    public static synchronized void setLocalPreview(SurfaceHolder holder) {
        localPreview = holder;
    }

    public static void setLocalPreview(SurfaceView view) {
        setLocalPreview(view == null ? null : view.getHolder());
    }

    /** One NV21 frame from the capture. */
    public synchronized void ProvideCameraFrame(byte[] data, int length, int rotation, long timeStamp, long nativeCapturer) {
        framesProvided++;
    }
}
