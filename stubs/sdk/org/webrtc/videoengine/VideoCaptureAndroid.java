// Stand-in for the old WebRTC video API (org.webrtc.videoengine): VideoCaptureAndroid.
package org.webrtc.videoengine;

public class VideoCaptureAndroid {

    public interface VideoCapture {
        boolean startCapture(int width, int height, int minMfps, int maxMfps);

        boolean stopCapture();

        void setPreviewRotation(int rotation);
    }

    /** Frames that the camera handed to the engine, for the capture statistics. */
    public long framesProvided;

    public void ProvideCameraFrame(byte[] data, int length, int rotation, long timeStamp, long nativeCapturer) {
        framesProvided++;
    }

    public static void setLocalPreview(Object localPreview) {
    }
}
