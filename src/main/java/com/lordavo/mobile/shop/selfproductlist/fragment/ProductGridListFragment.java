/*
 * Hosts the product grid. initData wires the layout manager, span lookup, decoration and adapter,
 * then subscribes to the view model's list, message, reset and load-result streams before asking
 * it to refresh. List updates replace the adapter's list and notify it. Load results drive the
 * refresh layout's load-more state and choose between the error view and normal content, and a
 * load-more gesture calls back into the view model. The isNewUser flag travels from the arguments
 * or saved state into the view model and is saved again when state is saved.
 */
package com.lordavo.mobile.shop.selfproductlist.fragment;

import com.lordavo.mobile.shop.ui.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.shop.app.BaseShopFragment;
import com.lordavo.mobile.shop.productlist.ListViewModels;
import com.lordavo.mobile.shop.selfproductlist.adapter.GridListAdapter;
import com.lordavo.mobile.shop.selfproductlist.viewmodel.ProductListSelfViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import abnormal.AbnormalController;

import result.ListResult;
import result.LoadResult;
import listing.LoadingState;

import productgrid.ProductGridItem;

import refresh.RefreshLoadMoreListener;

import ui.tophint.ToastUtils;

public class ProductGridListFragment extends BaseShopFragment implements RefreshLoadMoreListener {

    public ProductListSelfViewModel viewModel;
    public RecyclerView recyclerView;
    public GridListAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    @Override
    public boolean isEmpty() {
        return adapter == null || adapter.getItemCount() == 0;
    }

    public void loadIfEmpty() {
        // Refreshes only when the fragment is resumed, a loading dialog exists but is not showing,
        // and the adapter has no rows, so a load in progress is not restarted.
        if (isResumed() && (loadingDialog != null && !loadingDialog.isShowing())&& isEmpty()) {
            viewModel.refresh();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(recyclerView));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration());
        adapter = new GridListAdapter();
        recyclerView.setAdapter(adapter);
        // Both gestures start disabled; the refresh-state observer switches load more on once a
        // successful load leaves rows, and pull-to-refresh stays off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        abnormalController.setContentView(recyclerView);
        abnormalController.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry clears only the error view and reloads through the view model.
                getLoadingLayout(ProductGridListFragment.this).hideAbnormalOnly();
                viewModel.refresh();
            }
        });

        viewModel = ListViewModels.getViewModel(this, ProductListSelfViewModel.class);
        // Saved state takes precedence over fragment arguments, so the flag written in
        // onSaveInstanceState survives recreation.
        Bundle arguments = savedInstanceState == null ? getArguments() : savedInstanceState;
        if (arguments != null && arguments.containsKey("isNewUser")) {
            viewModel.setNewUser(arguments.getBoolean("isNewUser"));
        }
        viewModel.getListLiveData().observe(this, new Observer<ListResult<ProductGridItem>>() {
            @Override
            public void onChanged(@Nullable final ListResult<ProductGridItem> listResult) {
                if (listResult.append) {
                    getAdapter(ProductGridListFragment.this).setItems(listResult.items);
                    // Items are appended at the end, so the inserted range starts at the new size
                    // minus the added count: 30 items with 10 added notifies positions 20 to 29.
                    getAdapter(ProductGridListFragment.this).notifyItemRangeInserted(listResult.items.size()- listResult.addedCount, listResult.addedCount);
                } else {
                    getAdapter(ProductGridListFragment.this).setItems(listResult.items);
                    getAdapter(ProductGridListFragment.this).notifyDataSetChanged();
                }
            }
        });
        viewModel.getMessageLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                ToastUtils.showRedTipShort(getActivity(), message);
            }
        });
        // A reset disables load more and shows the loading indicator until the next load result
        // hides it.
        viewModel.getResetEvent().observe(this, (LoadingState loadingState) -> {
            getRefreshLayout(ProductGridListFragment.this).setEnableLoadMore(false);
            showLoading(null, true);
        });
        viewModel.getRefreshState().observe(this, new Observer<LoadResult>() {
            @Override
            public void onChanged(@Nullable LoadResult loadResult) {
                if (loadResult.success && !isEmpty()) {
                    getRefreshLayout(ProductGridListFragment.this).setEnableLoadMore(true);
                }
                // A load-more in progress is finished after a 100 ms delay with its outcome;
                // otherwise only the no-more-data flag is updated.
                if (getRefreshLayout(ProductGridListFragment.this).getState() == RefreshState.Loading) {
                    getRefreshLayout(ProductGridListFragment.this).finishLoadMore(100, loadResult.success, loadResult.noMoreData);
                } else {
                    getRefreshLayout(ProductGridListFragment.this).setNoMoreData(loadResult.noMoreData);
                }
                // The error view is kept for a failure with nothing to show; a failed load with
                // existing rows keeps the current content.
                if (!loadResult.success && isEmpty()) {
                    showErrorView();
                } else {
                    ProductGridListFragment.this.refreshUIState();
                }
                hideLoading();
            }
        });
        // The first load starts only after every observer is attached.
        viewModel.refresh();
    }

    /**
     * Static accessors let the anonymous observers reach the fragment's fields.
     */
    public static SmartRefreshLayout getRefreshLayout(ProductGridListFragment fragment) {
        return fragment.refreshLayout;
    }

    public static AbnormalController getLoadingLayout(ProductGridListFragment fragment) {
        return fragment.abnormalController;
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bshop_fragment_product_list, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewModel != null) {
            outState.putBoolean("isNewUser", viewModel.isNewUser());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigns the views that initData configures, so they must be set before it runs.
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.smart_refresh);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Called by the refresh layout once load more is enabled; the result comes back through
        // the refresh-state observer.
        viewModel.loadMore();
    }

    public static GridListAdapter getAdapter(ProductGridListFragment fragment) {
        return fragment.adapter;
    }
}
