package com.jalnelix.sdk.model2;

public class DepConfig {
    public String configInfo;

    public String getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(String configInfo) {
        this.configInfo = configInfo;
    }
}
