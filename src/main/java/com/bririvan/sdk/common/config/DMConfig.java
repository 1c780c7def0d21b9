/*
 * Offers chained setup of global settings: a permission policy and a debug switch that also
 * selects a run mode.
 */
package com.bririvan.sdk.common.config;

import com.bririvan.sdk.n0.RunMode;
import com.bririvan.sdk.o.AdConfigManager;

/**
 * 基础配置项
 */
public class DMConfig {

    //全局权限配置
    public static PermissionConfig permissionConfig = new PermissionConfig() {

    };

    /**
     * 设置全局权限配置
     *
     * @param config
     */
    public DMConfig setPermission(PermissionConfig config) {
        // The field is static, so this replaces the policy seen by every DMConfig instance and by
        // DMConfig.permissionConfig.
        permissionConfig = config;
        return this;
    }

    /**
     * 设置是否debug调试模式
     *
     * @param isDebug true为debug模式
     */
    public DMConfig debug(boolean isDebug) {
        AdConfigManager.getInstance().setDebug(isDebug);

        // Stays RELEASE unless isDebug is true.
        RunMode mode = RunMode.RELEASE;
        if (isDebug) {
            mode = RunMode.DEBUG;
        }

        AdConfigManager.getInstance().setRunMode(mode.getCode());
        return this;
    }

    public PermissionConfig getPermissionConfig() {
        return permissionConfig;
    }

}
