/*
 * Declares start, cancel, clear and recycle controls and state queries for a download.
 */
package ad.render;

public interface DownloadControl {
    void start();

    void cancel();

    boolean isComplete();

    void clear();

    boolean isFailed();

    void recycle();

    boolean isCancelled();

    boolean isRunning();
}
