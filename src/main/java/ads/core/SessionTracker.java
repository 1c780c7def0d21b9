/*
 * A thread whose run only starts AdConfig2's shared work thread, so the caller can start that off
 * its own thread.
 */
package ads.core;

/**
 * Started once per reward request: makes sure the shared work thread runs before the load uses it.
 */
public class SessionTracker extends Thread {
    @Override
    public void run() {
        AdConfig2.startWorkThread();
    }
}
