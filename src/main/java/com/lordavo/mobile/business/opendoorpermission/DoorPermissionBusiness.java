/*
 * Runs a door-permission check through the DoorPermissionService found by ARouter and turns the
 * result into UI feedback. Each start method asks the service for one kind of check and passes a
 * callback object. That object relays an allowed result to the listener's onSuccess and every
 * other result to onFinish, plus a dialog or toast. A denied result shows an activation dialog
 * whose confirm button calls verifyFaceInfo, which fetches the user's face info and routes to face
 * collection, payment or face management. The callback watches the owner's lifecycle and drops its
 * activity and listener on destroy, so late results no longer touch the screen.
 */
package com.lordavo.mobile.business.opendoorpermission;

import jalnelix.sdk.AdStateManager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.services.door.DoorPermissionService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.widget.dialog.PromptDialog2;
import com.jalnelix.sdk.model.FaceSettings;
import com.jalnelix.sdk.model.UserFaceInfo;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

import app.error.ErrorMapper;

import toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DoorPermissionBusiness {
    public void startDoorPermissionFlow(Activity context, LifecycleOwner owner, String roomKey, PermissionResultListener callback) {
        // The four start methods differ only in which service check they call; all of them build
        // their callback through createPermissionCallback.
        ARouter.getInstance().navigation(DoorPermissionService.class).checkAppPermission(context, owner, createPermissionCallback(context, roomKey, callback, owner));
    }

    public void startDoorPermissionFlowAlt(Activity context, LifecycleOwner owner, String roomKey, PermissionResultListener callback) {
        ARouter.getInstance().navigation(DoorPermissionService.class).checkBluetoothPermission(context, owner, createPermissionCallback(context, roomKey, callback, owner));
    }

    public void startDoorPermissionFlowWithPayPolling(Activity context, LifecycleOwner owner, String roomKey, PermissionResultListener callback) {
        ARouter.getInstance().navigation(DoorPermissionService.class).checkVideoPermission(context, owner, createPermissionCallback(context, roomKey, callback, owner));
    }

    public void startDoorPermissionFlowPaidCheck(Activity context, LifecycleOwner owner, String roomKey, PermissionResultListener callback) {
        ARouter.getInstance().navigation(DoorPermissionService.class).checkPasswordPermission(context, owner, createPermissionCallback(context, roomKey, callback, owner));
    }

    /**
     * The callback is registered as a lifecycle observer only when owner is non-null; with a null
     * owner its onDestroy is never triggered, so its activity and listener references are never
     * cleared.
     */
    public final DoorPermissionService.PermissionCallback createPermissionCallback(Activity context, String roomKey, PermissionResultListener callback, LifecycleOwner owner) {
        OnOpenDoorPermissionCallbackImpl listener = new OnOpenDoorPermissionCallbackImpl(context, roomKey, callback);
        if (owner != null) {
            owner.getLifecycle().addObserver(listener);
        }
        return listener;
    }

    /**
     * Loading is shown before the request and hidden in both onNext and onError, so either outcome
     * removes the indicator; onSubscribe and onComplete do nothing.
     */
    public final void verifyFaceInfo(Activity context, String userName) {
        showLoading(context);
        AdStateManager.getInstance().getRxApiManager().getUserFaceInfo(userName).subscribe(new Observer<UserFaceInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserFaceInfo userFaceInfo) {
                hideLoading(context);
                RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
                // The rest of the handling runs only when the current community id equals
                // userName; otherwise the loading is hidden and nothing else happens.
                if (roomService.getCurrentCommunityId() != null && roomService.getCurrentCommunityId().equals(userName)) {
                    JalneLixRoom room = roomService.getCurrentRoom();
                    FaceSettings faceSettings = userFaceInfo.getFaceppSettings();
                    // LoginEvent is posted before the branch, so it goes out whichever of the
                    // three pages follows.
                    EventBus.getDefault().post(new LoginEvent());
                    // TextUtils.isEmpty is true for both null and "", so either value counts as no
                    // face collected and leads to the collection page, with the four thresholds
                    // taken from FaceSettings.
                    if (TextUtils.isEmpty(userFaceInfo.getFaceImgUrl())) {
                        // no face collected yet
                        DoorPermissionBusiness.forwardFaceCollect(room.depId, room.unitId, room.roomId,
                                faceSettings.getFacequalityThreshold(),
                                faceSettings.getBlurThreshold(),
                                faceSettings.getHeadposeThreshold(),
                                faceSettings.getFaceRectangleScale());
                    } else if ("0".equals(userFaceInfo.getUserPaidStatus())) {
                        // face collected but not paid
                        DoorPermissionBusiness.forwardFaceOpenPay(room.depId, room.unitId, room.roomId);
                    } else {
                        ARouter.getInstance().build("/authManager/faceManager").navigation();
                        DoorPermissionService callbackService = ARouter.getInstance().navigation(DoorPermissionService.class);
                        // The permission is marked stale and fetched again.
                        callbackService.clearPermission(false);
                        callbackService.refresh();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading(context);
                // The raw throwable is mapped to a BshCustomException first, and that exception's
                // message is what the toast shows.
                BshCustomException ex = ErrorMapper.toCustomException(e);
                ToastUtils.showToast(context, ex.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only a BaseActivity can show the loading dialog; other activities get no indicator, and
     * hideLoading does nothing for them either.
     */
    public final void showLoading(Activity context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading(null);
        }
    }

    public final void hideLoading(Activity context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoading();
        }
    }

    /**
     * The left button has a null listener, so it only closes the dialog; the right button starts
     * verifyFaceInfo with the same userName, which is the roomKey stored in the callback.
     */
    public final void showActivateDialog(Activity context, String userName) {
        PromptDialog2 dialog2 = new PromptDialog2(context);
        dialog2.setDialogTitleText("开门权限尚未激活").setContentText("仅需两步快速激活\n步骤①：录入人脸\n步骤②：缴费开通权限")
                .setLeftButtonText("再想想", null)
                .setRightButtonText("激活权限", new ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View view) {
                        verifyFaceInfo(context, userName);
                    }
                }).show();
    }

    /**
     * The single centre button has a null listener, so pressing it only closes the dialog.
     */
    public final void showUnsupportedDialog(Activity context) {
        PromptDialog2 dialog2 = new PromptDialog2(context);
        dialog2.setDialogTitleText("温馨提示")
                .setContentText("本小区暂不支持此功能，如有疑问请联系管理处。")
                .setCenterButtonText("我知道了", null).show();
    }

    /**
     * For any one result exactly one of these is called: onSuccess for an allowed result, onFinish
     * for a denied, restricted or failed one.
     */
    public interface PermissionResultListener {
        void onSuccess();
        void onFinish();
    }

    /**
     * 跳转采集页面
     *
     * @param depId     depId
     * @param unitId    unitId
     * @param roomId    roomId
     * @param threshold 阈值
     * @param blur      模糊阈值
     * @param pose      姿势阈值
     * @param scale     人脸占比
     */
    public static void forwardFaceCollect(String depId, String unitId, String roomId, String threshold, String blur, String pose, String scale) {
        DoorPermissionRouter.toFaceCollect(depId, unitId, roomId, threshold, blur, pose, scale);
    }


    /**
     * 跳转缴费页面
     *
     * @param depId  depId
     * @param unitId unitId
     * @param roomId roomId
     */
    public static void forwardFaceOpenPay(String depId, String unitId, String roomId) {
        DoorPermissionRouter.toFaceOpenPay(depId, unitId, roomId);
    }

    /**
     * Its fields are public and mutable; onDestroy sets activity and callback to null, which is
     * why every handler checks both before using them.
     */
    public class OnOpenDoorPermissionCallbackImpl implements DoorPermissionService.PermissionCallback, LifecycleObserver {

        public Activity activity;
        public String roomKey;
        public PermissionResultListener callback;

        public OnOpenDoorPermissionCallbackImpl(Activity context, String roomKey, PermissionResultListener callback) {
            this.activity = context;
            this.roomKey = roomKey;
            this.callback = callback;
        }

        @Override
        public void onDenied() {
            // The listener is told first, so the caller can finish its own work before the
            // activation dialog appears.
            if (callback != null) {
                callback.onFinish();
            }
            if (activity != null) {
                showActivateDialog(activity, roomKey);
            }
        }

        @Override
        public void onAllowed() {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onRestricted() {
            if (callback != null) {
                callback.onFinish();
            }
            if (activity != null) {
                showUnsupportedDialog(activity);
            }
        }

        @Override
        public void onFailed(String message) {
            if (callback != null) {
                callback.onFinish();
            }
            if (activity != null) {
                // The message comes straight from the service's failure report and is shown as a
                // toast.
                ToastUtils.showToast(activity, message);
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // Clearing these references keeps the destroyed activity from being held, and from
            // being used if the service reports a result after destroy.
            activity = null;
            callback = null;
        }
    }
}
