/*
 * Lists the user's face record and the rooms that support face access, backed by
 * FaceManagerViewModel. initData sets up pull-to-refresh, the adapter, the error view, item
 * spacing and the top bar, then subscribes to the view model's LiveData; every refresh goes
 * through onRefresh to loadData(true), and the items LiveData feeds the adapter. Taps on row
 * children route to verification, face capture, payment, a free-trial dialog or info dialogs,
 * using the thresholds held in the view model's UserFaceInfo. An InstanceHolder event on EventBus,
 * such as the one posted after a free trial from the capture result page, also starts a reload.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.scheme.RouteHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.R2;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.domain.model.facemanager.FaceSupportRoomData;
import com.lordavo.mobile.domain.model.facemanager.UserFaceInfo;
import com.lordavo.mobile.modules.authmgr.adapter.FaceManagerAdapter;
import com.lordavo.mobile.modules.authmgr.viewmodel.FaceManagerViewModel;
import com.lordavo.mobile.modules.authmgr.viewmodel.ViewModelFactory;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.dialog.PromptDialog2;
import com.lordavo.mobile.widget.dialog.PromptDialogFragment;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.lordavo.mobile.widget.view.BTopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dialog.ConfirmDialog;
import dialog.ButtonClickListener;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import config.AuthConfig;

import facelist.FaceListItem;

import org.greenrobot.eventbus.ThreadMode;

import app.holder2.InstanceHolder;
import app.route.auth.AuthRouter;
import business.EventTracker;
import toast.ToastUtils;

@Route(path = "/authManager/fragment/faceManager", extras = 1)
public class FaceManagerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BTopBar.OnTopBarClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R2.id.sr_layout)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.top_bar)
    public BTopBar mBTopBar;

    /**
     * Created once in initData; click handling reads rows from it by adapter position.
     */
    public FaceManagerAdapter mFaceManagerAdapter;
    /**
     * The single source of list data, load state, toasts, progress and follow-up events for this
     * screen.
     */
    public FaceManagerViewModel mViewModel;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeResources(R.color.new_my_room_fragment_color_2);
        // Starts the first load through AppUtils with this fragment as the refresh listener.
        AppUtils.postStartFragmentRefresh(this, mRefreshLayout, this);

        mFaceManagerAdapter = new FaceManagerAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mFaceManagerAdapter);
        // The abnormal controller swaps the recycler view for error content. Reload only acts when
        // no refresh is running, so taps during a load do not fire a second request.
        mAbnormalController.setContentView(mRecyclerView);
        mAbnormalController.setOnReloadClickListener(v -> {
            if (!mRefreshLayout.isRefreshing()) {
                mAbnormalController.hideAbnormalOnly();
                AppUtils.postStartFragmentRefresh(this, mRefreshLayout, this);
            }
        });
        // report statistics event
        EventTracker.onEvent("13");

        // top is the side spacing and the space above the first item; left is the spacing below
        // each item of the listed types.
        int top = getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);
        int left = getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen_2);
        mRefreshLayout.setOnRefreshListener(this);
        // Horizontal padding and the space before the first item both use top; setLastSpaceEnabled
        // also spaces the end of the list, and only the five listed view types get the left gap.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration()
                .setHorizontalSpacing(top, top)
                .setLastSpaceEnabled(true)
                .setTopSpace(top)
                .setViewTypeSpacing(64, left)
                .setViewTypeSpacing(4, left)
                .setViewTypeSpacing(16, left)
                .setViewTypeSpacing(128, left)
                .setViewTypeSpacing(8, left));

        mBTopBar.setOnTopBarClickListener(this);

        // Scoped to this fragment through ViewModelFactory; it has to exist before initObservable
        // registers on its LiveData.
        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance()).get(FaceManagerViewModel.class);
        initObservable();

        mFaceManagerAdapter.setOnItemChildClickListener(this);
    }

    private void initObservable() {
        // Each emission replaces the adapter data. The intro dialog shows at most once while
        // AuthConfig.needShowFaceDesc is true: it needs two or more items and an empty faceimgUrl,
        // and the flag is cleared before showing so later emissions skip it.
        mViewModel.getItems().observe(this, new Observer<List<FaceListItem>>() {
            @Override
            public void onChanged(@Nullable List<FaceListItem> faceListItems) {
                mFaceManagerAdapter.setNewData(faceListItems);
                if (AuthConfig.needShowFaceDesc) {
                    if (faceListItems.size() >= 2 && TextUtils.isEmpty(mViewModel.getUserFaceInfo().faceimgUrl)) {
                        AuthConfig.needShowFaceDesc = false;
                        showFaceFunctionDescDialog();
                    }
                }
            }
        });

        // Every result stops the spinner. A failure shows the error view only when the list is
        // empty, so rows from an earlier load stay visible after a failed reload.
        mViewModel.getStateLive().observe(this, new Observer<IndependentBaseViewModel.ResultState>() {
            @Override
            public void onChanged(@Nullable IndependentBaseViewModel.ResultState resultState) {
                mRefreshLayout.setRefreshing(false);
                if (resultState.success) {
                    hideAbnormalView();
                } else if (mFaceManagerAdapter.getData().isEmpty()) {
                    showErrorView();
                }
            }
        });

        mViewModel.getToastLive().observe(this, this::showTips);

        mViewModel.getProgressLive().observe(this, this::loading);

        // The refresh event follows a successful trial pay, so it toasts success before reloading;
        // the error event reloads without a toast.
        mViewModel.getRefreshEvent().observe(this, v -> {
            ToastUtils.showToastRes(getActivity(), R.string.auth_free_pay_success);
            refreshList(v);
        });

        mViewModel.getErrorEvent().observe(this, this::refreshList);
    }

    /**
     * Null and empty tips are both dropped, since TextUtils.isEmpty treats null as empty.
     */
    public void showTips(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.showToast(getActivity(), tip);
        }
    }

    public void loading(boolean loading) {
        if (loading) {
            showLoading(null);
        } else {
            hideLoading();
        }
    }

    /**
     * Skipped while a refresh is already showing or when the activity is gone or finishing;
     * otherwise it turns the spinner on and calls onRefresh. The unused Void parameter lets it
     * serve as a LiveData observer.
     */
    public void refreshList(Void v) {
        if (!mRefreshLayout.isRefreshing() && getActivity() != null && !getActivity().isFinishing()) {
            mRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.face_manager_fragment, container, false);
    }

    /**
     * Confirm sends pay for the row's department and room; the outcome returns through the view
     * model's refresh or error event, which reloads the list.
     */
    private void showFreePayDialog(FaceSupportRoomData roomData) {
        new PromptDialogFragment()
                .setDialogTitle(R.string.auth_warm_tips)
                .setLeftButton(R.string.cancel, null)
                .setRightButton(R.string.auth_confirm_get, new ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View v) {
                        mViewModel.pay(roomData.depId, roomData.roomId);
                    }
                })
                .setContent(getString(R.string.auth_get_content, roomData.freeUseDay))
                .show(getChildFragmentManager(), "FreeServiceRequestFragment");
    }

    @Override
    public void onLeftClick(View view) {
        // Back closes the hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onRightClick(View view) {
        // Fast repeat taps are dropped by ClickUtils.isFastClick before routing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        AuthRouter.openPayTrack();
    }

    @Override
    public void onRefresh() {
        // Used by pull-to-refresh, the reload button and refreshList; each passes true to
        // loadData.
        mViewModel.loadData(true);
    }

    /**
     * Row child taps are dispatched by view id. A fast repeat tap is dropped for every case, and a
     * missing row, room or face info makes the case do nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.doAuthTv:
                AuthRouter.openSyvoVoAct();
                break;
            // Capture without room ids passes three nulls with the quality, blur, angle and scale
            // thresholds from UserFaceInfo; the tracking event fires only when that info exists.
            case R.id.iv_personFace_camera:
                UserFaceInfo faceInfo = mViewModel.getUserFaceInfo();
                if (faceInfo != null) {
                    AuthRouter.openFaceCollect(null, null, null, faceInfo.faceQualityThreshold, faceInfo.blurThreshold, faceInfo.angleThreshold, faceInfo.faceScaleThreshold);
                    EventTracker.onEvent("15");
                }
                break;
            // Renewal runs a new capture for the row's room, passing its department, unit and room
            // ids with the same four thresholds.
            case R.id.doRenewTv:
                FaceListItem ltm = mFaceManagerAdapter.getItem(position);
                if (ltm != null) {
                    FaceSupportRoomData roomInfo = ltm.roomData;
                    if (roomInfo != null) {
                        UserFaceInfo info = mViewModel.getUserFaceInfo();
                        if (info != null) {
                            AuthRouter.openFaceCollect(roomInfo.depId, roomInfo.unitId, roomInfo.roomId,
                                    info.faceQualityThreshold, info.blurThreshold, info.angleThreshold, info.faceScaleThreshold);
                        }
                    }
                }
                break;
            case R.id.faceIntroduceTv:
                FaceListItem ltm2 = mFaceManagerAdapter.getItem(position);
                if (ltm2 != null && ltm2.userFaceInfo != null) {
                    String title = getString(R.string.auth_face_open_link);
                    String url = ltm2.userFaceInfo.faceOpenDoorDescUrl;
                    RouteHelper.openUrl(getActivity(), url, title, true);
                }
                break;
            case com.lordavo.mobile.R.id.doPayTv:
                FaceListItem item = mFaceManagerAdapter.getItem(position);
                if (item != null) {
                    FaceSupportRoomData room = item.roomData;
                    if (room != null) {
                        // Rooms in STATE_FREE_PAY get the trial dialog; any other state opens the
                        // paid opening screen for that room.
                        if (room.currentRoomState == FaceSupportRoomData.STATE_FREE_PAY) {// 可开启试用
                            showFreePayDialog(room);
                        } else {
                            AuthRouter.openFaceOpenPay(room.depId, room.unitId, room.roomId);
                        }
                    }
                }
                break;
            // The overdue dialog cannot be dismissed by the back key or an outside touch, so only
            // its center button closes it.
            case R.id.face_manager_fragment_id_5:
                Dialog dialog = new PromptDialog2(getActivity())
                        .setDialogTitleRes(R.string.auth_overdue_desc)
                        .setContentRes(R.string.auth_overdue_content)
                        .setCenterButtonRes(R.string.auth_I_known, null);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                break;
        }
    }

    /**
     * The header image fills the width at a fixed height from a dimen resource, and the dialog's
     * custom layout is made visible to hold it.
     */
    public void showFaceFunctionDescDialog() {
        PromptDialog2 dialog = new PromptDialog2(getActivity())
                .setDialogTitleRes(R.string.auth_function_introduction)
                .setContentRes(R.string.auth_face_function_content)
                .setCenterButtonRes(R.string.auth_I_known, null);
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.mipmap.authmgr_bg_dialog_top);
        FrameLayout layout = dialog.getCustomLayout();
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.face_manager_fragment_dimen)));
        layout.setVisibility(View.VISIBLE);
        dialog.show();
    }

    /**
     * Runs on the main thread for an InstanceHolder event; unlike refreshList it does not check
     * for a running refresh or a finishing activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceManagerRefreshEvent(InstanceHolder event) {
        mRefreshLayout.setRefreshing(true);
        mViewModel.loadData(true);
    }

}
