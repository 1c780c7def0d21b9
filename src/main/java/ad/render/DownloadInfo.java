package ad.render;

/**
 * One file to download: where from, and the folder and name it is saved under.
 */
public class DownloadInfo {
    private String url;
    private String saveDir;
    private String fileName;

    public String getUrl() {
        return url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public String getFileName() {
        return fileName;
    }
}
