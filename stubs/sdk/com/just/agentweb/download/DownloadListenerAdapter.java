// Stand-in for AgentWeb 4.x downloads (com.just.agentweb.download): the app's hooks into a download. onStart
// may change the options or take the download over (true); onResult true means the app has shown the result.
package com.just.agentweb.download;

public class DownloadListenerAdapter {

    public boolean onStart(String url, String userAgent, String contentDisposition, String mimetype,
                           long contentLength, AgentWebDownloader.Extra extra) {
        return false;
    }

    public void onBindService(String url, DownloadingService downloadingService) {
    }

    public void onUnbindService(String url, DownloadingService downloadingService) {
    }

    public void onProgress(String url, long loaded, long length, long usedTime) {
    }

    public boolean onResult(String path, String url, Throwable throwable) {
        return false;
    }
}
