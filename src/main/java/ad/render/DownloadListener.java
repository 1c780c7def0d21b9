package ad.render;

import java.util.Map;

/**
 * Told by a download task how its download goes, on the task's handler thread.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(long progress, long fileLength, Map<String, String> info);

    void onPaused();

    void onComplete(int code, String message);

    void onError(int code, String message);

    void onFailed();
}
