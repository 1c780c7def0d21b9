/*
 * Gson model for resource caching: a master switch plus lists of resource names and file
 * extensions to leave out.
 */
package remoteconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResourceConfig {
    /**
     * True unless the JSON explicitly sets it to false.
     */
    @SerializedName("enable_cache")
    private boolean enableCache = true;

    /**
     * This list and ignoreExtensions are null, not empty, when their keys are missing.
     */
    @SerializedName("ignore_resource")
    private List<String> ignoreResources;

    @SerializedName("ignore_extension")
    private List<String> ignoreExtensions;

    public List<String> getIgnoreResources() {
        return ignoreResources;
    }

    public void setIgnoreResources(List<String> ignoreResources) {
        this.ignoreResources = ignoreResources;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public void setIgnoreExtensions(List<String> ignoreExtensions) {
        this.ignoreExtensions = ignoreExtensions;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public List<String> getIgnoreExtensions() {
        return ignoreExtensions;
    }
}
