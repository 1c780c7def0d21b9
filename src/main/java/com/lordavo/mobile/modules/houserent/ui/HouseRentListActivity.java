package com.lordavo.mobile.modules.houserent.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.room.ListingInfo;
import app.room.ParkingOrder;
import app.room.ShareInfo;
import app.room.Tag;
import app.state2.WrappedRef;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.modules.houserent.adapter.RentHouseListAdapter;
import com.lordavo.mobile.modules.houserent.mvp.model.RentListModel;
import com.lordavo.mobile.modules.houserent.mvp.presenter.RentListPresenter;
import com.lordavo.mobile.modules.houserent.utils.HouseRentTracker;
import com.lordavo.mobile.mvp.MvpModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import contract.RentListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 租房列表：当前城市的出租房源，下拉刷新、上拉加载；点城市名换城市
 */
@Route(path = "/house/rentList")
public class HouseRentListActivity extends BaseMVPActivity<RentListPresenter> implements RentListView {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView cityText;
    public RentHouseListAdapter adapter;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.house_act_rent_list_host;
    }

    @Override
    public MvpModel getPresenterParams() {
        return new RentListModel();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        cityText = findViewById(R.id.tv_city);
        adapter = new RentHouseListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        cityText.setOnClickListener(v -> HouseRentTracker.navigateToCityList());
        refreshLayout.setOnRefreshListener(layout -> presenter.reloadFirstPage());
        refreshLayout.setOnLoadMoreListener(layout -> presenter.loadRooms());
        presenter.resolveCityAndLoad();
    }

    /** The city picked in the city list becomes the list's city, which then loads again. */
    @Subscribe
    public void onEvent(WrappedRef picked) {
        presenter.selectedCity = picked.delegate;
        presenter.saveSelectedCity();
    }

    @Override
    public void showRefreshing() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void finishLoading(boolean success, boolean noMoreData, boolean refresh) {
        if (refresh) {
            refreshLayout.finishRefresh(success);
        } else {
            refreshLayout.finishLoadMore(success);
        }
        refreshLayout.setEnableLoadMore(!noMoreData);
    }

    @Override
    public void showListings(List<ListingInfo> listings) {
        adapter.setNewData(listings);
    }

    @Override
    public void appendListings(List<ListingInfo> listings) {
        adapter.addData(listings);
    }

    @Override
    public void showEstates(List<ParkingOrder> estates) {
    }

    @Override
    public void showEstatesEmpty() {
    }

    @Override
    public void showEstatesUnauthorized() {
    }

    @Override
    public void showCityChangePrompt(String cityName) {
        showToast(cityName);
    }

    @Override
    public void showLocatedCity(String cityName) {
    }

    @Override
    public void showCityName(String cityName) {
        cityText.setText(cityName);
    }

    @Override
    public void showDistricts(List<Tag> districts) {
    }

    @Override
    public void showDistrict(String districtId) {
    }

    @Override
    public void showCategories(List<ShareInfo> categories) {
    }

    @Override
    public void showCategory(String category) {
    }

    @Override
    public void showContent() {
        hideAbnormalView();
    }
}
