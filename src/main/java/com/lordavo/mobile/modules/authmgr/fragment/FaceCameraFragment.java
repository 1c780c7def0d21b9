/*
 * Drives the face-capture camera screen. initData asks for camera permission, and after a 300 ms
 * delay on the main thread initCamera wires the CameraHelper singleton to the SurfaceView and a
 * callback. The surface callbacks keep isSurfaceCreated, which decides whether initCamera starts
 * the preview at once. A taken picture is put into the host activity's cache and the fragment
 * navigates to the face-crop destination, passing the bottom height that onSizeChange computed.
 * Capture and camera switching stay blocked until the first init has run and the tips dialog has
 * been triggered.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.modules.authmgr.dialog.FaceCollectTipsDialogFragment;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.UICommon;
import com.gyf.immersionbar.BarHide;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import statusbar.StatusBarUtils;

import app.lifecycle2.CacheProvider;

import camera.CameraHelper;

public class FaceCameraFragment extends BaseFragment implements SurfaceHolder.Callback {
    @BindView(R.id.mSurfaceView)
    public SurfaceView mSurfaceView;
    @BindView(R.id.backView)
    public View backView;
    @BindView(R.id.captureTipsView)
    public View captureTipsView;
    /**
     * 用于调整整个拍摄页面的时候
     */
    @BindView(R.id.shadowRectView)
    public View shadowRectView;
    @BindView(R.id.bottomView)
    public View bottomView; //动态改变
    /**
     * Taken from CameraHelper.getInstance on the first initCamera and reused afterwards.
     */
    public CameraHelper mCameraHelper;
    /**
     * Cleared by the first initCamera; the capture and switch handlers do nothing while it is
     * true.
     */
    public boolean isFirstCreate = true;
    public boolean isSurfaceCreated = false;

    /**
     * Written only when onSizeChange grows bottomView; otherwise 0 is passed on to the next
     * screen.
     */
    public int newBottomHeight;
    /**
     * Set by onShowTipsClick even when that call returns early, which unlocks capture and
     * switching.
     */
    public boolean isShowFirstTipsDialog = false;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_face_feature_collect_face_pic, container,
                false);
    }

    @Override
    public boolean autoBindView() {
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setTitleBar(getActivity(), backView, captureTipsView);
        backView.setOnClickListener(v -> {
            if(!ClickUtils.isFastClick()) backup();
        });
        isSurfaceCreated = false;
        // On devices at or below the 16:9 ratio, the shadow rectangle is shifted up by dp_24.
        if (!isFullScreenDevice(getActivity())) {
            shadowRectView.setTranslationY(-getResources().getDimensionPixelSize(R.dimen.dp_24));
        }
        // Registered before permission is granted so surfaceCreated can set the flag initCamera
        // reads.
        mSurfaceView.getHolder().addCallback(this);
        // Denial shows an error tip and leaves the screen; an error in the permission stream also
        // leaves.
        PermissionUtils.requestCamera(getActivity())
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (b) {
                        initCamera();
                    } else {
                        UICommon.showTip(UICommon.TipType.error, getString(R.string.face_collect_permission_refuse), 0);
                        backup();
                    }
                }, e -> {
                    backup();
                });

    }

    /**
     * 通过调用activity或fragment栈，使界面回退
     */
    public void backup() {
        // bottomView is null after unbinding, so leaving then finishes the activity instead of
        // navigating up.
        if (bottomView != null) {
            Navigation.findNavController(bottomView).navigateUp();
        } else {
            finishSelf();
        }
    }

    public void finishSelf() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void initCamera() {
        // Returns early when views are already unbound.
        if (mSurfaceView == null) return;
        long start = System.currentTimeMillis();
        if (mCameraHelper == null) {
            mCameraHelper = CameraHelper.getInstance();
        }
        mCameraHelper.setCallback(new CameraHelper.CameraCallback() {
            @Override
            public void OnTakePicture(Bitmap bitmap) {
                // The bitmap is handed over under the key "bitmap" only when the activity
                // implements CacheProvider.
                if (getActivity() instanceof CacheProvider) {
                    ((CacheProvider) getActivity()).provideCache().put("bitmap", bitmap);
                }
                Bundle data  = new Bundle();
                data.putInt("bottomViewHeight", newBottomHeight);
                //跳转到面部截取
                Navigation.findNavController(getView()).navigate(R.id.snapFaceFragmentSub, data);
            }

            @Override
            public void onSizeChange(int top) {
                if (bottomView == null) return;
                bottomView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bottomView == null) return;
                        // A height of 0 means layout has not run yet, so the check is re-posted
                        // until the view is measured.
                        if (bottomView.getHeight() == 0) {
                            bottomView.post(this);
                            return;
                        }
                        int btmTop = bottomView.getTop();
                        // 底部视图顶端低于预览区域时，增高底部视图填满剩余区域
                        if (btmTop > top) {
                            ViewGroup.LayoutParams lp = bottomView.getLayoutParams();
                            // Example: bottom top 1500, preview top 1300 and height 400 give a new
                            // height of 600, 200 pixels taller.
                            newBottomHeight = bottomView.getHeight() + btmTop - top;
                            lp.height = newBottomHeight;
                            bottomView.requestLayout();
                        }
                    }
                });
            }

            public void onZoomChanged(int currentZoom, int maxZoom) {
            }

            @Override
            public void onCameraFocus(boolean focus, Camera camera) {
            }
        });
        mCameraHelper.setSurfaceView(mSurfaceView);
        Log.e(TAG, "initCamera: " + isSurfaceCreated + " , " + mSurfaceView.getHolder().isCreating());
        // The preview starts here only if the surface already exists.
        if (isSurfaceCreated) {
            mCameraHelper.startPreview();
        }
        try {
            // Failures to open the camera are only printed.
            mCameraHelper.openCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing isFirstCreate before posting lets onShowTipsClick pass its guard 50 ms later
        // and show the tips dialog.
        if (isFirstCreate) {
            isFirstCreate = false;
            mSurfaceView.postDelayed(this::onShowTipsClick, 50);
        }
        Log.e(TAG, "initCamera: " + (System.currentTimeMillis() - start));
    }

    /**
     * 判断是否是全面屏
     * 利用比例判断，不适合平板等设备
     */
    public boolean isFullScreenDevice(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getRealMetrics(dm);
        // 注意不要导错包：android.util.DisplayMetrics
        float screeRate = dm.heightPixels * 1.0f / dm.widthPixels;
        // A height/width ratio above 1.778 counts as full screen; e.g. 2340/1080 ≈ 2.17 is full,
        // 1920/1080 ≈ 1.777 is not.
        return screeRate > 1.778f;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "onHiddenChanged: " + hidden);
        if (mCameraHelper == null) return;
        // Preview stops while hidden; on showing again, the status bar is reset and the preview
        // restarts.
        if (hidden) {
            mCameraHelper.stopPreview();
        } else {
            if (getActivity() != null) {
                StatusBarUtils.with(getActivity()).hideBar(BarHide.FLAG_SHOW_BAR).init();
            }
            mCameraHelper.startPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Read by initCamera to decide whether startPreview may be called yet.
        isSurfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceCreated = false;
    }

    @OnClick(R.id.showTipsView)
    public void onShowTipsClick() {
        // A blocked call, such as a fast click or the first post, still sets isShowFirstTipsDialog
        // before returning.
        if (!isAdded() || isRemoving() || isFirstCreate || ClickUtils.isFastClick()) {
            if (!isShowFirstTipsDialog) isShowFirstTipsDialog = true;
            return;
        }
        // Preview is paused behind the tips dialog, which cannot be dismissed by cancelling.
        mCameraHelper.pausePreview();
        FaceCollectTipsDialogFragment dialogFragment = new FaceCollectTipsDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.show(getChildFragmentManager(), "FaceTipsDialog");
        isShowFirstTipsDialog = true;
    }

    @OnClick(R.id.switchCameraView)
    public void onSwitchCameraClick() {
        if (!isShowFirstTipsDialog || isFirstCreate) return;
        if(ClickUtils.isFastClick()) return;
        mCameraHelper.switchCamera();
    }

    @OnClick(R.id.takePictureView)
    public void onTakePictureClick(){
        if (!isShowFirstTipsDialog || isFirstCreate) return;
        if(ClickUtils.isFastClick()) return;
        if (bottomView == null) return;
        int phoneWidth = getResources().getDisplayMetrics().widthPixels;
        // Example: bottom top 1500 on a 1080-pixel-wide screen gives ratio ≈ 1.389, passed to
        // takePicture.
        float ratio = bottomView.getTop() * 1.0f / phoneWidth;
        mCameraHelper.takePicture(ratio);
    }

}
