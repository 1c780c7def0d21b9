/*
 * Shows a captured face bitmap taken from the host activity's cache and, on confirm, sends it
 * through FaceCollectViewModel for recognition. The status bar is hidden, and the bottom area can
 * be resized from the "bottomViewHeight" argument. On success, the code schedules a
 * door-permission refresh for the room, opens the result screen with the room, unit and department
 * ids and the result, posts InstanceHolder.instance on EventBus, and finishes the activity. On
 * error it hides the loading indicator and shows the mapped message. The subscription is kept in
 * mDisposable and disposed in onDestroyView.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import cn.jy.ad.sdk.R;
import com.lordavo.mobile.R2;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.domain.model.facemanager.RoomFaceInfo;
import com.lordavo.mobile.modules.authmgr.viewmodel.FaceCollectViewModel;
import com.lordavo.mobile.modules.authmgr.viewmodel.ViewModelFactory;
import com.lordavo.mobile.services.door.DoorPermissionService;
import com.lordavo.mobile.utils.FileUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.gyf.immersionbar.BarHide;

import org.greenrobot.eventbus.EventBus;

import app.holder2.InstanceHolder;

import app.route.auth.AuthRouter;

import app.error.ErrorMapper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import statusbar.StatusBarUtils;

import app.lifecycle2.CacheProvider;

import toast.ToastUtils;

/**
 * 人脸照片确认
 *
 */
public class FacePictureConfirmFragment extends BaseFragment {
    @BindView(R.id.image)
    public ImageView mImageView;
    @BindView(R2.id.bottomView)
    public View bottomView;

    /**
     * Stored in onSubscribe and disposed in onDestroyView, so callbacks stop once the view is
     * gone.
     */
    public Disposable mDisposable;
    public FaceCollectViewModel mViewModel;
    /**
     * The bitmap being confirmed. It stays null if the host activity is not a CacheProvider.
     */
    public Bitmap mBitmap;
    public int newBottomHeight;
    /**
     * Path of a cache file to remove. deleteCacheFile deletes it and then sets it back to null.
     */
    public String mCacheFilePath;

    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pic_confirm, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.with(getActivity())
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        // The bitmap is read only when the activity implements CacheProvider. A missing or
        // recycled bitmap sends the user back, because there is nothing to confirm.
        if (getActivity() instanceof CacheProvider) {
            Bitmap bitmap = (Bitmap) ((CacheProvider) getActivity()).provideCache().get("bitmap");
            if (bitmap == null || bitmap.isRecycled()) {
                Navigation.findNavController(bottomView).navigateUp();
            } else {
                mBitmap = bitmap;
                mImageView.setImageBitmap(bitmap);
            }
        }

        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, and 0 leaves the layout height as it is.
            // Any other value, such as 480, becomes params.height directly.
            newBottomHeight = getArguments().getInt("bottomViewHeight");
            if (newBottomHeight != 0) {
                ViewGroup.LayoutParams params = bottomView.getLayoutParams();
                params.height = newBottomHeight;
                bottomView.requestLayout();
            }
        }
        // The view model is scoped to the activity through the factory, so the room, unit and
        // department ids read on success come from that shared instance.
        mViewModel = ViewModelProviders.of(getActivity(), ViewModelFactory.create()).get(FaceCollectViewModel.class);
    }

    /**
     * 对图片进行处理和上传
     */
    public void faceImageHandleAndUpload() {
        // Results are observed on the main thread so the callbacks can touch views and show
        // toasts.
        mViewModel.recognizeFace(mBitmap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RoomFaceInfo>() {
                    @Override
                    public void onNext(RoomFaceInfo roomFaceInfo) {
                        // The cache file is removed on both the success path and the error path.
                        deleteCacheFile();
                        ARouter
                                .getInstance()
                                .navigation(DoorPermissionService.class)
                                .scheduleRefresh(mViewModel.getRoomId());
                        AuthRouter.openFaceResult(mViewModel.getRoomId(),
                                mViewModel.getUnitId(),
                                mViewModel.getDepId(), roomFaceInfo);
                        EventBus.getDefault().post(InstanceHolder.instance);
                        // Success ends the flow by finishing the activity; the loading indicator
                        // is hidden only through onComplete.
                        finishActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        deleteCacheFile();
                        hideLoading();
                        // The throwable is mapped to a custom exception, and that exception's
                        // message is what the toast shows.
                        String err = ErrorMapper.toCustomException(e).getMessage();
                        ToastUtils.show(getActivity(), err);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscription is disposed before the cache file is deleted, so no later callback runs
        // after this cleanup.
        RxUtils.dispose(mDisposable);
        deleteCacheFile();
    }

    @OnClick({R2.id.cancel,
            R2.id.confirm
    })
    public void onViewClick(View v) {
        // Branches on tv_retake and tv_use, the ids the binding class attaches this handler to;
        // any other id does nothing. Retake goes back, while use shows the loading indicator
        // before the upload, and onError or onComplete hides it again.
        int id = v.getId();
        if (id == R.id.tv_retake) {
            Navigation.findNavController(v).navigateUp();
        } else if (id == R.id.tv_use) {
            showLoading(null);
            faceImageHandleAndUpload();
        }
    }

    /**
     * Safe to call more than once: once the path is nulled, later calls do nothing.
     */
    public void deleteCacheFile() {
        //执行完后删除缓存文件
        if (mCacheFilePath != null) {
            FileUtils.delete(mCacheFilePath);
            mCacheFilePath = null;
        }
    }
}
