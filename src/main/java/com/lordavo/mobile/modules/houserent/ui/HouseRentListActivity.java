/*
 * Shows rental listings for the chosen city in a paged list, with rows of districts, categories
 * and the user's estates above it. The presenter holds the city, filter and category state. This
 * activity only forwards clicks and events to it and draws what the presenter calls back with.
 * Pull-to-refresh maps to reloadFirstPage and load-more maps to loadRooms, and finishLoading
 * closes whichever indicator was running. Filter rows are plain TextViews tagged with their
 * values, so select can highlight a choice by comparing tags.
 */
package com.lordavo.mobile.modules.houserent.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.room.ListingInfo;
import app.room.ParkingOrder;
import app.room.ShareInfo;
import app.room.Tag;
import app.state2.ItemListHolder;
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
 * 租房列表：当前城市的出租房源，下拉刷新、上拉加载；点城市名换城市，点区域或搜到的小区筛选；我的房产
 */
@Route(path = "/house/rentList")
public class HouseRentListActivity extends BaseMVPActivity<RentListPresenter> implements RentListView {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView cityText;
    public RentHouseListAdapter adapter;
    public TextView searchDepText;
    public LinearLayout districtLayout;
    public LinearLayout categoryLayout;
    public LinearLayout myHouseLayout;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.house_act_rent_list_host;
    }

    @Override
    public MvpModel getPresenterParams() {
        return new RentListModel();
    }

    /**
     * Views are looked up and listeners attached before resolveCityAndLoad runs, because the
     * presenter's callbacks write into these fields and the adapter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        cityText = findViewById(R.id.tv_city);
        searchDepText = findViewById(R.id.go_search_dep);
        districtLayout = findViewById(R.id.area_layout);
        categoryLayout = findViewById(R.id.fl_scroll_dep);
        myHouseLayout = findViewById(R.id.view_my_house);
        adapter = new RentHouseListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        cityText.setOnClickListener(v -> HouseRentTracker.navigateToCityList());
        // The estate search is opened with the presenter's current city id.
        searchDepText.setOnClickListener(v -> HouseRentTracker.navigateToDepSearch(presenter.getSelectedCityId()));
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

    /** The estate picked in the estate search comes first among the estates near it; it becomes the list's estate. */
    @Subscribe
    public void onEvent(ItemListHolder picked) {
        // setCategories must run before selectCategory(0), so that index 0 is the first picked
        // item and not the first entry of the old list; the reload then uses that category.
        presenter.setCategories(picked.items);
        presenter.selectCategory(0);
        presenter.reloadFirstPage();
    }

    @Override
    public void showRefreshing() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void finishLoading(boolean success, boolean noMoreData, boolean refresh) {
        // The refresh flag picks which indicator to close, and success lets SmartRefreshLayout
        // show a failed state instead of a finished one.
        if (refresh) {
            refreshLayout.finishRefresh(success);
        } else {
            refreshLayout.finishLoadMore(success);
        }
        // Load-more stays off after the last page and comes back on when a later load reports more
        // data.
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
        // Clearing first keeps repeated calls from stacking rows; each estate row shows
        // plateNumber and is tagged with parkName.
        myHouseLayout.removeAllViews();
        for (ParkingOrder estate : estates) {
            addText(myHouseLayout, estate.plateNumber, estate.parkName);
        }
    }

    @Override
    public void showEstatesEmpty() {
        myHouseLayout.removeAllViews();
        // The placeholder row has a null tag, so select never highlights it.
        addText(myHouseLayout, getString(R.string.house_empty), null);
    }

    @Override
    public void showEstatesUnauthorized() {
        myHouseLayout.removeAllViews();
        addText(myHouseLayout, getString(R.string.common_room_not_auth_tips), null);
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
        districtLayout.removeAllViews();
        for (Tag district : districts) {
            // Each row is tagged with the district value, and a click stores value and label in
            // the presenter before page one is reloaded.
            addText(districtLayout, district.label, district.value).setOnClickListener(v -> {
                presenter.setSelectedDistrict(district.value, district.label);
                presenter.reloadFirstPage();
            });
        }
        // Rebuilding the rows drops their selection state, so the presenter's current district is
        // highlighted again.
        showDistrict(presenter.currentFilter.districtId);
    }

    @Override
    public void showDistrict(String districtId) {
        select(districtLayout, districtId);
    }

    @Override
    public void showCategories(List<ShareInfo> categories) {
        categoryLayout.removeAllViews();
        if (categories == null) {
            return;
        }
        for (int i = 0; i < categories.size(); i++) {
            // The index is copied into a final local for the lambda, and a click selects by
            // position in the presenter's list.
            final int position = i;
            // shareUrl serves as both label and tag, so showCategory must be passed that same
            // string to highlight this row.
            addText(categoryLayout, categories.get(i).shareUrl, categories.get(i).shareUrl).setOnClickListener(v -> {
                presenter.selectCategory(position);
                presenter.reloadFirstPage();
            });
        }
    }

    @Override
    public void showCategory(String category) {
        select(categoryLayout, category);
    }

    /** A row of text in the layout, tagged with the value it stands for; a selected one shows in the accent colour. */
    public TextView addText(LinearLayout layout, String text, String value) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTag(value);
        // Padding is in pixels: 24 left and right, 12 top and bottom.
        view.setPadding(24, 12, 24, 12);
        // State sets are tried in order, so the selected set must come before the empty set, which
        // matches everything; if they were swapped, rows would never show the accent colour.
        view.setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}},
                new int[] {getResources().getColor(R.color.color_57C9D8), Color.DKGRAY}));
        layout.addView(view);
        return view;
    }

    /**
     * Selects every row whose tag equals value and deselects the rest, and a null value clears
     * them all. For example, with rows tagged 11 and 12, select(layout, 12) selects only the
     * second row.
     */
    public void select(LinearLayout layout, String value) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setSelected(value != null && value.equals(child.getTag()));
        }
    }

    @Override
    public void showContent() {
        hideAbnormalView();
    }
}
