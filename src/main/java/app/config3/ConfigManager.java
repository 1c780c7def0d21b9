/*
 * Exposes the persisted remote config as a process-wide singleton. The store is loaded lazily from
 * preferences into a static field. Each getter walks the store's entity, and getConfigEntity
 * supplies defaults for missing sections before returning it.
 */
package app.config3;

import prefs.PrefStore;
import remoteconfig.BaseConfig;
import remoteconfig.HtmlConfig;
import remoteconfig.SyncConfig;
import remoteconfig.UploadConfig;
import sdk.SdkHelper;

public class ConfigManager {
    public boolean initialized;
    public static ConfigStore configStore;
    public SdkHelper adSdk;

    /**
     * The holder class creates the instance during its class initialization, which the JVM runs
     * once, on first call.
     */
    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public ConfigManager() {
        getConfigStore();
        refreshInitialized();
        adSdk = SdkHelper.getInstance();
    }

    public ConfigStore getConfigStore() {
        if (configStore == null) {
            configStore = PrefStore.load(ConfigStore.class, "config_pref");
            // A null load result falls back to a fresh store, whose entity is built from defaults
            // on first access.
            if (configStore == null) {
                configStore = new ConfigStore();
            }
        }
        return configStore;
    }

    public final void refreshInitialized() {
        // Follows the cache flag of the resource config, which defaults to true, so a fresh store
        // reads as initialized.
        this.initialized = getConfigStore().getConfigEntity().getConfig().getResourceConfig().isEnableCache();
    }


    public boolean isInitialized() {
        return this.initialized;
    }

    public SyncConfig getFeedConfig() {
        getConfigStore();
        return configStore.getConfigEntity().getConfig().getSyncConfig();
    }

    public UploadConfig getBannerConfig() {
        getConfigStore();
        return configStore.getConfigEntity().getConfig().getUploadConfig();
    }

    public BaseConfig getBaseConfig() {
        getConfigStore();
        return configStore.getConfigEntity().getCertificate();
    }

    public HtmlConfig getSectionConfig() {
        getConfigStore();
        return configStore.getConfigEntity().getConfig().getHtmlConfig();
    }

    public abstract static class InstanceHolder {
        public static final ConfigManager instance = new ConfigManager();

        public static ConfigManager getInstance() {
            return instance;
        }
    }
}
