/*
 * Shows the shared view model's product list in a RecyclerView inside a SmartRefreshLayout.
 * Pull-to-refresh stays off, and load-more is turned on only after a successful load that leaves
 * rows in the list. onViewCreated finds the list and refresh layout, and initData then sets up the
 * adapter and observes products, toasts, authorization URLs, reset events and load results.
 * Product results either append a range or replace the whole list. A reset shows the loading view
 * and turns load-more off again, and each load result closes any load-more in progress, sets the
 * no-more-data flag and shows the error view only when the list is still empty.
 */
package com.lordavo.mobile.shop.productlist.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.shop.app.BaseShopFragment;
import com.lordavo.mobile.shop.productlist.ListViewModels;
import com.lordavo.mobile.shop.productlist.adapter.LinearListAdapter;
import com.lordavo.mobile.shop.productlist.viewmodel.ProductLianMengViewModel;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.widget.dialog.PromptDialog2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import refresh.RefreshLoadMoreListener;

import result.LoadResult;
import result.ListResult;
import listing.LoadingState;
import productlinear.ProductLinearItem;

import ui.tophint.ToastUtils;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

/**
 * 拼多多分类商品列表页
 */
public class ProductLianMengLinearListFragment extends BaseShopFragment implements RefreshLoadMoreListener {

    public RecyclerView recyclerView;
    public LinearListAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public ProductLianMengViewModel viewModel;

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // A view being removed has no adapter position (a negative value) and gets no
                // offsets.
                int p = parent.getChildAdapterPosition(view);
                if (p < 0) {
                    return;
                }
                Resources resources = parent.getResources();
                // The same size is used for both side margins and for the first row's top margin:
                // row 0 gets (w, w, w, bottom), and later rows get (w, 0, w, bottom).
                int w = resources.getDimensionPixelSize(R.dimen.dp_32);
                // only the first item gets a top margin
                int top = p == 0 ? w : 0;
                int bottom = resources.getDimensionPixelSize(R.dimen.dp_24);
                outRect.set(w, top, w, bottom);
            }
        });
        adapter = new LinearListAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Both start disabled; the load-result observer turns load-more on later.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        abnormalController.setContentView(recyclerView);
        abnormalController.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view is hidden before the reload, and the reset and result observers
                // then handle the loading and error views.
                abnormalController.hideAbnormalOnly();
                viewModel.refresh();
            }
        });

        // Scoped to the activity, so this is the same view model the header fragment changes when
        // filters or categories are picked.
        viewModel = ListViewModels.getViewModel(getActivity(), ProductLianMengViewModel.class);

        viewModel.getProductsData().observe(this, new Observer<ListResult<ProductLinearItem>>() {
            @Override
            public void onChanged(ListResult<ProductLinearItem> result) {
                // On append, result.items is the whole list and addedCount is how many were added
                // at its end: with 30 items and 10 added, rows 20 to 29 are reported as inserted.
                if (result.append) {
                    adapter.setItems(result.items);
                    adapter.notifyItemRangeInserted(result.items.size() - result.addedCount, result.addedCount);
                } else {
                    adapter.setItems(result.items);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        viewModel.getToastData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String toastMsg) {
                ToastUtils.showRedTipShort(getActivity(), toastMsg);
            }
        });

        viewModel.getAuthUrlData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String url) {
                // The right button opens the URL in another app; the left button has no listener.
                PromptDialog2 dialog = new PromptDialog2(getActivity());
                dialog.setTitle("温馨提示");
                dialog.setContentText("需要拼多多用户授权认证");
                dialog.setLeftButtonText("取消", null);
                dialog.setRightButtonText("去授权", new ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View view) {
                        final Intent action = new Intent(Intent.ACTION_VIEW);
                        // Lets the view activity start in its own task.
                        action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        final Uri content_url = Uri.parse(url);
                        try {
                            // First tries with an explicit text/html type; if no activity handles
                            // that, it retries with the URI alone, because setData clears the
                            // type.
                            action.setDataAndType(content_url, "text/html");
                            startActivity(action);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            try {
                                action.setData(content_url);
                                startActivity(action);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show();
            }
        });

        viewModel.getResetEvent().observe(this, new Observer<LoadingState>() {
            @Override
            public void onChanged(LoadingState ls) {
                // A load-more still open when a reset arrives is closed at once, with no delay.
                if (refreshLayout.getState().isOpening) {
                    refreshLayout.finishLoadMore(0);
                }
                refreshLayout.setEnableLoadMore(false);
                hideAbnormalView();
                showLoading(null, true);
            }
        });

        viewModel.getRefreshState().observe(this, new Observer<LoadResult>() {
            @Override
            public void onChanged(final LoadResult result) {
                // Load-more is enabled only when the load succeeded and the list has rows, so an
                // empty result never offers it.
                if (result.success && !isEmpty()) {
                    refreshLayout.setEnableLoadMore(true);
                }

                // While a load-more is running, it is finished after 100 ms with the success and
                // no-more-data flags; otherwise only the no-more-data flag is set.
                if (refreshLayout.getState() == RefreshState.Loading) {
                    refreshLayout.finishLoadMore(100, result.success, result.noMoreData);
                } else {
                    refreshLayout.setNoMoreData(result.noMoreData);
                }

                // On failure with rows already shown, the rows stay and no error view appears.
                if (result.success) {
                    refreshUIState();
                } else {
                    // 错误状态
                    if (isEmpty()) {
                        showErrorView();
                    }
                }

                // Runs after both success and failure, ending the loading view started by the
                // reset event.
                hideLoading();
            }
        });
        // The first load starts only when hasPageState returns false, so a view model that already
        // has page state is not reloaded here.
        if (!viewModel.hasPageState()) {
            viewModel.refresh();
        }

    }

    @Override
    public boolean isEmpty() {
        // An adapter that has not been created yet also counts as empty.
        return adapter == null || adapter.getItemCount() == 0;
    }

    @Override
    public void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bshop_fragment_product_list, container, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        viewModel.loadMore();
    }

    /**
     * Left empty because refresh is disabled in initData.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These fields are set here, and initData uses them, so it depends on running after this
        // method.
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.smart_refresh);
    }

}
