/*
 * Lets whoever handles a scanned code drive the scan loop.
 */
package scanner;

/**
 * Handed to a scanner screen with each scanned code: resume() asks for the next frame once the
 * code has been handled, setPaused(true) stops asking until setPaused(false).
 */
public interface ScanCallback {

    void resume();

    void setPaused(boolean paused);
}
