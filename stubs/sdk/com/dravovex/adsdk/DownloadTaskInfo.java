// Stand-in for the LinDao ad SDK's plugin downloader task state (no served artifact): only the members the app calls.
package com.dravovex.adsdk;

public class DownloadTaskInfo {
    public enum TaskStatus { WAITING, DOWNLOADING, FINISHED, FAILED }

    private TaskStatus status = TaskStatus.WAITING;

    public TaskStatus getStatus() {
        return status;
    }

    public void setStatus(TaskStatus status) {
        this.status = status;
    }
}
