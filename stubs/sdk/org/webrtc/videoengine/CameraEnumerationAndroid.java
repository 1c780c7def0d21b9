// Stand-in for WebRTC's old Java video API (org.webrtc.videoengine): plain device stand-in; the camera list
// the engine asks an Enumerator for.
package org.webrtc.videoengine;

import android.hardware.Camera;

import java.util.List;

public class CameraEnumerationAndroid {

    public interface Enumerator {
        int getDeviceCount();

        String getDeviceName(int index);

        String getNameOfDevice(int index);

        String[] getDeviceNames();

        int[] getFramerateRange(Camera.Parameters parameters, int index);

        List<CaptureFormat> getSupportedFormats(int index);
    }

    /** One size and frame-rate range (frames per 1000 s) a camera can capture. */
    public static class CaptureFormat {
        public final int width;
        public final int height;
        public final int minFramerate;
        public final int maxFramerate;

        public CaptureFormat(int width, int height, int minFramerate, int maxFramerate) {
            this.width = width;
            this.height = height;
            this.minFramerate = minFramerate;
            this.maxFramerate = maxFramerate;
        }
    }
}
