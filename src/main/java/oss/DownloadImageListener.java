/*
 * Receives a DownloadResult, through onCompleted on success and through onError on failure.
 */
package oss;

/**
 * OSS 图片下载回调
 */
public interface DownloadImageListener {

    void onCompleted(DownloadResult result);

    void onError(DownloadResult result);
}
