/*
 * Defines the door-open permission service. There are four per-method checks that answer through
 * PermissionCallback, quick boolean queries for TOTP and Bluetooth, refresh and delayed refresh,
 * cache clearing, and binding to a page lifecycle so permissions refresh when it returns to the
 * foreground.
 */
package com.lordavo.mobile.services.door;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DoorPermissionService extends IProvider {

    /**
     * Empty marker event. DoorPermissionServiceImpl posts it on EventBus when the Bluetooth
     * permission flips.
     */
    class PermissionChangedEvent {

    }

    /**
     * 检查App开门权限
     * @param activity  所在的Activity，用于显示加载dialog
     */
    void checkAppPermission(Activity activity, LifecycleOwner lifecycleOwner, PermissionCallback callback);

    /**
     * 检查密码开门权限
     * @param activity  所在的Activity，用于显示加载dialog
     */
    void checkPasswordPermission(Activity activity, LifecycleOwner lifecycleOwner, PermissionCallback callback);

    /**
     * 检查视频权限
     * @param activity  所在的Activity，用于显示加载dialog
     */
    void checkVideoPermission(Activity activity, LifecycleOwner lifecycleOwner, PermissionCallback callback);

    /**
     * 检查蓝牙开门权限
     * @param activity  所在的Activity，用于显示加载dialog
     */
    void checkBluetoothPermission(Activity activity, LifecycleOwner lifecycleOwner, PermissionCallback callback);

    /**
     * 刷新权限
     */
    void refresh();

    /**
     * 延迟刷新权限
     * @param originCommunityId 原社区ID
     */
    void scheduleRefresh(String originCommunityId);

    /**
     * 清除权限缓存
     * @param force 是否强制清理全局权限
     */
    void clearPermission(boolean force);

    /**
     * 时效密码开门是否可用
     */
    boolean isTotpOpen();

    /**
     * 蓝牙是否可用
     */
    boolean isBluetoothOpen();

    /**
     * 绑定页面生命周期，用于Activity进入前台时刷新权限
     */
    void bindLifecycle(LifecycleOwner lifecycleOwner);

    /**
     * In DoorPermissionServiceImpl each check calls one method: 0 gives onDenied, 2 gives
     * onRestricted, any other value gives onAllowed, and a failed fetch gives onFailed.
     */
    interface PermissionCallback {
        void onAllowed();

        void onDenied();

        void onRestricted();

        void onFailed(String message);
    }
}
