package oss;

import android.graphics.Bitmap;

/**
 * OSS 图片下载结果：code "00" 为成功
 */
public class DownloadResult {

    private final String code;
    private final String msg;
    private final Bitmap bitmap;

    public DownloadResult(String code, String msg, Bitmap bitmap) {
        this.code = code;
        this.msg = msg;
        this.bitmap = bitmap;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
