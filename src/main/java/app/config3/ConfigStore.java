/*
 * Holds the serialized security config and ensures its nested sections are present.
 * getConfigEntity either builds a full default entity or patches a loaded one in place, so callers
 * can chain getters without null checks. Each default factory returns a new object, so no two
 * sections share an instance.
 */
package app.config3;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import remoteconfig.AppConfig;
import remoteconfig.BaseConfig;
import remoteconfig.HtmlConfig;
import remoteconfig.ResourceConfig;
import remoteconfig.SecurityConfig;
import remoteconfig.SyncConfig;
import remoteconfig.UploadConfig;

public class ConfigStore {
    /**
     * Gson reads and writes this field under the name config_entity.
     */
    @SerializedName("config_entity")
    private SecurityConfig configEntity;

    /**
     * Mutates the given entity; it must not be null, since its certificate is read first.
     */
    public static void fillDefaults(SecurityConfig exist) {
        if (exist.getCertificate() == null) {
            exist.setCertificate(defaultBaseConfig());
        }
        AppConfig section = exist.getConfig();
        // A missing section is replaced wholesale by defaults; an existing one keeps its values
        // and only its null subsections are filled.
        if (section == null) {
            section = defaultSectionConfig();
            exist.setConfig(section);
        } else {
            ResourceConfig platformConfig = section.getResourceConfig();
            if (platformConfig == null) {
                platformConfig = defaultPlatformConfig();
                section.setResourceConfig(platformConfig);
            }
            SyncConfig timeout = section.getSyncConfig();
            if (timeout == null) {
                timeout = defaultTimeoutConfig();
                section.setSyncConfig(timeout);
            }
            UploadConfig strategyConfig = section.getUploadConfig();
            if (strategyConfig == null) {
                strategyConfig = defaultStrategyConfig();
                section.setUploadConfig(strategyConfig);
            }
            HtmlConfig feedConfig = section.getHtmlConfig();
            if (feedConfig == null) {
                feedConfig = defaultFeedConfig();
                section.setHtmlConfig(feedConfig);
            }
        }
    }

    public static BaseConfig defaultBaseConfig() {
        BaseConfig base = new BaseConfig();
        base.setCreateTime(0L);
        base.setUpdateTime(0L);
        return base;
    }

    public static AppConfig defaultSectionConfig() {
        AppConfig section = new AppConfig();
        section.setResourceConfig(defaultPlatformConfig());
        section.setSyncConfig(defaultTimeoutConfig());
        section.setUploadConfig(defaultStrategyConfig());
        section.setHtmlConfig(defaultFeedConfig());
        return section;
    }

    public static ResourceConfig defaultPlatformConfig() {
        ResourceConfig platformConfig = new ResourceConfig();
        // Cache enabled by default, which is what ConfigManager reports as initialized.
        platformConfig.setEnableCache(true);
        platformConfig.setIgnoreExtensions(null);
        platformConfig.setIgnoreResources(null);
        return platformConfig;
    }

    public static SyncConfig defaultTimeoutConfig() {
        SyncConfig timeout = new SyncConfig();
        // two hours
        timeout.setSyncInterval(7200000L);
        // Sync and HTML download both default to the condition string wifi.
        timeout.setDownloadCondition("wifi");
        return timeout;
    }

    public static UploadConfig defaultStrategyConfig() {
        UploadConfig strategyConfig = new UploadConfig();
        // Upload stays off, with an empty, non-null pattern list.
        strategyConfig.setEnableUpload(false);
        strategyConfig.setUrlPatterns(new ArrayList<>());
        return strategyConfig;
    }

    public static HtmlConfig defaultFeedConfig() {
        HtmlConfig feedConfig = new HtmlConfig();
        feedConfig.setEnableHtmlCache(true);
        feedConfig.setHtmlDownloadCondition("wifi");
        // two hours
        feedConfig.setSyncHtmlInterval(7200000L);
        // twelve hours
        feedConfig.setLocalHtmlLoadValid(43200000L);
        feedConfig.setCacheHtmlUrls(new ArrayList<>());
        return feedConfig;
    }

    public SecurityConfig getConfigEntity() {
        if (configEntity == null) {
            this.configEntity = new SecurityConfig();
            this.configEntity.setConfig(defaultSectionConfig());
            this.configEntity.setCertificate(defaultBaseConfig());
        } else {
            fillDefaults(configEntity);
        }
        return configEntity;
    }
}
