/*
 * Gson model saying whether uploads are on and which URL patterns they cover.
 */
package remoteconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadConfig {
    public UploadConfig() {
    }

    /**
     * false and null respectively when the JSON omits these keys, since no defaults are set.
     */
    @SerializedName("enable_upload")
    private boolean enableUpload;

    @SerializedName("url_pattern")
    private List<String> urlPatterns;

    public void setUrlPatterns(List<String> urlPatterns) {
        this.urlPatterns = urlPatterns;
    }

    public void setEnableUpload(boolean enableUpload) {
        this.enableUpload = enableUpload;
    }

    public boolean isEnableUpload() {
        return enableUpload;
    }

    public List<String> getUrlPatterns() {
        return urlPatterns;
    }
}
