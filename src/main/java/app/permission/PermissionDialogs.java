/*
 * Builds Android permission prompts for taking or choosing photos to post to the circle.
 * createPermissionDialog finds which of the requested permissions are missing and, only if some
 * are, shows a prompt whose settings button starts a runtime request for them. If the request is
 * denied and the system would show no rationale, a second dialog describes what is missing and
 * opens the app settings. The camera and storage helpers supply the title, content and permission
 * lists for those two cases.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;

import androidx.core.app.ActivityCompat;

import dialog.ConfirmDialog;
import app.widget.AppSettings;

import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.widget.dialog.PromptDialog2;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionDialogs {

    public static Dialog createCameraDialog(Activity activity, int requestCode) {
        String title;
        String content;
        activity.getResources();
        // When camera access is already granted, the title and content stay empty, but the dialog
        // can still appear for missing storage permissions.
        if (!BluetoothChecker.hasCameraPermission(activity)) {
            title = "相机";
            content = "使用相机权限，用于拍照发布邻里圈照片。";
        } else {
            title = "";
            content = "";
        }
        return createPermissionDialog(activity, title, content,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static Dialog createStorageDialog(Activity activity, int requestCode) {
        Resources resources = activity.getResources();
        // requestCode is read as a string resource id for the content text, so callers must pass
        // an R.string value.
        return createPermissionDialog(activity, resources.getString(R.string.storage_permission_alert), resources.getString(requestCode),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Shows a prompt for the permissions that are not granted yet; returns null when all are granted.
     */
    public static Dialog createPermissionDialog(Activity activity, String title, String content, String... permission) {
        PermissionUtils.PermissionChecker mPermissionChecker = new PermissionUtils.PermissionChecker(activity);
        final List<String> missingPermission = new ArrayList<>();
        for (String p : permission) {
            if (!mPermissionChecker.hasPermission(p)){
                missingPermission.add(p);
            }
        }
        // Returns null with nothing shown when every permission is held, so callers must
        // null-check the result.
        if (missingPermission.isEmpty()) {
            return null;
        }
        PromptDialog2 dialog = new PromptDialog2(activity);
        dialog.setDialogTitleText(title)
                .setContentText(content)
                .setLeftButtonRes(R.string.cancel, null)
                .setRightButtonRes(R.string.setting, (d, i)->requestMissingPermissions(mPermissionChecker, activity, missingPermission, d, i));
        dialog.show();
        return dialog;
    }

    public static void requestMissingPermissions(PermissionUtils.PermissionChecker mPermissionChecker, Activity activity, final List missingPermission, ConfirmDialog d, View i) {
        mPermissionChecker.requestPermissions(new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onNeverAskAgain(List<String> permissions) {
                // Permanent denials go through the same path as ordinary ones.
                onDenied(permissions);
            }

            @Override
            public void onDenied(List<String> purgedDeniedList) {
                // Only the first missing permission decides: if the system would show no rationale
                // for it, the settings dialog appears; otherwise nothing more happens.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, (String) missingPermission.get(0))) {
                    String content = "";
                    if (purgedDeniedList != null && purgedDeniedList.size() > 0) {
                        String permission = purgedDeniedList.get(0);
                        // Message selection looks only at CAMERA and WRITE_EXTERNAL_STORAGE. A
                        // list holding just READ_EXTERNAL_STORAGE, or a null or empty list, leaves
                        // content empty. Example: denied [CAMERA, READ_EXTERNAL_STORAGE] gives the
                        // camera-only text.
                        if (containsPermission(purgedDeniedList, Manifest.permission.CAMERA) && !containsPermission(purgedDeniedList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            content = "缺少相机权限，用于拍照发布邻里圈。";
                        } else if (!containsPermission(purgedDeniedList, Manifest.permission.CAMERA) && containsPermission(purgedDeniedList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            content = "缺少存储权限，用于选择照片发布邻里圈。";
                        } else if (containsPermission(purgedDeniedList, Manifest.permission.CAMERA) && containsPermission(purgedDeniedList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            content = "缺少相机权限，用于拍照发布邻里圈。\n缺少存储权限，用于选择照片发布邻里圈。";
                        }
                    }
                    showMissingPermissionDialog(activity, content);
                }
            }
        }, (String[]) missingPermission.toArray(new String[]{}));
    }

    public static void showMissingPermissionDialog(Activity activity, String content) {
        PromptDialog2 dialog = new PromptDialog2(activity);
        dialog.setDialogTitleText("缺少权限")
                .setContentText(content)
                .setLeftButtonText("取消", null)
                .setRightButtonText("设置", (d, i)->openAppSettings(activity, d, i));
        dialog.show();
    }

    public static void openAppSettings(Activity activity, ConfirmDialog d, View i) {
        AppSettings.open(activity);
    }

    public static boolean containsPermission(List<String> list, String permission) {
        // Calls equals on each element, so the list must not contain null.
        for (int i = 0, n = list.size(); i < n; i++) {
            if (list.get(i).equals(permission)) {
                return true;
            }
        }
        return false;
    }
}
