/*
 * Wraps one DepConfigInfo; the public field and its getter and setter reach the same reference.
 */
package com.jalnelix.sdk.model2;

public class DepConfig {
    public DepConfigInfo configInfo;

    public DepConfigInfo getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(DepConfigInfo configInfo) {
        this.configInfo = configInfo;
    }
}
