/*
 * Acts as a routing page for property payment that shows only dialogs. It first checks through
 * RoomService that room data is loaded, then reads a support flag from LoadingViewModel. Depending
 * on that flag it opens the bill list or a reminder screen inside the fragment container activity,
 * then closes itself. Loading, result, message and flag values arrive through LiveData. Failures
 * and finished routing post a delayed close to mainHandler, and ActivityDismissListener ties a
 * dialog's dismissal to closing this page.
 */
package com.lordavo.mobile.modules.propertypay;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.common.MessageHelper;
import com.lordavo.mobile.modules.propertypay.viewmodel.LoadingViewModel;
import com.lordavo.mobile.modules.propertypay.viewmodel.RequestResultModel;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.widget.dialog.PromptDialog;

import authdialog.AuthDialogs;
import loading.LoadingModel;

@Route(path = "/propertyPay/fragment/loading")
public class LoadingDialogActivity extends BaseActivity {
    /**
     * Assigned only when room data is loaded; on the other path through initData it stays null.
     */
    public LoadingViewModel viewModel;
    // 对话框关闭时结束本页面
    public ActivityDismissListener dismissListener;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initImmersionBar();
        final RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        // When rooms are not loaded, the auth dialog is the whole page: dismissing it finishes
        // this activity, and neither the handler nor the view model is set up.
        if (!roomService.isLoaded()) {
            Dialog dialog = AuthDialogs.showSyvoVoDialog(this, true, null);
            dialog.setOnDismissListener(dismissListener = new ActivityDismissListener(this));
            return;
        }
        // mainHandler must exist before the observers below are added, since handleViewState,
        // showToastMessage and handleRoomCheck all post to it.
        mainHandler = new BaseActivity.MainHandler(this);
        viewModel = ViewModelProviders.of(this).get(LoadingViewModel.class);
        viewModel.getLoadingLiveData().observe(this, this::handleLoadingState);
        viewModel.getStateLiveData().observe(this, this::handleViewState);
        viewModel.getMessageLiveData().observe(this, this::showToastMessage);
        viewModel.getDepSwitchLiveData().observe(this, aboolean -> handleRoomCheck(roomService, aboolean));
        // Starts the request whose result reaches handleRoomCheck through the dep switch LiveData.
        viewModel.loadDepSwitch();
    }

    private void handleLoadingState(LoadingModel loadingModel) {
        if (loadingModel.isShow) {
            showLoading(null, loadingModel.cancel);
            // 加载框关闭时结束本页面
            if (loadingDialog != null) {
                loadingDialog.setOnDismissListener(dismissListener = new ActivityDismissListener(this));
            }
        } else {
            // The listener is detached before hideLoading, so closing the loading dialog on normal
            // completion does not also close the page; while the dialog is shown, any dismissal
            // does.
            clearDismissListener();
            hideLoading();
        }
    }

    private void handleViewState(RequestResultModel requestResultModel) {
        if (!requestResultModel.success) {
            // 失败时延时关闭本页面
            clearDismissListener();
            // Message what 0 is handled in handleMessage by finishing this activity, here 200 ms
            // later.
            mainHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    private void showToastMessage(String s) {
        mainHandler.sendMessage(Message.obtain(mainHandler, 1, s));
    }

    private void handleRoomCheck(RoomService roomService, boolean isSupport) {
        if (isSupport) {
            // Auth type "3" shows a prompt instead of routing; no delayed close is posted, so the
            // page stays until the prompt's button finishes it.
            if ("3".equals(roomService.getCurrentRoom().authType)) {
                // 提示用户进行认证
                showAuthPrompt();
                return;
            }
            navigateTo("/propertyPay/fragment/billList"); // 直接访问账单列表
        } else {
            navigateTo("/propertyPay/fragment/remind");
        }
        // Both routing branches close this page 300 ms after starting the container.
        mainHandler.sendEmptyMessageDelayed(0, 300);
    }

    public void showAuthPrompt() {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setDialogTitle(null);
        dialog.setContent(R.string.common_auth_type_guest_tips);
        // The dialog cannot be cancelled or closed by an outside touch, so this button is its only
        // way out, and it finishes the page.
        dialog.setNeutralButton(R.string.common_confirm, this::onDialogClose);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void onDialogClose(Dialog dialog, View v) {
        finish();
    }

    /**
     * Nulling the listener's activity turns a later onDismiss into a no-op even though the dialog
     * still holds the listener object.
     */
    public void clearDismissListener() {
        if (dismissListener != null) {
            dismissListener.activity = null;
            dismissListener = null;
        }
    }

    /**
     * Opens the fragment container activity with the route as its "path" extra; a null route does
     * nothing.
     */
    public void navigateTo(String routePath) {
        if (routePath == null) {
            return;
        }
        ARouter.getInstance().build("/propertyPay/fragmentContainer")
                .withString("path", routePath)
                .navigation(this, null);
    }

    @Override
    public void finish() {
        super.finish();
        // The same transition resource is used for both enter and exit when closing.
        overridePendingTransition(2130772014, 2130772014);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
    }

    @Override
    public void handleMessage(Message msg) {
        // Delayed messages can arrive after the page has begun closing; they are dropped then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        switch (msg.what) {
            case 0:
                // Message what 0 comes from handleViewState and handleRoomCheck, and what 1
                // carries the text posted by showToastMessage.
                BaseApplication.getDelegate().finishActivity(LoadingDialogActivity.class);
                break;
            case 1:
                // One specific message text is shown as a different fixed text; any other value is
                // shown through String.valueOf, so a null shows as "null".
                if ("\u624b\u673a\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5".equals(msg.obj)) {
                    MessageHelper.showMessage("\u672c\u5c0f\u533a\u672a\u5f00\u901a\u7269\u4e1a\u7f34\u8d39\u670d\u52a1", true, this, getClass());
                } else {
                    MessageHelper.showMessage(String.valueOf(msg.obj), true, this, getClass());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener so that a dialog dismissed during teardown does not try to finish
        // this activity again.
        clearDismissListener();
    }

    /**
     * Finishes LoadingDialogActivity through the application delegate at most once per listener,
     * and not at all when the activity is already finishing.
     */
    public static class ActivityDismissListener implements DialogInterface.OnDismissListener {
        public Activity activity;

        public ActivityDismissListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (activity != null && !activity.isFinishing()) {
                BaseApplication.getDelegate().finishActivity(LoadingDialogActivity.class);
                activity = null;
            }
        }
    }
}
