/*
 * Immutable carrier handed to DownloadImageListener that holds a code, a message and the decoded
 * Bitmap, all fixed in the constructor.
 */
package oss;

import android.graphics.Bitmap;

/**
 * OSS 图片下载结果：code "00" 为成功
 */
public class DownloadResult {

    private final String errorCode;
    private final String errorMessage;
    private final Bitmap bitmap;

    /**
     * Stores the three values as given, with no null checks.
     */
    public DownloadResult(String code, String msg, Bitmap bitmap) {
        this.errorCode = code;
        this.errorMessage = msg;
        this.bitmap = bitmap;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
