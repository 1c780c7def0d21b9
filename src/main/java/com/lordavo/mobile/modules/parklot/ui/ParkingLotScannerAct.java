/*
 * Scans parking-lot QR codes and routes each result either to a view model or to a result screen.
 * The scanner base class delivers codes to onQrCodeScanned, which parses the code as a URI. Codes
 * from the expected host carry a Base64 payload whose type, parkingId and watchhouseId parameters
 * select a view model call. Every other outcome opens the result screen with a numeric state and
 * finishes. The view model answers through LiveData observed in initData: next-step events resume
 * scanning after a delay, while navigation, busy, message and loading events drive routing, an
 * exit prompt, toasts and the loading dialog.
 */
package com.lordavo.mobile.modules.parklot.ui;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.parklot.viewmodel.ParkingScannerViewModel;
import com.lordavo.mobile.qrcode.ScannerActivity;
import com.lordavo.mobile.utils.DialogUtils;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.UICommon;
import com.lordavo.mobile.widget.dialog.PromptDialog;

import scanner.ScanCallback;
import toast.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import permission.PermissionResultCallback;
import permission.PermissionHelper;

@Route(path = "/parkLot/scanner/qr")
public class ParkingLotScannerAct extends ScannerActivity {

    /**
     * Assigned in initData and null before that, which the dismiss listener checks for.
     */
    public ParkingScannerViewModel viewModel;

    @Override
    public void showLoading(String text) {
        super.showLoading(text, true);
        // When the loading dialog is dismissed while the activity is alive, cancelPending is asked
        // to cancel. Only if it returns true is an empty next step posted, which reaches
        // dispatchScanResult and resumes scanning. Because of the short-circuit order,
        // cancelPending is not called once the activity is finishing or destroyed.
        loadingDialog.setOnDismissListener(dialog -> {
            if (viewModel != null && !isFinishing() && !isDestroyed() && viewModel.cancelPending()) {
                viewModel.getNextStep().setValue("");
            }
        });
    }

    @Override
    public boolean hasCameraPermission() {
        return new PermissionUtils.PermissionChecker(this).hasPermission(Manifest.permission.CAMERA);
    }

    @Override
    public void requestCameraPermission() {
        // On grant, scanning restarts on the UI thread. On denial, an error tip is shown and the
        // screen closes, since scanning cannot proceed without the camera.
        PermissionHelper.with(this).permission(Manifest.permission.CAMERA).request(new PermissionResultCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isProbablyGranted) {
                // this::scan refers to the anonymous callback's private scan, which calls the
                // activity's startScan.
                runOnUiThread(this::scan);
            }

            @Override
            public void onDenied(List<String> permissions, boolean hasAskAgain) {
                UICommon.showResTip(UICommon.TipType.error, R.string.park_lot_no_permision_tip, Toast.LENGTH_SHORT);
                finish();
            }

            private void scan() {
                startScan();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The view model must exist before the observers below are attached. All five are bound to
        // this activity's lifecycle.
        viewModel = ViewModelProviders.of(this).get(ParkingScannerViewModel.class);

        viewModel.getNextStep()
                .observe(this, this::dispatchScanResult);
        viewModel.getNavigation()
                .observe(this, this::navigateAndFinish);
        viewModel.getBusy()
                .observe(this, this::showExitPrompt);
        viewModel.getMessage()
                .observe(this, this::showToast);
        viewModel.getLoading()
                .observe(this, this::updateLoading);

    }

    /**
     * The value is ignored. Any emission, including the empty string from the dismiss listener,
     * just resumes the current scan callback.
     */
    private void dispatchScanResult(String result) {
        scheduleResume(scanCallback);
    }

    /**
     * Finishes after navigating so the scanner does not stay open behind the new screen.
     */
    private void navigateAndFinish(Postcard postcard) {
        postcard.navigation();
        finish();
    }

    /**
     * Null or false values are ignored. For true, scanning is paused and a dialog is shown that
     * back and outside touches cannot dismiss. Its single exit button falls through to
     * onBackPressed.
     */
    private void showExitPrompt(Boolean show) {
        if (show != null && show) {
            if (scanCallback != null) {
                scanCallback.setPaused(true);
            }
            PromptDialog dialog = new PromptDialog(this, false, R.layout.parking_dialog_prompt).setDialogTitle(R.string.common_prompt)
                    .setContent(R.string.park_lot_enter_park_exit)
                    .setNeutralButton(R.string.common_exit, this::onDialogBackClicked);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void onDialogBackClicked(Dialog dialog, View v) {
        onBackPressed();
    }

    private void showToast(String message) {
        ToastUtils.show(this, message);
    }

    /**
     * Null is ignored, so an unset value neither shows nor hides the dialog.
     */
    private void updateLoading(Boolean loading) {
        if (loading != null) {
            if (loading) {
                showLoading(null);
            } else {
                hideLoading();
            }
        }
    }

    /**
     * Resumes the callback 300 ms later through the base class handler. A null callback is
     * skipped.
     */
    public void scheduleResume(final ScanCallback callback) {
        if (callback != null){
            handler.postDelayed(() -> resumeScan(callback), 300);
        }
    }

    private static void resumeScan(ScanCallback callback) {
        callback.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the dismiss listener so a later dismissal of the dialog cannot post a next step
        // to the view model.
        if (loadingDialog != null) {
            loadingDialog.setOnDismissListener(null);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onQrCodeScanned(final ScanCallback callback, String QrCode) {
        // An empty scan resumes scanning at once instead of leaving the screen.
        if (!TextUtils.isEmpty(QrCode)) {
            DialogUtils.dismissAll();
            // state of the result screen to open; -1 once the code has been handed to the view model
            int screen = 2;
            try {
                Uri uri = Uri.parse(QrCode);
                String host = uri.getHost();
                // A code without a host, such as plain text with no scheme, gets state 5.
                if (TextUtils.isEmpty(host)) {
                    screen = 5;
                } else if (host.equals("qrhost.example")) {
                    // getQueryParameter already percent-decodes the value. It is then URL-decoded
                    // again and Base64-decoded, and the resulting text is URL-decoded once more
                    // before being split into key=value pairs.
                    String bshDataStr = uri.getQueryParameter("bshData");
                    if (!TextUtils.isEmpty(bshDataStr)) {
                        String bshData = URLDecoder.decode(bshDataStr, "UTF-8");
                        byte[] key = Base64.decode(bshData, Base64.DEFAULT);
                        if (key != null && key.length != 0) {
                            String QRCodeStr = new String(key);
                            if (!TextUtils.isEmpty(QRCodeStr)) {
                                String decodeUrl = URLDecoder.decode(QRCodeStr, "UTF-8");
                                String[] params = decodeUrl.split("&");
                                String type = null;
                                String parkingCode = null;
                                String watchhouseId = null;
                                // Unknown keys are ignored, and a repeated key keeps its last
                                // value. For example, a payload of
                                // type=1&parkingId=P1&watchhouseId=W1 sets the pending code to W1
                                // and calls checkEntry with P1. That leaves state at -1, so no
                                // result screen opens.
                                for (String param : params) {
                                    Pair<String, String> pair = parseParam(param);
                                    if (pair != null && pair.first != null) {
                                        switch (pair.first) {
                                            case "type":
                                                type = pair.second;
                                                break;
                                            case "parkingId":
                                                parkingCode = pair.second;
                                                break;
                                            case "watchhouseId":
                                                watchhouseId = pair.second;
                                                break;
                                            default:
                                        }
                                    }
                                }

                                // All three values are required. A missing one, or a type other
                                // than 1, 2 or 3, falls back to state 2. Type 2 calls submitExit
                                // and does not pass the parking code.
                                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(parkingCode) && !TextUtils.isEmpty(watchhouseId)) {
                                    viewModel.setPendingCode(watchhouseId);
                                    switch (type) {
                                        case "1":
                                            viewModel.checkEntry(parkingCode);
                                            screen = -1;
                                            break;
                                        case "2":
                                            viewModel.submitExit();
                                            screen = -1;
                                            break;
                                        case "3":
                                            viewModel.checkEntryQuietly(parkingCode);
                                            screen = -1;
                                            break;
                                        default:
                                            screen = 2;
                                    }
                                } else {
                                    screen = 2;
                                }
                            } else {
                                screen = 2;
                            }
                        } else {
                            screen = 2;
                        }
                    } else {
                        screen = 2;
                    }
                } else {
                    // Other hosts are matched case-insensitively by substring against two names,
                    // giving state 4 or 3. Any other host gets state 2.
                    String lowHost = host.toLowerCase();
                    if (lowHost.contains("wechat")) {
                        screen = 4;
                    } else if (lowHost.contains("alipay")) {
                        screen = 3;
                    } else {
                        screen = 2;
                    }
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // Base64.decode and URLDecoder.decode throw IllegalArgumentException on malformed
                // input. The exception is only logged, and the finally block then opens the result
                // screen with the state last set, normally 2.
                e.printStackTrace();
            } finally {
                // also runs on unexpected exceptions, which still show the result screen
                if (screen != -1) {
                    // Opens the result screen inside the generic fragment container, passing its
                    // route path and the state, then closes the scanner.
                    ARouter.getInstance()
                            .build("/parkLot/fragment/container")
                            .withString("path", "/parkLot/scanner/result")
                            .withInt("state", screen)
                            .navigation();
                    finish();
                }
            }
        } else {
            callback.resume();
        }
    }

    /**
     * Splits one key=value pair on '='. A null or blank parameter gives null. "type=" gives (type,
     * null) because split drops trailing empty strings. "a=b=c" gives (a, b), dropping everything
     * after the second '='.
     */
    public static Pair<String, String> parseParam(String param) {
        if (param != null && !param.trim().isEmpty()) {
            String[] p = param.split("=");
            return new Pair<>(p[0], p.length >= 2 ? p[1] : null);
        }
        return null;

    }


    @Override
    public boolean useEventBus() {
        return false;
    }
}
