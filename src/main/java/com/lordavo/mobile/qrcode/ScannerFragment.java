/*
 * Shows a live camera preview behind a scan frame, loops a scan-line animation and hands preview
 * frames to a BarcodeDecodeHandler for decoding. The camera opens in surfaceCreated and is
 * released in surfaceDestroyed or onDestroyView. cameraManager is null whenever no camera is open,
 * and every later use checks for that. A main-looper Handler carries two message codes: 1 asks the
 * camera for one preview frame for the presenter, and 0 carries a result to the DecodeCallback.
 * Once the paused flag is set, setTorch, startCapture, resumeScanning and surfaceCreated all
 * return at once.
 */
package com.lordavo.mobile.qrcode;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lordavo.mobile.utils.ThreadUtils;
import com.lordavo.mobile.widget.view.BTopBar;

import app.barcode.BarcodeDecodeHandler;
import app.barcode.DecodeCallback;
import app.barcode.ScanCallback;

import scanner.ImageSource;

public class ScannerFragment extends Fragment implements SurfaceHolder.Callback, Handler.Callback, ScanCallback {

    public BTopBar titleBar;
    public ImageView imageView;
    public QRCodeView qrCodeView;
    public SurfaceView surfaceView;
    public ImageView moveLineView;

    public ImageSource cameraManager;
    /**
     * Only setTorch writes this flag; once it is true, the four paused-guarded methods do nothing.
     */
    public boolean paused;
    public BarcodeDecodeHandler presenter;
    public Handler handler;
    public DecodeCallback resultCallback;

    public ObjectAnimator lineAnimator;

    @Override
    public void setTorch(boolean isOn) {
        if (paused){
            return;
        }
        this.paused = isOn;
        if (cameraManager != null) {
            cameraManager.stopPreview();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (this.lineAnimator != null) {
                this.lineAnimator.pause();
            }
        }
    }

    @Override
    public void startCapture() {
        if (paused){
            return;
        }
        Log.d("MaxHu", "requestNextFrame");
        if (handler != null){
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void setCallback(DecodeCallback callback) {
        resultCallback = callback;
    }

    /**
     * 恢复相机预览和扫描线动画
     */
    public void resumeScanning() {
        if (paused){
            return;
        }
        if (this.cameraManager != null) {
            this.cameraManager.startPreview();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (this.lineAnimator != null) {
                this.lineAnimator.resume();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 0:
                String value = String.valueOf(msg.obj);
                if (resultCallback != null){
                    resultCallback.onResult(this, value);
                } else {
                    handler.sendEmptyMessageDelayed(1, 500);
                }
                return true;
            case 1:
                // Drops any pending frame requests, so repeated sends collapse into one camera
                // request.
                handler.removeMessages(1);
                if (cameraManager != null){
                    cameraManager.requestPreviewFrame(presenter, 10);
                }
                return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_capture, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the camera and detaches the handler from the presenter, so nothing is posted to
        // this handler after the view is gone.
        if(cameraManager != null) {
            cameraManager.closeDriver();
            cameraManager = null;
        }
        if (presenter != null) {
            presenter.setResultHandler(null);
        }

        this.lineAnimator.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On a normal pause paused is false, so setTorch(false) stops the preview and animation
        // without changing the flag, and resumeScanning in onResume restarts both.
        setTorch(paused);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeScanning();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar = view.findViewById(R.id.title_bar);
        imageView = view.findViewById(R.id.view_image);
        qrCodeView = view.findViewById(R.id.view_qrcode);
        surfaceView = view.findViewById(R.id.surface_view);
        moveLineView = view.findViewById(R.id.iv_move_line);
        presenter = new BarcodeDecodeHandler(ThreadUtils.getWorker());
        // The presenter is given this main-looper handler, so handleMessage and the result
        // callback run on the UI thread.
        handler = new Handler(Looper.getMainLooper(), this);
        presenter.setResultHandler(handler);
        // The camera is opened only once the surface exists, in surfaceCreated.
        surfaceView.getHolder().addCallback(this);

        titleBar.setOnTopBarClickListener(new BTopBar.OnTopBarClickListener() {

            @Override
            public void onLeftClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onRightClick(View v) {
                // do nothing
            }
        });

        // Moves the line from 0 down by dp_515 in pixels over 1600 ms, then restarts at the top,
        // without end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(moveLineView, "translationY",
                0.0f, getResources().getDimensionPixelSize(R.dimen.dp_515));
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(1600);
        animator.start();

        this.lineAnimator = animator;
    }

    /** 实现接口SurfaceHolder.Callback方法 **/
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (paused){
            return;
        }

        // Camera facing 0 is used. An open or preview failure is logged, the camera is released,
        // and the framing and decoder setup below are skipped.
        ImageSource op = cameraManager = new ImageSource(getActivity());
        op.setCameraFacing(0);
        try {
            op.openDriver(holder);
            op.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            op.closeDriver();
            cameraManager = null;
            return;
        }

        // The decode area is the clip rect of qrCodeView. It is set on the camera before the
        // camera is handed to the presenter as its decoder.
        Rect rect = qrCodeView.getClipRect();
        op.setFramingRect(rect);
        Log.d("MaxHu", "surfaceCreated:framing " + rect);
        Log.d("MaxHu", "surfaceCreated: preview " + op.getPreviewSize());
        presenter.setDecoder(op);
        // The first frame request goes out 300 ms after the preview starts, and the decoder is
        // already set by then.
        handler.sendEmptyMessageDelayed(1, 300);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ImageSource manager = this.cameraManager;
        if (manager != null) {
            manager.stopPreview();
            manager.closeDriver();
            // Nulling the field makes later frame requests and resumeScanning skip the camera
            // until a new surface is created.
            cameraManager = null;
        }
    }

}
