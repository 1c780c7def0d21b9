package alioss.upload;

/**
 * 上传进度
 */
public interface UploadProgressListener {
    /**
     *
     * @param objectName 阿里云连接
     * @param currentSize 当前上传大小
     * @param totalSize  总共大小
     */
    void onProgress(String objectName, long currentSize, long totalSize);
}
