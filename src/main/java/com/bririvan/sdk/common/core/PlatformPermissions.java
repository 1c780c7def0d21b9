/*
 * Wraps a permission requester for activities in three ways: a request that is skipped while a
 * stored time has not passed and reports completion whichever way the user answers, a request that
 * reports success only when every permission is granted, and a plain check. The timed path reads
 * and writes its time stamp through PermissionCache.
 */
package com.bririvan.sdk.common.core;

import android.app.Activity;
import android.content.Context;

import com.bririvan.sdk.common.interfaces.OnPermissionsResult;
import com.bririvan.sdk.m.TimedPermissionCallback;
import com.bririvan.sdk.p.PermissionCallback;
import com.bririvan.sdk.s.PermissionRequester;
import com.bririvan.sdk.w.PermissionListener;
import com.bririvan.sdk.y.Logger;
import com.bririvan.sdk.y.PermissionCache;
import com.bririvan.sdk.y.ViewUtils;

import java.util.List;

/**
 * @Description : PlatformPermissions
 * 权限封装
 */
public class PlatformPermissions {

    /**
     * 带有限流规则的权限请求
     *
     * @param activity   页面
     * @param callback
     * @param permission
     */
    public static void requestWithCooldown(final Activity activity, final PermissionCallback callback, String... permission) {
        long lastRequestTime = PermissionCache.getLastRequestTime(activity);
        //限流控制
        long curTime = System.currentTimeMillis();
        // Returns while the clock has not passed the stored time: with 5000 stored, a clock of
        // 4000 skips the request and 6000 goes on, while a stored 0 never skips. When skipped, the
        // callback is not called at all.
        if (lastRequestTime > 0L && curTime <= lastRequestTime) {
            Logger.debug("权限已申请过,下次申请时间 : " + ViewUtils.formatTime(lastRequestTime));
            return;
        }
        PermissionRequester.from(activity)
                .permissions(permission)
                .execute(new PermissionListener() {
                    // Granted and denied both save the request time and then cast the callback to
                    // TimedPermissionCallback to call onFinished, so the callback passed in must
                    // be of that type.
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        //申请完成
                        PermissionCache.saveRequestTime(activity.getApplicationContext());
                        ((TimedPermissionCallback) callback).onFinished();
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean isForever) {
                        //申请完成
                        Logger.info("权限授权失败isForever=" + isForever);
                        PermissionCache.saveRequestTime(activity.getApplicationContext());
                        ((TimedPermissionCallback) callback).onFinished();
                    }
                });
    }


    public static void request(final Activity activity, final OnPermissionsResult callback, String... permission) {
        PermissionRequester.from(activity)
                .permissions(permission)
                .execute(new PermissionListener() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // all is true only when every requested permission was granted; a partial
                        // grant is reported through onFailed.
                        if (all) {
                            Logger.info("权限授权成功！！");
                            callback.onSuccess();
                        } else {
                            Logger.info("权限一个或者未全部授权成功！！");
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean isForever) {
                        // A denial, whether permanent or not, also ends in onFailed.
                        Logger.info("权限授权失败,是否被永久拒绝了: " + isForever);
                        callback.onFailed();
                    }
                });
    }


    public static boolean isHasPermission(Context context, String... permission) {
        // Delegates the check to the requester's shared instance and returns its result.
        return PermissionRequester.getInstance().check(context, permission);
    }

}
