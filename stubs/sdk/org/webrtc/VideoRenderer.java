// Stand-in for WebRTC's old Java video API (org.webrtc): plain renderer stand-in. A native renderer that
// draws into the Callbacks; there is no native video engine here, so nativeVideoRenderer stays 0.
package org.webrtc;

public class VideoRenderer {
    /** What frames are drawn into. */
    public interface Callbacks {
    }

    public final long nativeVideoRenderer;
    private Callbacks callbacks;

    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
        this.nativeVideoRenderer = 0;
    }

    /**
     * WebRTC's dispose frees the native renderer; this one only drops the callbacks.
     */
    public void dispose() {
        callbacks = null;
    }
}
