/*
 * Shows the owner's list of authorization records in a swipe-to-refresh RecyclerView and routes
 * each row action to a dialog or another screen. initData wires the listeners and builds the
 * adapter before attaching the ViewModel observers, because those observers write into mAdapter.
 * Records from SyraVikListViewModel replace the adapter data. Each result state stops the spinner
 * and chooses between the error view and refreshUIState. A posted index removes a single row after
 * an unbind. Cancelling a row calls unbindRoom and removing one calls deleteRecord. An
 * AuthRefreshEvent received by onRefreshListEvent starts the same auto refresh used on first load.
 */
package com.lordavo.mobile.modules.appauth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.AppauthFragmentSyraVikListBinding;
import com.lordavo.mobile.modules.appauth.adapter.SyraVikListAdapter;
import com.lordavo.mobile.modules.appauth.bean.SyraVikViewData;
import com.lordavo.mobile.modules.appauth.viewmodel.SyraVikListViewModel;
import com.lordavo.mobile.modules.appauth.viewmodel.SyraVikViewModel;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.StringUtils2;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.lordavo.mobile.widget.view.BTopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dialog.ConfirmDialog;
import dialog.ButtonClickListener;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import statusbar.StatusBarUtils;

import app.route.auth.AuthRouter;
import progress.ProgressDialogs;
import ui.tophint.ToastUtils;
import event.AuthRefreshEvent;

/**
 * @des 他项授权列表
 */

@Route(path = "/appauth/fragment/syraVik")
public class OwnerSyraVikListFragment extends BaseFragment
        implements BTopBar.OnTopBarClickListener, View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    public SyraVikListViewModel mViewModel;

    public AppauthFragmentSyraVikListBinding mViewBinding;

    public SyraVikListAdapter mAdapter;

    public void autoRefresh(){
        // Passes the refresh layout and this fragment, as its refresh listener, to AppUtils. It is
        // called on first load, on a reload click from the abnormal view, and on AuthRefreshEvent.
        AppUtils.postStartFragmentRefresh(this, mViewBinding.refreshLayout, this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(getActivity(), mViewBinding.getRoot());
        mViewBinding.topBar.setOnTopBarClickListener(this);
        mViewBinding.submitButton.setOnClickListener(this);
        mViewBinding.refreshLayout.setOnRefreshListener(this);
        mViewBinding.refreshLayout.setColorSchemeResources(R.color.base_blue);

        // Must come before initObservable, since the observers call mAdapter.setNewData and
        // mAdapter.remove, and isEmpty reads mAdapter.
        setupRecyclerView();

        // The ViewModel is scoped to this fragment, so its records list outlives a view rebuild
        // for as long as the fragment is kept.
        mViewModel = ViewModelProviders.of(this).get(SyraVikListViewModel.class);

        initObservable();

        // Hides the abnormal view first so the list area is visible again while the reload runs.
        mAbnormalController.setOnReloadClickListener(v -> {
            mAbnormalController.hideAbnormalOnly();
            autoRefresh();
        });

        autoRefresh();
    }

    public void initObservable() {
        // Maps the ViewModel's progress flag to the fragment's loading view and its toast messages
        // to red tips.
        SyraVikViewModel.observeLoading(this, mViewModel);
        mViewModel.getRecordsLiveData().observe(this, new Observer<List<SyraVikViewData>>() {
            @Override
            public void onChanged(@Nullable List<SyraVikViewData> data) {
                // Receives the ViewModel's records list, which is the same list object on every
                // post.
                mAdapter.setNewData(data);
            }
        });

        mViewModel.getStateLive().observe(this, new Observer<IndependentBaseViewModel.ResultState>() {
            @Override
            public void onChanged(@Nullable IndependentBaseViewModel.ResultState resultState) {
                if (resultState == null) {
                    return;
                }

                // The spinner is stopped on both success and failure.
                mViewBinding.refreshLayout.setRefreshing(false);

                // The error view is shown only when the request failed and no rows are shown. A
                // failed refresh while 5 rows are visible keeps those rows and goes to
                // refreshUIState.
                if (!resultState.success && isEmpty()) {
                    showErrorView();
                } else {
                    refreshUIState();
                }
            }
        });

        mViewModel.getRemovedPositionLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                // position is the index that unbindRoom found in the ViewModel's records list.
                mAdapter.remove(position);
                refreshUIState();
            }
        });
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = AppauthFragmentSyraVikListBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public boolean isEmpty() {
        // Used by the state observer to decide whether a failure should replace the list with the
        // error view.
        return mAdapter.getItemCount() == 0;
    }

    @Override
    public void onLeftClick(View view) {
        getActivity().finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onClick(View v) {
        // Drops taps that come in too quickly after the previous one, so a double tap does not
        // open the route twice.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.submitButton:
                AuthRouter.openAuthContainer();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        int id = view.getId();
        // BaseQuickAdapter returns null for a position outside its data. Such a tap is ignored.
        final SyraVikViewData data = mAdapter.getItem(position);
        if (data == null) {
            return;
        }

        switch (id) {
            case R.id.btn_cancel:
                // After confirmation the record is unbound. On success the matching row is removed
                // through removedPositionLiveData, not by a reload.
                ProgressDialogs.showPeopleMoveDialog(getChildFragmentManager(), new ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View view) {
                        mViewModel.unbindRoom(data.recordId);
                    }
                });
                break;

            case R.id.btn_remove:
                // An empty trimmed reason shows a tip and keeps the dialog open. Otherwise
                // deleteRecord runs and the dialog closes. Its success posts AuthRefreshEvent,
                // which reloads the list.
                ProgressDialogs.showEditDialog(getActivity(), new ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog confirmDialog, View view) {
                        // Relies on showEditDialog passing a PromptEditDialog to this listener.
                        PromptEditDialog dialog1 = (PromptEditDialog) confirmDialog;
                        String reason = dialog1.getEditText().getText().toString().trim();
                        if (StringUtils2.isEmpty(reason)) {
                            ToastUtils.showRedTipShort(getActivity(), R.string.hint_delete_tips);
                        } else {
                            mViewModel.deleteRecord(data.recordId, reason);
                            confirmDialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.btn_attest:
                AuthRouter.openModifyAuthTimeForRecord(data.recordId);
                break;

            // Unlike btn_attest, this route also passes the name, phone and auth type shown in
            // the row.
            case R.id.btn_re_bind:
                AuthRouter.openModifyAuthTime(data.recordId, data.userName,
                        data.authPhone, data.authType);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        SyraVikViewData data = mAdapter.getItem(position);
        if (data == null) {
            return;
        }

        AuthRouter.openAuthContainerWithData(data);
    }

    @Override
    public void onRefresh() {
        // Always reloads from page 1, which clears the ViewModel's records before the new rows are
        // added.
        mViewModel.refreshList();
    }

    @Subscribe
    public void onRefreshListEvent(AuthRefreshEvent event) {
        autoRefresh();
    }

    public void setupRecyclerView() {
        mAdapter = new SyraVikListAdapter();
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // space_14 is used for the top, bottom, view type 0 and horizontal spacing. space_10 is
        // used only for view type 1.
        int topSpace = getResources().getDimensionPixelSize(R.dimen.space_14);
        int groupSpace = getResources().getDimensionPixelSize(R.dimen.space_10);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration()
                .setTopSpace(topSpace)
                .setLastSpaceEnabled(true)
                .setBottomSpace(topSpace)
                .setViewTypeSpacing(0, topSpace)
                .setViewTypeSpacing(1, groupSpace)
                .setHorizontalSpacing(topSpace, topSpace);
        mViewBinding.recyclerView.addItemDecoration(spaceItemDecoration);

        // The fragment handles both row taps and taps on the buttons inside rows.
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }
}
