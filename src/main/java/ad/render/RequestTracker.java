// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

/** Whether a request manager's image requests may run: paused while its screen is stopped. */
public class RequestTracker {
    /**
     * paused is set by pauseRequests and cleared by resumeRequests or restartRequests; only
     * restartRequests also clears cancelled, so cancelAll sticks through a plain resume.
     */
    private boolean paused;
    private boolean cancelled;

    public void pauseRequests() {
        paused = true;
    }

    public void resumeRequests() {
        paused = false;
    }

    public void restartRequests() {
        paused = false;
        cancelled = false;
    }

    public void cancelAll() {
        cancelled = true;
    }
}
