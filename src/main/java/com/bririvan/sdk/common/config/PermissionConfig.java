package com.bririvan.sdk.common.config;

import android.location.Location;

import java.util.List;

/**
 * @Description : PermissionConfig
 */
public abstract class PermissionConfig {

    /**
     * 个性化流量分发权限
     *
     * @return 是否允许个性化流量类权限
     */
    public boolean isUsePersonalRecommend() {
        return true;
    }

    /**
     * 是否允许使用读写权限
     *
     * @return 是否允许使用Sdcard读写权限
     */
    public boolean isCanUseStorage() {
        return true;
    }

    /**
     * @return 是否允许获取定位信息
     */
    public boolean isCanGetLocation() {
        return true;
    }

    /**
     * 是否允许获取DeviceID
     *
     * @return 是否允许获取设备状态
     */
    public boolean isCanGetPhoneState() {
        return true;
    }

    /**
     * 是否允许获取当前应用列表
     *
     * @return 是否允许获取应用列表
     */
    public boolean isCanGetAppList() {
        return true;
    }

    /**
     * @return 是否允许获取android id
     */
    public boolean isCanGetAndroidId() {
        return true;
    }

    /**
     * 是否允许获取OAID
     *
     * @return 是否允许获取OAID
     */
    public boolean isCanGetOAID() {
        return true;
    }

    /**
     * 获取的IMEI
     *
     * @return imei
     */
    public String getImei() {
        // Empty IMEI, androidID and OAID mean the host supplies none.
        return "";
    }

    /**
     * 获取androidID
     *
     * @return androidID
     */
    public String getAndroidId() {
        return "";
    }

    /**
     * 获取OAID
     *
     * @return
     */
    public String getOAID() {
        return "";
    }

    /**
     * 获取位置信息
     *
     * @return
     */
    public Location getLocation() {
        // Null means no location is supplied by the host.
        return null;
    }

    /**
     * 获取应用列表
     *
     * @return
     */
    public List<String> getAppList() {
        // Null, not an empty list, means no app list is supplied.
        return null;
    }

}
