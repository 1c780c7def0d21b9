/*
 * Shows one tab of self-pickup orders as a pull-to-refresh, load-more list whose kind comes from
 * the "list_type" argument. The view model publishes ListLoadState updates, which either replace
 * the adapter data (refresh) or append to it (load more), switch the empty or error view, and
 * close any refresh or load-more the layout has open. For a nonzero list type, item clicks and
 * child-button clicks open the details screen, open delivery navigation, or ask the view model to
 * confirm receipt. Action results from the view model then trigger a refresh or a failure toast.
 * initData uses binding, so initView must already have inflated it.
 */
package com.lordavo.mobile.shop.selforder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lordavo.mobile.shop.app.BaseShopFragment;
import com.lordavo.mobile.shop.domain.selforder.SelfOrderData;
import com.lordavo.mobile.shop.selforder.adpter.SelfOrdersAdapter;
import com.lordavo.mobile.shop.selforder.viewmodel.SelfOrderViewModel;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.SelfOrderDetailsActivity;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfOrdersFragmentBinding;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import abnormal.AbnormalController;

import refresh.RefreshLoadMoreListener;

import result.ListLoadState;

import shop.image.OrderNavigation;

import ui.tophint.ToastUtils;

/**
 * 自提订单列表页签页
 */
public class SelfOrdersFragment extends BaseShopFragment implements RefreshLoadMoreListener {
    /**
     * Set only in initView; every view reached from initData goes through it.
     */
    public BshopSelfOrdersFragmentBinding binding;
    public SelfOrderViewModel viewModel;
    /**
     * Stays 0 when no arguments are given, and 0 means no click listeners and no action observer
     * are installed.
     */
    public int listType;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            listType = bundle.getInt("list_type");
        }

        // The view model is obtained per list type, so each tab loads its own list.
        viewModel = SelfOrderViewModel.obtain(this, getActivity().getApplication(), listType);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        //设置rv
        SelfOrdersAdapter adapter = new SelfOrdersAdapter(R.layout.bshop_self_orders_item, listType);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        //设置空视图
        abnormalController.setContentView(binding.recyclerView);
        // Reload hides the abnormal view first, then autoRefresh drives the layout into its
        // refreshing state and reaches viewModel.refresh through onRefresh.
        abnormalController.setOnReloadClickListener(v -> {
            getStatusLayout(SelfOrdersFragment.this).hideAbnormalOnly();
            binding.refreshLayout.autoRefresh();
        });
        //监听listdata
        viewModel.getListData().observe(this, new Observer<ListLoadState>() {
            @Override
            public void onChanged(ListLoadState listLoadState) {
                if (listLoadState != null) {
                    // A refresh result replaces the whole list; any other result is a further page
                    // that is appended.
                    if (listLoadState.refresh) {
                        if (listLoadState.success) {
                            binding.refreshLayout.setEnableLoadMore(true);
                            adapter.setNewData(listLoadState.data);

                            // An empty or null first page shows the empty view instead of the
                            // list.
                            if (ListUtils.getListSize(listLoadState.data) == 0) {
                                //空页面
                                getStatusLayoutForEmpty(SelfOrdersFragment.this).showEmpty(R.string.bshop_no_more_data, R.drawable.bshop_order_no_data);
                            } else {
                                refreshUIState();
                            }
                        } else {
                            // Only a failed refresh shows the network toast; a failed further page
                            // just shows the error view.
                            ToastUtils.showRedTipShort(getActivity(), R.string.bshop_net_error);
                            showErrorView();
                        }
                        // finishRefresh is called only while a pull or autoRefresh is open; a
                        // refresh started elsewhere, such as from onResume, only updates the
                        // no-more flag, with zero delay.
                        if (binding.refreshLayout.getState() != RefreshState.None && binding.refreshLayout.getState().isOpening) {
                            binding.refreshLayout.finishRefresh(0, listLoadState.success, listLoadState.noMore);
                        } else {
                            binding.refreshLayout.setNoMoreData(listLoadState.noMore);
                        }
                    } else {
                        if (listLoadState.success) {
                            binding.refreshLayout.setEnableLoadMore(true);
                            adapter.addData(listLoadState.data);
                            refreshUIState();
                        } else {
                            showErrorView();
                        }
                        // As with refresh, the load-more footer is closed only when it is actually
                        // open.
                        if (binding.refreshLayout.getState() != RefreshState.None && binding.refreshLayout.getState().isOpening)
                            binding.refreshLayout.finishLoadMore(0, listLoadState.success, listLoadState.noMore);
                    }
                }
            }
        });
        //订单点击操作
        if (listType != 0) {
            //监听订单操作结果
            viewModel.getActionData().observe(this, orderActionResult -> {
                // Type 1 is confirm receipt: success reloads the list and failure shows a toast.
                // Type 2 reports only failures, and any other type is ignored.
                switch (orderActionResult.type) {
                    case 1:
                        //确认收货
                        if (orderActionResult.success) {
                            getViewModel(SelfOrdersFragment.this).refresh();
                        } else {
                            ToastUtils.showRedTipShortText(getActivity(), "确认收货操作失败，请重试！");
                        }
                        break;
                    case 2:
                        if (!orderActionResult.success) {
                            ToastUtils.showRedTipShortText(getActivity(), "订单取消失败，请重试！");
                        }
                        break;
                }
            });

            //监听点击事件
            adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                //跳转订单详情
                SelfOrderData data = adapter.getItem(position);
                // The adapter can return null for the position, so the click is dropped rather
                // than opening details without data.
                if (data == null) return;
                openOrderDetails(SelfOrdersFragment.this, data);
            });
            adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
                SelfOrderData data = adapter.getItem(position);
                if (data == null) return;
                int id = view.getId();
                if (id == R.id.goods_img) {
                    openOrderDetails(SelfOrdersFragment.this, data);
                } else if (id == R.id.btn_wlxx_qxdd) {
                    // Fast repeat taps are ignored. The button only navigates on list types 3 and
                    // 4, choosing the screen by deli_type 1, 2 or 3; any other deli_type does
                    // nothing.
                    if (!ClickUtils.isFastClick()) {
                        if (getListType(SelfOrdersFragment.this) == 3 || getListType(SelfOrdersFragment.this) == 4) {
                            if (data.deli_type == 1) {
                                OrderNavigation.navigateExpressDetail(data.deli_number, data.deli_name, data.deli_time);
                            } else if (data.deli_type == 2) {
                                OrderNavigation.navigateDeliveryTime(data.deli_time);
                            } else if (data.deli_type == 3) {
                                OrderNavigation.navigateLogisticsDetail(data.deli_number, data.deli_name, data.deli_time);
                            }
                        }
                    }

                } else if (id == R.id.btn_qrsh_ljfk) {
                    // On list type 1 this button opens details; on other types it opens the
                    // confirm-receipt dialog with order_id passed as a string.
                    if (getListType(SelfOrdersFragment.this) == 1) {
                        openOrderDetails(SelfOrdersFragment.this, data);
                    } else {
                        if (!ClickUtils.isFastClick())
                            getViewModel(SelfOrdersFragment.this).showConfirmReceiptDialog(getActivity(), String.valueOf(data.order_id));
                    }

                }
            });
        }
    }


    /**
     * Static helpers so the listeners above can reach the fragment's members through a fragment
     * reference.
     */
    public static void openOrderDetails(SelfOrdersFragment fragment, SelfOrderData data) {
        fragment.startDetailsActivity(data);
    }

    public static AbnormalController getStatusLayout(SelfOrdersFragment fragment) {
        return fragment.abnormalController;
    }

    /**
     * Returns the same controller as getStatusLayout.
     */
    public static AbnormalController getStatusLayoutForEmpty(SelfOrdersFragment fragment) {
        return fragment.abnormalController;
    }

    public static int getListType(SelfOrdersFragment fragment) {
        return fragment.listType;
    }

    public final void startDetailsActivity(SelfOrderData data) {
        // A fast repeat tap opens nothing. The list type and the order are passed as extras for
        // the details screen.
        if (!ClickUtils.isFastClick()) {
            Intent intent = new Intent(getActivity(), SelfOrderDetailsActivity.class);
            intent.putExtra("list_type", listType);
            intent.putExtra("data", data);
            startActivity(intent);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated unattached; the caller adds the returned root.
        binding = BshopSelfOrdersFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public static SelfOrderViewModel getViewModel(SelfOrdersFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        viewModel.loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        viewModel.refresh();
    }

    /**
     * The list reloads on every resume, so it picks up changes made on the details screen; the
     * layout is not open then, so only the no-more flag is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.refresh();
    }
}
