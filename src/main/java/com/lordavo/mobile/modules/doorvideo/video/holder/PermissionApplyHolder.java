/*
 * Drives the permission panel inflated from the fragment's ViewStub. The constructor binds the
 * views, builds the two styled denial tips and moves the close icon below a display cutout. Each
 * permission button is enabled while its permission is missing; tapping it requests that
 * permission through PermissionUtils. refreshButtons re-reads both grants, and once both are held
 * it swaps in the granted text, hides the float-window rows, shows the app-close button and runs
 * the close callback. The close icon runs the same callback, so the owner learns of every close
 * through that one hook.
 */
package com.lordavo.mobile.modules.doorvideo.video.holder;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.ToolsService;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.PermissionUtils.PermissionChecker;
import com.lordavo.mobile.utils.RxUtils;

import java.util.List;

import app.widget.AppSettings;

public class PermissionApplyHolder {
    @BindView(R.id.tv_camera)
    public Button tvCamera;
    @BindView(R.id.tv_audio)
    public Button tvAudio;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.btn_close)
    public Button btnClose;
    @BindView(R.id.iv_close)
    public View ivClose;

    public View rootView;
    public Activity activity;
    public PermissionChecker permissionChecker;
    /**
     * refreshButtons calls this without a null check, so it must be set before a grant can reach
     * that path; onClickClose does check it.
     */
    public DoneCallback closeCallback;

    public PermissionApplyHolder(Activity activity, View rootView, PermissionChecker permissionChecker) {
        // Binding comes first because applyNotchInsets reads ivClose's layout params.
        ButterKnife.bind(this, rootView);
        TextView tvCameraTip = rootView.findViewById(R.id.tv_denied_camera);
        TextView tvAudioTip = rootView.findViewById(R.id.tv_denied_audio);
        tvCameraTip.setText(buildTitleText(activity, R.string.permission_denied_tip, R.string.camera_permission));
        tvAudioTip.setText(buildTitleText(activity, R.string.permission_denied_tip2, R.string.audio_permission));
        this.rootView = rootView;
        this.activity = activity;
        this.permissionChecker = permissionChecker;
        applyNotchInsets(activity);
    }

    /**
     * On Android P and later, if the cutout's safe top inset is at least the close icon's top
     * margin, the margin becomes inset + 10 px. For example, inset 80 with margin 40 gives 90,
     * while inset 30 with margin 40 leaves it alone.
     */
    public final void applyNotchInsets(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getRootWindowInsets returns null while the decor view is not attached, and then no
            // change is made.
            WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (rootWindowInsets != null) {
                DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    List<Rect> rects = displayCutout.getBoundingRects();
                    if (rects != null && rects.size() > 0) {
                        Log.d("Bsh.ScreenAdapt", "异形屏手机！");
                        Log.d("Bsh.ScreenAdapt", "安全区域距离屏幕左边的距离 SafeInsetLeft:" + displayCutout.getSafeInsetLeft());
                        Log.d("Bsh.ScreenAdapt", "安全区域距离屏幕右部的距离 SafeInsetRight:" + displayCutout.getSafeInsetRight());
                        Log.d("Bsh.ScreenAdapt", "安全区域距离屏幕顶部的距离 SafeInsetTop:" + displayCutout.getSafeInsetTop());
                        Log.d("Bsh.ScreenAdapt", "安全区域距离屏幕底部的距离 SafeInsetBottom:" + displayCutout.getSafeInsetBottom());
                        if (displayCutout.getSafeInsetTop() > 0) {
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivClose.getLayoutParams();
                            if (displayCutout.getSafeInsetTop() >= layoutParams.topMargin) {
                                layoutParams.topMargin = displayCutout.getSafeInsetTop() + 10;
                                ivClose.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the format text and the value text on two lines, then applies a 14sp pixel size and a
     * gray colour to the first match of the value text; format is appended as text, not used as a
     * format pattern.
     */
    public final CharSequence buildTitleText(Activity activity, int format, int value) {
        StringBuilder sb = new StringBuilder();
        String valueStr = activity.getString(value);
        sb.append(activity.getString(format)).append("\n").append(valueStr);
        SpannableString spannableString = new SpannableString(sb.substring(0));

        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(R.dimen.sp_14));
        int start = sb.indexOf(valueStr);
        spannableString.setSpan(sizeSpan, start, start + valueStr.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.rgb(169, 169, 169)), start, start + valueStr.length(), 0);
        return spannableString;
    }

    /**
     * A button ends up enabled only when its permission is still missing, so buttons for granted
     * permissions go inactive.
     */
    public void refreshButtons() {
        tvAudio.setEnabled(!permissionChecker.hasPermission(Manifest.permission.RECORD_AUDIO));
        tvCamera.setEnabled(!permissionChecker.hasPermission(Manifest.permission.CAMERA));
        if (!tvAudio.isEnabled() && !tvCamera.isEnabled()) {
            // 两项权限均已授予：更新提示，隐藏多余的view，显示关闭按钮
            tvTitle.setText(R.string.rtc_permission_granted);
            tvDesc.setText(R.string.close_app_for_permission_tip);
            hideView(R.id.tv_float_window);
            hideView(R.id.ll_float_window);
            btnClose.setVisibility(View.VISIBLE);
            // In OutingWaitFragment this callback runs handlePermissionResult, which shows the
            // granted toast.
            closeCallback.done();
        }
    }

    /**
     * Ids missing from the layout are skipped instead of failing.
     */
    public final void hideView(int resId) {
        View view = rootView.findViewById(resId);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void setAudioEnabled(boolean isEnabled) {
        tvAudio.setEnabled(isEnabled);
    }

    public void setCameraEnabled(boolean isEnabled) {
        tvCamera.setEnabled(isEnabled);
    }

    public void setCloseCallback(DoneCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    public interface DoneCallback {
        void done();
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Errors from the request go to an empty consumer, so a failed request changes nothing.
     */
    public void requestPermission(View view, String permission) {
        PermissionUtils.requestPermissions(activity, permission)
                .subscribe(isGranted -> onPermissionResult(view, permission, isGranted), RxUtils.getEmptyConsumer());
    }

    private void onPermissionResult(View view, String permission, Boolean isGranted) {
        if (isGranted) {
            // refreshButtons runs right after this and recomputes both buttons, so the granted one
            // ends up disabled.
            view.setEnabled(true);
            refreshButtons();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)){
            openAppSettings();
        }
    }

    public void openAppSettings() {
        AppSettings.open(activity);
    }

    /**
     * The empty handler makes the panel root consume taps so they do not reach views underneath.
     */
    @OnClick(R.id.root)
    public void onClickRoot() {
    }

    @OnClick(R.id.tv_audio)
    public void onApplyAudioPer(View view) {
        requestPermission(view, Manifest.permission.RECORD_AUDIO);
    }

    @OnClick(R.id.tv_camera)
    public void onApplyCameraPer(View view) {
        requestPermission(view, Manifest.permission.CAMERA);
    }

    /**
     * Starts ToolsService with the application context first, then calls the application
     * delegate's exit.
     */
    @OnClick(R.id.btn_close)
    public void onClickAppClose() {
        // close the app
        ToolsService.start(activity.getApplicationContext());
        BaseApplication.getDelegate().exit();
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        if (closeCallback != null) {
            closeCallback.done();
        }
    }
}
