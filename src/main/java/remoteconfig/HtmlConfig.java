/*
 * Gson model for HTML caching: whether to cache, how often to resync, which network to download
 * on, how long a local copy stays usable, and which URLs to cache.
 */
package remoteconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HtmlConfig {

    @SerializedName("enable_html_cache")
    private boolean enableHtmlCache = true;

    /**
     * 2 × 60 × 60 × 1000 = 7,200,000 ms. These defaults survive a missing key because Gson builds
     * the object through the no-argument constructor.
     */
    @SerializedName("sync_html_interval")
    private long syncHtmlInterval = 2 * 60 * 60 * 1000; // 默认2小时同步一次html

    /**
     * A string that defaults to wifi when the JSON leaves the key out.
     */
    @SerializedName("html_download_condition")
    private String htmlDownloadCondition = "wifi";

    /**
     * 12 × 60 × 60 × 1000 = 43,200,000 ms.
     */
    @SerializedName("local_html_load_valid")
    private long localHtmlLoadValid = 12 * 60 * 60 * 1000;  //本地读取HTML 12小时有效

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("cache_html_url")
    private List<String> cacheHtmlUrls;

    public void setSyncHtmlInterval(long syncHtmlInterval) {
        this.syncHtmlInterval = syncHtmlInterval;
    }

    public void setHtmlDownloadCondition(String htmlDownloadCondition) {
        this.htmlDownloadCondition = htmlDownloadCondition;
    }

    public void setCacheHtmlUrls(List<String> cacheHtmlUrls) {
        this.cacheHtmlUrls = cacheHtmlUrls;
    }

    public void setEnableHtmlCache(boolean enableHtmlCache) {
        this.enableHtmlCache = enableHtmlCache;
    }

    public boolean isEnableHtmlCache() {
        return enableHtmlCache;
    }

    public void setLocalHtmlLoadValid(long localHtmlLoadValid) {
        this.localHtmlLoadValid = localHtmlLoadValid;
    }

    public long getLocalHtmlLoadValid() {
        return localHtmlLoadValid;
    }
}
