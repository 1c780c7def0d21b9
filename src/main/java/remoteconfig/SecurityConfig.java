/*
 * Gson model that pairs a certificate section, read as BaseConfig, with the app configuration
 * under the config key; either one is null when missing.
 */
package remoteconfig;

import com.google.gson.annotations.SerializedName;

public class SecurityConfig {

    @SerializedName("certificate")
    private BaseConfig certificate;

    @SerializedName("config")
    private AppConfig config;

    public BaseConfig getCertificate() {
        return certificate;
    }

    public void setCertificate(BaseConfig certificate) {
        this.certificate = certificate;
    }

    public void setConfig(AppConfig config) {
        this.config = config;
    }

    public AppConfig getConfig() {
        return config;
    }
}
