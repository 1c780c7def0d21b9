/*
 * Delivers the owner downloader's current task info to its listener, which is reached through a
 * reference object whose get() may return null. A FINISHED or FAILED state is reported at most
 * once, using the owner's result-notified flag. The owner's notifyPending flag is cleared at the
 * end in every case.
 */
package com.dravovex.adsdk;

class ListenerNotifyTask implements Runnable {
    public final SimpleFileDownloader owner;

    public ListenerNotifyTask(SimpleFileDownloader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (SimpleFileDownloader.getListenerRef(this.owner) != null && SimpleFileDownloader.getListenerRef(this.owner).get() != null) {
                if (SimpleFileDownloader.getTaskInfo(this.owner).getStatus() == DownloadTaskInfo.TaskStatus.FINISHED || SimpleFileDownloader.getTaskInfo(this.owner).getStatus() == DownloadTaskInfo.TaskStatus.FAILED) {
                    // A finished or failed task is reported only once
                    if (SimpleFileDownloader.isResultNotified(this.owner)) {
                        return;
                    }

                    // The flag is set before onUpdate is called, so a listener that throws is
                    // still not called again for the final state.
                    SimpleFileDownloader.setResultNotified(this.owner, true);
                }

                ((SimpleFileDownloader.Listener) SimpleFileDownloader.getListenerRef(this.owner).get()).onUpdate(SimpleFileDownloader.getTaskInfo(this.owner));
            } else {
                Logcat.d("listener =" + (SimpleFileDownloader.getListenerRef(this.owner) == null));
                Logcat.d("listener.get() =" + (SimpleFileDownloader.getListenerRef(this.owner) == null || SimpleFileDownloader.getListenerRef(this.owner).get() == null));
            }
        } finally {
            // In a finally block so the flag is reset even after the early return or an exception
            // from the listener.
            this.owner.notifyPending.set(false);
        }

    }
}
