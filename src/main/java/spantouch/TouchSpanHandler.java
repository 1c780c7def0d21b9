/*
 * One boolean per touch; the implementing view decides what a hit changes.
 */
package spantouch;

/**
 * A text view told whether the current touch landed on a clickable span.
 */
public interface TouchSpanHandler {

    void setTouchSpanHit(boolean touchSpanHit);
}
