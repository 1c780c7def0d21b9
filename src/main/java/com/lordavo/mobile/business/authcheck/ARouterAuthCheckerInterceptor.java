/*
 * Gates ARouter navigation on the bit mask carried in the route's extra value. process reads the
 * mask and interrupts at once when a loaded room service is required but missing. Otherwise it
 * hands the route, on the main thread, to a DoorPermissionBusiness flow whose listener later
 * continues or interrupts it. init must run before process, because it creates the shared
 * permissionBusiness. The current activity comes from the BaseApplication delegate and serves as
 * the dialog host and as the LifecycleOwner for the flow.
 */
package com.lordavo.mobile.business.authcheck;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.business.opendoorpermission.DoorPermissionBusiness;
import com.lordavo.mobile.services.door.RoomService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import authdialog.AuthDialogs;

/**
 * 在过路由工程中，对路由要到达的页面进行鉴权
 */
@Interceptor(name = "选择房间验证", priority = 3)
public class ARouterAuthCheckerInterceptor implements IInterceptor {

    /**
     * Shared by both permission checks; it stays null until init has run.
     */
    public DoorPermissionBusiness permissionBusiness;

    @Override
    public void init(Context context) {
        permissionBusiness = new DoorPermissionBusiness();
    }

    /**
     * Shows the no-auth dialog on the given activity; process posts this call to the main thread.
     */
    public static void finishActivity(Activity top) {
        AuthDialogs.showNoAuthDialog(top);
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // The extra is a bit mask: 2 requires a loaded room service, 8 runs the local (password)
        // permission flow and 4 the remote (video) one. The checks run in that order, so 8 wins over 4 when both are
        // set.
        int flag = postcard.getExtra();
        // With extra 10 (2|8), the room service must be loaded first, and then the local flow
        // runs. With extra 0, no gate applies and the route continues at the end.
        if ((flag & 2) == 2) {
            // 无授权时弹出提示并中断路由
            if (!ARouter.getInstance().navigation(RoomService.class).isLoaded()) {
                // The dialog needs a current activity, but the route below is interrupted even
                // when there is none.
                Activity activity = BaseApplication.getDelegate().getInstance();
                if (activity != null) {
                    runOnMainThread(() -> finishActivity(activity));
                }
                callback.onInterrupt(new Exception("无授权无法进入页面"));
                // Returning here makes sure the callback is answered once, so onContinue at the
                // end is not also reached.
                return;
            }
        }
        if((flag & 8) == 8) {
            Activity activity = BaseApplication.getDelegate().getInstance();
            // The flow casts the activity to LifecycleOwner, so any other activity is interrupted
            // at once without a dialog.
            if (activity instanceof LifecycleOwner) {
                runOnMainThread(() -> runLocalCheck(postcard, callback, activity));
            } else {
                callback.onInterrupt(new Exception("无权限"));
            }
            // The route now stays pending until the flow's listener answers the callback
            // asynchronously.
            return;
        }
        if((flag & 4) == 4) {
            Activity activity = BaseApplication.getDelegate().getInstance();
            if (activity instanceof LifecycleOwner) {
                runOnMainThread(() -> runRemoteCheck(postcard, callback, activity));
            } else {
                callback.onInterrupt(new Exception("无权限"));
            }
            return;
        }
        callback.onContinue(postcard);
    }

    private void runRemoteCheck(Postcard postcard, InterceptorCallback callback, Activity activity) {
        checkPermissionRemote(postcard, callback, activity);
    }

    private void runLocalCheck(Postcard postcard, InterceptorCallback callback, Activity activity) {
        checkPermission(postcard, callback, activity);
    }

    /**
     * Passes the current community id to the local flow. onSuccess resumes the held route, and
     * onFinish interrupts it.
     */
    public final void checkPermission(Postcard postcard, InterceptorCallback callback, Activity activity) {
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        permissionBusiness.startDoorPermissionFlowPaidCheck(activity, (LifecycleOwner) activity, roomService.getCurrentCommunityId(),
                new DoorPermissionBusiness.PermissionResultListener() {
                    @Override
                    public void onSuccess() {
                        callback.onContinue(postcard);
                    }

                    @Override
                    public void onFinish() {
                        callback.onInterrupt(new Exception("无权限"));
                    }
                });
    }

    /**
     * Works like checkPermission but starts the polling flow. The callback resolves only when one
     * of the listener methods fires.
     */
    public final void checkPermissionRemote(Postcard postcard, InterceptorCallback callback, Activity activity) {
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        permissionBusiness.startDoorPermissionFlowWithPayPolling(activity, (LifecycleOwner) activity, roomService.getCurrentCommunityId(),
                new DoorPermissionBusiness.PermissionResultListener() {
                    @Override
                    public void onSuccess() {
                        callback.onContinue(postcard);
                    }

                    @Override
                    public void onFinish() {
                        callback.onInterrupt(new Exception("无权限"));
                    }
                });
    }

    /**
     * Posts the runnable to the Android main thread, because process may be called off it while
     * dialogs and permission flows touch views.
     */
    public final void runOnMainThread(Runnable runnable) {
        AndroidSchedulers.mainThread().scheduleDirect(runnable);
    }
}
