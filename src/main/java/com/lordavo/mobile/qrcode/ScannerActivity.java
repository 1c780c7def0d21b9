/*
 * initData builds the callback that restarts or pauses capture. It then either adds
 * ScannerFragment at once or asks for the camera and waits for onRequestPermissionsResult. The
 * fragment reports each decoded string through onResult, which passes it to onQrCodeScanned
 * together with scanCallback. A string without a loginCode query parameter shows a red tip and
 * restarts capture; one with it opens the binding route and closes the screen.
 */
package com.lordavo.mobile.qrcode;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.app.BaseActivity;

import app.barcode.DecodeCallback;

import scanner.ScanCallback;

import ui.tophint.ToastUtils;

/**
 * The QR scanner screen: asks for the camera, then hosts {@link ScannerFragment} and receives its
 * codes in {@link #onQrCodeScanned}. Subclasses read their own codes; this screen reads the code
 * of a remote control (its loginCode and guid) and opens its binding.
 */
public class ScannerActivity extends BaseActivity implements DecodeCallback {

    public static final int REQUEST_CAMERA = 100;

    public Handler handler;
    public ScannerFragment scannerFragment;
    public ScanCallback scanCallback;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.qrcode_act_scanner;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        handler = new Handler(Looper.getMainLooper());
        scanCallback = new ScanCallback() {
            @Override
            public void resume() {
                // Both callbacks check for null because the fragment exists only after startScan,
                // and startScan waits for the camera permission.
                if (scannerFragment != null) {
                    scannerFragment.startCapture();
                }
            }

            @Override
            public void setPaused(boolean paused) {
                if (scannerFragment != null) {
                    scannerFragment.paused = paused;
                }
            }
        };
        if (hasCameraPermission()) {
            startScan();
        } else {
            requestCameraPermission();
        }
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // An empty grantResults array, which the platform passes when the request is
            // interrupted, counts as a refusal and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                finish();
            }
        }
    }

    public void startScan() {
        // The null check keeps a repeated grant or a second call from stacking fragments, and
        // isFinishing stops a fragment being added to a screen that is already closing.
        if (scannerFragment == null && !isFinishing()) {
            scannerFragment = new ScannerFragment();
            scannerFragment.setCallback(this);
            // commitAllowingStateLoss lets the transaction go ahead even after the activity's
            // state has been saved, instead of throwing.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, scannerFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onResult(app.barcode.ScanCallback callback, String result) {
        // The library's callback argument is dropped. scanCallback, built in initData, is passed
        // instead, so that onQrCodeScanned can restart this screen's fragment.
        onQrCodeScanned(scanCallback, result);
    }

    public void onQrCodeScanned(ScanCallback callback, String qrCode) {
        // An empty string gives no Uri, so it takes the invalid path below.
        Uri uri = TextUtils.isEmpty(qrCode) ? null : Uri.parse(qrCode);
        // isOpaque is checked first because Uri.getQueryParameter throws on opaque URIs such as
        // mailto:x. Plain text and URIs without the parameter both leave loginCode empty.
        String loginCode = uri == null || uri.isOpaque() ? null : uri.getQueryParameter("loginCode");
        if (TextUtils.isEmpty(loginCode)) {
            ToastUtils.showRedTip(this, R.string.qrcode_invalid);
            callback.resume();
            return;
        }
        // Only loginCode is required; guid is passed as read, which is null when the code has no
        // guid parameter.
        ARouter.getInstance().build("/ykq/binding")
                .withString("loginCode", loginCode)
                .withString("guid", uri.getQueryParameter("guid"))
                .navigation(this);
        finish();
    }
}
