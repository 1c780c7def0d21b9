// Stand-in for the LinDao ad SDK's plugin file downloader (no served artifact): only the members
// the app calls; this build downloads no plugin, so it only holds a task's state and its listener.
package com.dravovex.adsdk;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class SimpleFileDownloader {
    public interface Listener {
        void onUpdate(DownloadTaskInfo info);
    }

    public final AtomicBoolean notifyPending = new AtomicBoolean(false);
    private final WeakReference<Listener> listenerRef;
    private final DownloadTaskInfo taskInfo = new DownloadTaskInfo();
    private boolean resultNotified;

    public SimpleFileDownloader(Listener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public static WeakReference<Listener> getListenerRef(SimpleFileDownloader downloader) {
        return downloader.listenerRef;
    }

    public static DownloadTaskInfo getTaskInfo(SimpleFileDownloader downloader) {
        return downloader.taskInfo;
    }

    public static boolean isResultNotified(SimpleFileDownloader downloader) {
        return downloader.resultNotified;
    }

    public static void setResultNotified(SimpleFileDownloader downloader, boolean notified) {
        downloader.resultNotified = notified;
    }
}
