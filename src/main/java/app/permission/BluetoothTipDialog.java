/*
 * Shows permission rationale dialogs. Each request method checks one permission group through
 * BluetoothChecker and, only when it is missing, opens a two-button prompt whose allow button runs
 * the caller's SureClickListener. The show…Missing methods instead open a prompt whose settings
 * button opens the app's settings screen. The storage-or-camera methods choose their title and
 * text from getMissingPermissionMode.
 */
package app.permission;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.view.View;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.dialog.PromptDialog2;

import app.widget.AppSettings;
import dialog.ConfirmDialog;

public class BluetoothTipDialog {

    /**
     * 跳转到app个人设置界面
     *
     * @param context 上下文
     */
    public static void openAppSettings(Context context, ConfirmDialog dialog, View view) {
        // Takes the click's dialog and view so it fits the settings button callback used in
        // showPermissionDialog; only the context is passed on.
        AppSettings.open(context);
    }

    public static void invokeSureCallback(SureClickListener listener, ConfirmDialog dialog, View view) {
        // With a null listener, tapping allow does nothing further here.
        if (listener != null){
            listener.onSureClick();
        }
    }

    /**
     * Implemented by callers to act when the user taps allow in showPermissionPrompt.
     */
    public interface SureClickListener {
        void onSureClick();
    }

    public static void showPermissionDialog(Context mContext, String tittle) {
        PromptDialog2 builder = new PromptDialog2(mContext);
        // Title and button labels are fixed and tittle becomes the body text. Only the settings
        // button has an action, which opens the app settings.
        builder.setDialogTitleText("缺少权限")
            .setContentText(tittle)
            .setLeftButtonText("取消", null)
            .setRightButtonText("设置", (dialog1, view) -> openAppSettings(mContext, dialog1, view));
        builder.show();
    }

    /**
     * 申请存储权限
     *
     * @param context 上下文
     */
    public void requestStoragePermission(Context context, SureClickListener listener) {
        // Prompts only when read or write storage is missing; when both are granted, nothing is
        // shown and the listener is not called.
        if (!BluetoothChecker.hasAllPermissions(context, BluetoothChecker.storagePermissions)) {
            showPermissionPrompt(context, "存储权限", "使用存储权限，用于选择照片提交反馈建议。", listener);
        }
    }

    /**
     * 申请存储权限 & 相机权限
     *
     * @param context 上下文
     */
    public void requestStorageOrCameraPermission(Context context, SureClickListener listener) {
        String tittle = "";
        String content = "";

        // Mode 2 means the camera is missing and selects the camera text; mode 0 means the camera
        // is granted and no prompt is shown.
        int index = getMissingPermissionMode(context);
        switch (index) {
            case 1:
                tittle = "存储权限";
                content = "使用存储权限，用于选择照片，编辑照片，提交反馈建议。";
                break;
            case 2:
                tittle = "相机";
                content = "使用相机权限，用于拍照提交反馈建议。";
                break;
            case 3:
                tittle = "相机&存储权限";
                content = "使用相机权限，用于拍照提交反馈建议。\n使用存储权限，用于选择照片，编辑照片，提交反馈建议。";
                break;
            default:
                break;
        }

        if (index != 0) {
            showPermissionPrompt(context, tittle, content, listener);
        }
    }

    /**
     * 蓝牙权限
     */
    public void requestBluetoothPermission(Context context, SureClickListener listener) {
        // Checks whether the adapter is switched on, not a runtime permission, so the prompt shows
        // whenever Bluetooth is off.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            showPermissionPrompt(context, "蓝牙权限", "使用蓝牙权限，用于门禁机蓝牙开门。", listener);
        }
    }

    /**
     * 申请蓝牙权限
     *
     * @param mContext 上下文
     */
    public void requestBluetoothForDoor(Context mContext, SureClickListener listener) {
        // Reads bluetoothPermissions as last set by BluetoothChecker.hasBluetoothPermission.
        // Before any such call the array is empty, the check passes and no prompt shows.
        if (!BluetoothChecker.hasAllPermissions(mContext, BluetoothChecker.bluetoothPermissions)) {
            showPermissionPrompt(mContext, "蓝牙权限", "使用蓝牙权限，用于在网络开门的时候，同时触发蓝牙开门，即便在设备离线情况下， 也可以开门。", listener);
        }
    }

    // 缺少相机权限时返回 2，否则返回 0
    public final int getMissingPermissionMode(Context mContext) {
        // Only the camera permission is consulted, so storage state never affects the returned
        // mode.
        boolean hasCamera = BluetoothChecker.hasAllPermissions(mContext, BluetoothChecker.cameraPermissions);

        if (hasCamera) {
            return 0;
        }
        return 2;
    }

    /**
     * 申请相机权限
     *
     * @param mContext 上下文
     */
    public void requestCameraPermission(Context mContext, SureClickListener listener) {

        if (!BluetoothChecker.hasAllPermissions(mContext, BluetoothChecker.cameraPermissions)) {
            showPermissionPrompt(mContext, "相机权限", "使用相机权限，用于拍照采集人脸,人脸采集之后仅用于门禁人脸识别开门。", listener);
        }
    }

    /**
     * 申请存储权限
     *
     * @param context 上下文
     */
    public void requestStorageForAvatar(Context context, SureClickListener listener) {
        if (!BluetoothChecker.hasAllPermissions(context, BluetoothChecker.storagePermissions)) {
            showPermissionPrompt(context, "存储权限", "使用存储权限，用于选择照片设置头像。", listener);
        }
    }

    /**
     * 申请存储权限 & 相机权限
     *
     * @param context 上下文
     */
    public void requestStorageOrCameraForAvatar(Context context, SureClickListener listener) {
        String tittle = "";
        String content = "";

        // As in requestStorageOrCameraPermission, the mode comes from camera state alone, so a
        // missing camera gives the camera text.
        int index = getMissingPermissionMode(context);
        switch (index) {
            case 1:
                tittle = "存储权限";
                content = "使用存储权限，用于选择照片设置头像。";
                break;
            case 2:
                tittle = "相机";
                content = "使用相机权限，用于拍照设置头像。";
                break;
            case 3:
                tittle = "相机&存储权限";
                content = "使用相机权限，用于拍照设置头像。\n使用存储权限，用于选择照片设置头像。";
                break;
            default:
                break;
        }

        if (index != 0) {
            showPermissionPrompt(context, tittle, content, listener);
        }
    }

    /**
     * 申请存储权限 for 添加房产
     *
     * @param context 上下文
     */
    public void requestStorageForHouse(Context context, SureClickListener listener) {
        if (!BluetoothChecker.hasAllPermissions(context, BluetoothChecker.storagePermissions)) {
            showPermissionPrompt(context, "存储权限", "使用存储权限，用于选择照片添加房产。", listener);
        }
    }

    /**
     * 申请存储权限 & 相机权限 for 添加房产
     *
     * @param context 上下文
     */
    public void requestStorageOrCameraForHouse(Context context, SureClickListener listener) {
        String tittle = "";
        String content = "";

        // Camera state alone picks the text; with the camera granted, nothing is shown even if
        // storage is missing.
        int index = getMissingPermissionMode(context);
        switch (index) {
            case 1:
                tittle = "存储权限";
                content = "使用存储权限，用于添加房产信息过程中选择、编辑照片后保存。";
                break;
            case 2:
                tittle = "相机";
                content = "使用相机权限，用于添加房产信息过程中直接拍照。";
                break;
            case 3:
                tittle = "相机&存储权限";
                content = "使用存储权限，用于添加房产信息过程中选择、编辑照片后保存。" +
                    "。\n使用相机权限，用于添加房产信息过程中直接拍照。";
                break;
            default:
                break;
        }

        if (index != 0) {
            showPermissionPrompt(context, tittle, content, listener);
        }
    }


    /**
     * 申请定位权限
     *
     * @param mContext 上下文
     */
    public void requestLocationPermission(Context mContext, SureClickListener listener) {
        // ACCESS_FINE_LOCATION alone decides whether the prompt shows.
        if (!BluetoothChecker.hasAllPermissions(mContext, BluetoothChecker.locationPermissions)) {
            showPermissionPrompt(mContext, "定位权限", "使用定位权限，用于获取位置信息，我们将会根据位置信息为您推荐3km范围内可授权小区列表。", listener);
        }
    }

    /**
     * 申请储存权限 for 物业留言
     *
     * @param context 上下文
     */
    public void requestStorageForMessage(Context context, SureClickListener listener) {
        if (!BluetoothChecker.hasAllPermissions(context, BluetoothChecker.storagePermissions)) {
            showPermissionPrompt(context, "存储权限", "使用存储权限，用于选择照片留言。", listener);
        }
    }

    /**
     * 申请储存权限 & 相机权限 for 物业留言
     *
     * @param context 上下文
     */
    public void requestStorageOrCameraForMessage(Context context, SureClickListener listener) {
        String tittle = "";
        String content = "";

        // Mode 0 shows nothing and does not call the listener.
        int index = getMissingPermissionMode(context);
        switch (index) {
            case 1:
                tittle = "存储权限";
                content = "使用存储权限，用于给物业留言信息中,选择、编辑照片使用。";
                break;
            case 2:
                tittle = "相机";
                content = "使用相机权限，用于给物业留言信息中拍摄照片使用。";
                break;
            case 3:
                tittle = "相机&存储权限";
                content = "使用相机权限，用于给物业留言信息中拍摄照片使用。\n使用存储权限，用于给物业留言信息中,选择、编辑照片使用。";
                break;
            default:
                break;
        }

        if (index != 0) {
            showPermissionPrompt(context, tittle, content, listener);
        }
    }


    /**
     * 申请储存权限 for 敏感信息录屏检测
     *
     * @param context 上下文
     */
    public void requestStorageForSensitiveScreen(Context context, SureClickListener listener) {
        // Prompts only when read or write storage is missing.
        if (!BluetoothChecker.hasAllPermissions(context, BluetoothChecker.storagePermissions)) {
            showPermissionPrompt(context, "存储权限", "使用存储权限，用于检测敏感信息录屏。", listener);
        }
    }


    /**
     * 启动相机检查权限
     *
     * @param mContext 上下文
     */
    public void showCameraMissing(Context mContext, String other) {
        // other fills the %s after the fixed camera wording; the text is built even when no dialog
        // follows.
        String prompt = String.format("缺少相机权限，用于拍照%s。", other);

        if (!BluetoothChecker.hasAllPermissions(mContext, BluetoothChecker.cameraPermissions)) {
            showPermissionDialog(mContext, prompt);
        }
    }


    /**
     * 启动定位检查权限
     *
     * @param mContext 上下文
     */
    public void showLocationMissing(Context mContext) {
        // With no format arguments, String.format returns the text unchanged.
        String prompt = String.format("缺少定位权限，用于获取位置信息。");

        if (!BluetoothChecker.hasAllPermissions(mContext, BluetoothChecker.locationPermissions)) {
            showPermissionDialog(mContext, prompt);
        }
    }

    /**
     * 启动存储检查权限
     *
     * @param mContext 上下文
     */
    public void showStorageMissing(Context mContext, String other) {
        // Like showCameraMissing, other fills the %s, and the dialog appears only when read or
        // write storage is missing.
        String prompt = String.format("缺少存储权限，用于选择照片%s。", other);

        if (!BluetoothChecker.hasAllPermissions(mContext, BluetoothChecker.storagePermissions)) {
            showPermissionDialog(mContext, prompt);
        }
    }

    /**
     * Title and body come from the caller. The close button has no action, and allow forwards to
     * invokeSureCallback, which calls the listener if one is present.
     */
    public final void showPermissionPrompt(Context mContext, String tittle, String content, SureClickListener listener) {
        PromptDialog2 builder = new PromptDialog2(mContext);
        builder.setDialogTitle(tittle)
            .setContent(content)
            .setLeftButton(R.string.common_close, null)
            .setRightButton(R.string.common_allow, (dialog, which) -> invokeSureCallback(listener, dialog, which));
        builder.show();
    }
}
