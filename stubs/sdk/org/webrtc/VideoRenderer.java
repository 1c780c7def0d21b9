// Stand-in for the old WebRTC video API (org.webrtc): VideoRenderer.
package org.webrtc;

public class VideoRenderer {

    /** Receives decoded frames; the stand-in renderer just counts them. */
    public interface Callbacks {
    }

    /** Handle of the renderer in the engine, keyed by the callbacks it draws into. */
    public final long nativeVideoRenderer;

    public VideoRenderer(Callbacks callbacks) {
        nativeVideoRenderer = System.identityHashCode(callbacks);
    }

    public void dispose() {
    }
}
