/*
 * Holds one download's state. getUrl and getDownloadUrl read the same field, as do getSaveDir and
 * getDirectory, and only setDownloadUrl writes the URL. Status, package name and source id are set
 * by the caller through their setters.
 */
package ad.render;

import core.UrlUtils;

/**
 * One file to download: where from, and the folder and name it is saved under.
 */
public class DownloadInfo {
    private String url;
    private String saveDir;
    private String fileName;
    private String packageName;
    private String sourceId;
    private int status;
    private long speed;
    private long fileSize;

    public String getUrl() {
        return url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDownloadUrl() {
        return url;
    }

    public void setDownloadUrl(String url) {
        this.url = url;
    }

    /** The URL encoded as DownloadTaskManager keys its listeners and notifications. */
    public String getKey() {
        // Encoded on every call rather than cached, so it follows later setDownloadUrl calls. A
        // null URL is handed to UrlUtils.encode unchanged.
        return UrlUtils.encode(url);
    }

    public String getDirectory() {
        return saveDir;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSpeed() {
        return speed;
    }

    public long getFileSize() {
        return fileSize;
    }
}
