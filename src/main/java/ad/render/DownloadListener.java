/*
 * Declares every download callback as an empty default method, so an implementation overrides only
 * the calls its task makes and silently ignores the rest.
 */
package ad.render;

import java.util.Map;

/**
 * Told by a download task how its download goes, on the task's handler thread. Two versions of
 * the SDK's download layer name this listener: DownloadTask2 calls the first six callbacks,
 * DownloadTaskManager's tasks the ones carrying a DownloadInfo; each listener overrides its own.
 */
public interface DownloadListener {
    default void onStart() {
    }

    default void onProgress(long progress, long fileLength, Map<String, String> info) {
    }

    default void onPaused() {
    }

    default void onComplete(int code, String message) {
    }

    default void onError(int code, String message) {
    }

    default void onFailed() {
    }

    /**
     * These DownloadInfo overloads share names with onStart, onProgress and onError above but not
     * their parameters, so overriding one never overrides its namesake; a listener must override
     * the form its task calls.
     */
    default void onCreate(DownloadInfo info) {
    }

    default void onStart(DownloadInfo info) {
    }

    default void onProgress(DownloadInfo info, long total, long current) {
    }

    default void onFinish(DownloadInfo info, boolean cached, long total, String fileName) {
    }

    default void onPause(DownloadInfo info, boolean nonManual) {
    }

    default void onCancel(DownloadInfo info) {
    }

    default void onError(DownloadInfo info, int errorCode, String errorMessage) {
    }

    default void onInstalled(DownloadInfo info) {
    }

    default void onInstallStart(DownloadInfo info) {
    }
}
