/*
 * Gson model for the app section of the remote config. It groups the resource caching, sync,
 * upload and HTML caching settings under snake_case JSON keys. A section missing from the JSON
 * stays null, so callers must check each getter's result before using it.
 */
package remoteconfig;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    /**
     * Each field is filled only from its own key, for example resource_config here. Renaming a
     * Java field is harmless, but changing the annotation breaks parsing.
     */
    @SerializedName("resource_config")
    private ResourceConfig resourceConfig;

    @SerializedName("sync_config")
    private SyncConfig syncConfig;

    @SerializedName("upload_config")
    private UploadConfig uploadConfig;

    @SerializedName("html_config")
    private HtmlConfig htmlConfig;

    public void setHtmlConfig(HtmlConfig htmlConfig) {
        this.htmlConfig = htmlConfig;
    }

    public void setResourceConfig(ResourceConfig resourceConfig) {
        this.resourceConfig = resourceConfig;
    }

    public void setSyncConfig(SyncConfig syncConfig) {
        this.syncConfig = syncConfig;
    }

    public void setUploadConfig(UploadConfig uploadConfig) {
        this.uploadConfig = uploadConfig;
    }

    public ResourceConfig getResourceConfig() {
        return resourceConfig;
    }

    public SyncConfig getSyncConfig() {
        return syncConfig;
    }

    public UploadConfig getUploadConfig() {
        return uploadConfig;
    }

    public HtmlConfig getHtmlConfig() {
        return htmlConfig;
    }
}
