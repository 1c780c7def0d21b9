/*
 * Lists face-payment orders from PayTrackListViewModel in a pull-to-refresh RecyclerView, and
 * opens the detail screen for a tapped order by passing it under "data". initData sets up the
 * adapter, spacing, refresh listener and LiveData observers, then starts the first refresh.
 * Refresh and load-more gestures call the view model. Its result state then finishes the matching
 * animation and decides whether load-more stays enabled or an error view is shown. The tips and
 * loading LiveData are forwarded to a toast and to the loading indicator.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jy.ad.sdk.R;
import com.lordavo.mobile.R2;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.domain.model.facemanager.FacePayTrackOrderData;
import com.lordavo.mobile.modules.authmgr.adapter.PayTrackListAdapter;
import com.lordavo.mobile.modules.authmgr.viewmodel.PayTrackListViewModel;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.lordavo.mobile.widget.view.BTopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.List;

import refresh.RefreshLoadMoreListener;

import toast.ToastUtils;

/**
 * 跟踪人脸支付记录
 *
 */
public class FacePayTrackFragment extends BaseFragment implements RefreshLoadMoreListener {

    @BindView(R2.id.bTopBar)
    public BTopBar mBTopBar;
    @BindView(R2.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.recyclerView)
    public RecyclerView mRecyclerView;

    public PayTrackListViewModel mViewModel;
    public PayTrackListAdapter mListAdapter;

    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_record_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The recycler is registered as the content view, so the empty and error views are shown
        // in its place. A reload click goes through autoRefresh.
        mAbnormalController.setContentView(mRecyclerView);
        mAbnormalController.setOnReloadClickListener(this::autoRefresh);
        // The view model is scoped to this fragment.
        mViewModel = ViewModelProviders.of(this).get(PayTrackListViewModel.class);
        mListAdapter = new PayTrackListAdapter();
        // The back button finishes the whole activity instead of navigating up.
        mBTopBar.getLeftTextView().setOnClickListener(v -> getActivity().finish());

        // Edges get 16dp of space, and items of view type 0 are separated by 12dp.
        int edgeSpace = getResources().getDimensionPixelSize(R.dimen.dp_16);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_12);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration()
                .setTopSpace(edgeSpace).setViewTypeSpacing(0, spacing)
                .setLastSpaceEnabled(true).setHorizontalSpacing(edgeSpace, edgeSpace).setBottomSpace(edgeSpace)
        );
        mRecyclerView.setAdapter(mListAdapter);

        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // getItem can return null. Only a non-null order opens the detail screen, under
                // the key "data" that FacePayDetailFragment reads.
                FacePayTrackOrderData data = mListAdapter.getItem(position);
                if (data != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    Navigation.findNavController(view).navigate(R.id.action_PayTrackFragment_to_payDetailFragment, bundle);
                }
            }
        });

        // Load-more stays off until the first successful result turns it on. Once enabled, it also
        // works when the list does not fill the screen.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // The observers are registered before autoRefresh, so the first result is not missed.
        initObservable();

        autoRefresh(null);
    }

    private void initObservable() {
        mViewModel.getOrderList().observe(this, new Observer<List<FacePayTrackOrderData>>() {
            @Override
            public void onChanged(@Nullable List<FacePayTrackOrderData> resultData) {
                // Each emission replaces the adapter's whole data set with the emitted list.
                mListAdapter.setNewData(resultData);
            }
        });
        mViewModel.getRefreshState().observe(this, new Observer<IndependentBaseViewModel.ResultState>() {
            @Override
            public void onChanged(@Nullable IndependentBaseViewModel.ResultState resultState) {
                // The refresh flag picks which animation to finish. Both finish calls use a 200 ms
                // delay and pass the success and hasMore values.
                if (resultState.refresh) {
                    mRefreshLayout.finishRefresh(200, resultState.success, resultState.hasMore);
                } else {
                    mRefreshLayout.finishLoadMore(200, resultState.success, resultState.hasMore);
                }
                // On success, load-more is enabled and the UI state is refreshed, but load-more is
                // turned off again if the list is empty. On failure, the error view appears only
                // when there is nothing listed, so any rows already loaded stay visible.
                if (resultState.success) {
                    mRefreshLayout.setEnableLoadMore(true);
                    refreshUIState();
                    if (isEmpty()) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    if (isEmpty()) {
                        showErrorView();
                    }
                }
            }
        });
        // Tips go to a toast, and the loading flag shows or hides the loading indicator.
        mViewModel.getTips().observe(this, this::showTips);
        mViewModel.getLoading().observe(this, this::loading);
    }

    /**
     * Takes a View so it fits the reload click callback; initData passes null. It acts only when
     * the refresh layout is idle, so requests made during a refresh or a load-more are ignored. It
     * hides the abnormal view and then starts the refresh animation, which reaches onRefresh
     * through the listener.
     */
    public void autoRefresh(View view) {
        if (mRefreshLayout.getState() == RefreshState.None) {
            mAbnormalController.hideAbnormalOnly();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public boolean isEmpty() {
        return mListAdapter.getItemCount() == 0;
    }

    @Override
    public void showEmptyView() {
        // Shows the empty view with the no-pay-record message.
        mAbnormalController.showEmpty(R.string.result_empty_pay_record, 0);
    }

    public void loading(boolean isLoading) {
        if (isLoading) {
            showLoading(null);
        } else {
            hideLoading();
        }
    }

    public void showTips(String tips) {
        // Null or empty tips produce no toast.
        if (!TextUtils.isEmpty(tips)) {
            ToastUtils.show(getActivity(), tips);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reached when the refresh layout starts a refresh, including one started by autoRefresh.
        mViewModel.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Reached when the user pulls up for more, which is possible only after load-more has been
        // enabled.
        mViewModel.loadMore();
    }

}
