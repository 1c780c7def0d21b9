// Stand-in for a class of the insight ad SDK's download layer that the tree lacks: only the members its vendored code calls.
package ad.render;

/** One download of DownloadTaskManager: its info and the listener told how it goes. */
public abstract class DownloadTask {
    private DownloadInfo info;
    private DownloadListener listener;

    public DownloadInfo getInfo() {
        return info;
    }

    /**
     * Returns this task so setters chain, as in task.setInfo(info).setListener(listener).
     */
    public DownloadTask setInfo(DownloadInfo info) {
        this.info = info;
        return this;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public DownloadTask setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Nothing in this class calls init or resume; info and listener stay null until set.
     */
    public abstract void init();

    public abstract void resume();
}
