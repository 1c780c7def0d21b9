/*
 * Shows the user's authorization application records in a pull-to-refresh list backed by an
 * activity-scoped AuthApplyListViewModel. initData wires the top bar, list, error view and
 * observers, then starts a refresh. The refresh calls onRefresh and from there
 * mViewModel.refresh(). Results come back on two LiveData streams: one replaces the adapter's
 * items, and one reports whether the request was a refresh or a load-more and whether it
 * succeeded. Tapping a record passes it as the Parcelable "data" argument to the detail
 * destination through the Navigation component.
 */
package com.lordavo.mobile.modules.syvovo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jy.ad.sdk.R;
import com.lordavo.mobile.R2;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.modules.syvovo.model.ApplicationRecordModel;
import com.lordavo.mobile.modules.syvovo.viewmodel.AuthApplyListViewModel;
import com.lordavo.mobile.modules.syvovo.viewmodel.SyvoVoViewModelFactory;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel.ResultState;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.lordavo.mobile.widget.view.BTopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import toast.ToastUtils;

/**
 * 申请记录列表
 */
public class AuthorityApplyListFragment extends BaseFragment implements OnRefreshLoadMoreListener, BTopBar.OnTopBarClickListener {
    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.top_bar)
    public BTopBar mBTopBar;
    public ApplyListAdapter mAdapter;
    public AuthApplyListViewModel mViewModel;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syvovo_self_auth_list_fragment, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The ViewModel is scoped to the activity rather than the fragment, so any fragment of the
        // same activity asking for this class gets the same instance and its loaded list.
        mViewModel = ViewModelProviders.of(getActivity(), SyvoVoViewModelFactory.getInstance())
                .get(AuthApplyListViewModel.class);
        mBTopBar.setOnTopBarClickListener(this);
        // The order matters: the adapter must exist before the observers call setNewData on it,
        // and the refresh listener must be registered before autoRefresh so that the automatic
        // refresh reaches onRefresh.
        setupRecyclerView();
        initErrorAction();
        initObservable();
        mRefreshLayout.autoRefresh();
    }

    public void initErrorAction() {
        // When the error view is shown it takes the place of the recycler view. Reload hides only
        // the error view and starts a new animated refresh, which calls mViewModel.refresh() again
        // through onRefresh.
        mAbnormalController.setContentView(mRecyclerView);
        mAbnormalController.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAbnormalController.hideAbnormalOnly();
                mRefreshLayout.autoRefresh();
            }
        });
    }

    public void initObservable() {
        mViewModel.getApplicationsLiveData().observe(this, new Observer<List<ApplicationRecordModel>>() {
            @Override
            public void onChanged(@Nullable List<ApplicationRecordModel> applyRecords) {
                // setNewData replaces the whole adapter list. After a load-more, the list shown is
                // therefore exactly the list the ViewModel publishes, including earlier pages only
                // if the ViewModel includes them.
                mAdapter.setNewData(applyRecords);
                refreshUIState();
            }
        });
        mViewModel.getStateLive().observe(this, new Observer<ResultState>() {
            @Override
            public void onChanged(@Nullable ResultState state) {
                // The refresh flag decides which indicator to close. Both indicators close after
                // 200 ms with the request's success flag. When noMoreData is set, the footer shows
                // that no more pages exist.
                if (state.refresh) {
                    mRefreshLayout.finishRefresh(200, state.success, state.noMoreData);
                } else {
                    mRefreshLayout.finishLoadMore(200, state.success, state.noMoreData);
                }
                // Load-more starts disabled in setupRecyclerView and is turned on by the first
                // successful response. It is never turned off again here.
                if (state.success) {
                    mRefreshLayout.setEnableLoadMore(true);
                }

                // The error view appears only when a request failed and no items are shown. For
                // example, a failed load-more with 10 items already listed keeps those items and
                // only updates the UI state.
                if (!state.success && isEmpty()) {
                    showErrorView();
                } else {
                    refreshUIState();
                }
            }
        });
        mViewModel.getToastLive().observe(this, s -> ToastUtils.showToast(getActivity(), s));
    }

    @Override
    public boolean isEmpty() {
        // Returns false while the adapter does not exist yet, so an early check does not report
        // the screen as empty.
        return mAdapter != null && mAdapter.getItemCount() == 0;
    }

    public void setupRecyclerView() {
        mAdapter = new ApplyListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // space_lv3 pads the left, right, top and bottom edges and also the last item. space_lv4
        // is passed as the spacing for view types 0.
        int space = getResources().getDimensionPixelSize(R.dimen.space_lv3);
        int space20 = getResources().getDimensionPixelSize(R.dimen.space_lv4);
        SpaceItemDecoration decoration =
                new SpaceItemDecoration()
                        .setHorizontalSpacing(space, space)
                        .setLastSpaceEnabled(true)
                        .setTopSpace(space).setBottomSpace(space)
                        .setViewTypeSpacing(0, space20);
        mRecyclerView.addItemDecoration(decoration);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeated taps are dropped so that the same navigation is not requested
                // twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ApplicationRecordModel data = mAdapter.getItem(position);
                if (data == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The key "data" must match the key AuthorityApplyRecordDetailFragment reads with
                // getParcelable.
                bundle.putParcelable("data", data);
                // findNavController throws if the view is not inside a NavHost, and navigate
                // throws if the action does not start from the current destination. Both are
                // caught and logged, so the tap then does nothing.
                try {
                    NavController controller = Navigation.findNavController(view);
                    controller.navigate(R.id.action_applyListFragment_to_applyRecordDetailFragment, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Disabled until the first successful response, so the user cannot page before the first
        // page has loaded.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mViewModel.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mViewModel.loadMore();
    }

    @Override
    public void onLeftClick(View view) {
        // Back closes the whole activity rather than popping the navigation stack.
        getActivity().finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    /**
     * Binds each ApplicationRecordModel to one list row. The model supplies the status label and
     * its color, so the adapter itself contains no status logic.
     */
    public static class ApplyListAdapter extends BaseQuickAdapter<ApplicationRecordModel, BaseViewHolder> {

        public ApplyListAdapter() {
            super(R.layout.syvovo_self_auth_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, ApplicationRecordModel item) {
            helper.setText(R.id.txt_dep_name, item.depName);
            helper.setText(R.id.txt_info, item.roomFullName);
            helper.setText(R.id.txt_auth_type, item.authType);
            helper.setText(R.id.txt_name_time, item.nameAndTime);
            // statusColor is passed as a color value, not a color resource id.
            helper.setTextColor(R.id.tv_status, item.statusColor);
            helper.setText(R.id.tv_status, item.statusText);
        }
    }
}
