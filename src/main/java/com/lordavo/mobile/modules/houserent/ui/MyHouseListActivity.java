/*
 * Lists the user's own houses page by page and lets each row's status button rent a house out,
 * take its offer off or delete it. Clicks go to the presenter, which answers through the callbacks
 * here. Those callbacks patch the adapter in place instead of reloading it. Refresh replaces the
 * data and load-more appends to it, and load-more is turned off once a page reports no more data.
 */
package com.lordavo.mobile.modules.houserent.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.room.MultiTypeItem;
import app.route.house.HouseRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.modules.houserent.adapter.MyHouseListAdapter;
import com.lordavo.mobile.modules.houserent.mvp.model.MyHouseListModel;
import com.lordavo.mobile.modules.houserent.mvp.presenter.MyHouseListPresenter;
import com.lordavo.mobile.modules.houserent.utils.HouseRentTracker;
import com.lordavo.mobile.mvp.MvpModel;
import com.lordavo.mobile.utils.ClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import contract.MyHouseListView;

import java.util.List;

/**
 * 我的房产：自住房和出租房列表，下拉刷新、上拉加载；可添加房产、修改出租状态
 */
@Route(path = "/house/myHouseList")
public class MyHouseListActivity extends BaseMVPActivity<MyHouseListPresenter> implements MyHouseListView {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MyHouseListAdapter adapter;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.house_act_my_house_list;
    }

    @Override
    public MvpModel getPresenterParams() {
        return new MyHouseListModel();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new MyHouseListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Repeated fast clicks are dropped, so one tap cannot start two requests.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // the status button as the adapter labels it: 0 rent it out, 1 take the offer off, 4 delete
            MultiTypeItem item = adapter.getItem(position);
            // Any other count value makes the button do nothing.
            if (item.count == 0) {
                HouseRentTracker.navigateToRoomRentingInfoEdit(item.roomName, item.checkInDate);
            } else if (item.count == 1) {
                presenter.updateHouseStatus(item);
            } else if (item.count == 4) {
                presenter.deleteHouse(item);
            }
        });
        findViewById(R.id.primary_button).setOnClickListener(v -> HouseRouter.openHouseInfoEdit());
        refreshLayout.setOnRefreshListener(layout -> presenter.refresh());
        refreshLayout.setOnLoadMoreListener(layout -> presenter.loadMore());
        // The first page loads through the same path as pull-to-refresh.
        presenter.refresh();
    }

    @Override
    public void showLoading() {
        showLoading2();
    }

    @Override
    public void onRefreshSuccess(List<MultiTypeItem> list, boolean noMoreData) {
        adapter.setNewData(list);
        refreshLayout.finishRefresh();
        // A page with more data behind it keeps load-more enabled; the last page turns it off
        // until the next refresh.
        refreshLayout.setEnableLoadMore(!noMoreData);
    }

    @Override
    public void onLoadMoreSuccess(List<MultiTypeItem> list, boolean noMoreData) {
        adapter.addData(list);
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(!noMoreData);
    }

    @Override
    public void onLoadFailed(boolean refresh, String msg) {
        // Only the indicator that was running is closed as failed, and load-more is left as it
        // was, so the user can pull again to retry.
        if (refresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
        showError(msg);
    }

    @Override
    public void onHouseDeleted(MultiTypeItem item) {
        // The row is found by the item's current index, so rows removed earlier do not shift the
        // wrong one out.
        adapter.remove(adapter.getData().indexOf(item));
    }

    @Override
    public void showDeleteError(String msg) {
        showError(msg);
    }

    @Override
    public void onHouseStatusUpdated(MultiTypeItem item) {
        // the offer is off: the house can be offered again
        item.count = 0;
        // notifyItemChanged redraws just this row, so its button reflects count 0.
        adapter.notifyItemChanged(adapter.getData().indexOf(item));
    }

    @Override
    public void showUpdateStatusError(String msg) {
        showError(msg);
    }
}
