/*
 * Searches, within one city, for entries shown with a duration, a car number and an entry time,
 * and returns the chosen one to whichever screen asked. The city comes from the cityId intent
 * extra, and the screen closes at once without it. A search runs only on the keyboard search
 * action or a reload, with trimmed non-empty text. It clears the list and calls presenter.search;
 * results come back through showDepartments or appendDepartments. A tapped row goes to
 * presenter.selectItem, and onDepartmentSelected posts the result on EventBus and finishes.
 */
package com.lordavo.mobile.modules.houserent.ui;

import abnormal.AbnormalViewController;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import app.room.ShareInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobads.proxy.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.databinding.HouseActSearchDepBinding;
import com.lordavo.mobile.modules.houserent.mvp.model.SearchDepModel;
import com.lordavo.mobile.modules.houserent.mvp.presenter.SearchDepPresenter;
import com.lordavo.mobile.mvp.MvpModel;
import com.lordavo.mobile.widget.itemdecoration.DividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.room.OrderDetail;

import contract.SearchDepView;

import app.state2.ItemListHolder;

import org.greenrobot.eventbus.EventBus;

import input.filter.SpecialCharInputFilter;

import java.util.List;

import refresh.ListPageView;

import ui.tophint.ToastUtils;

/**
 * Registered with ARouter under /house/searchDep, so callers open it by path and pass cityId as an
 * extra.
 */
@Route(path = "/house/searchDep")
public class HouseDepartmentSearchActivity extends BaseMVPActivity<SearchDepPresenter> implements SearchDepView, ListPageView
{
    public HouseActSearchDepBinding binding;
    public DepListAdapter adapter;
    
    /**
     * Area code handed to the presenter in initData; null means the screen was opened without one.
     */
    public String cityId;
    
    public HouseDepartmentSearchActivity()
    {
    }
    
    @Override
    public int getLayoutId2(Bundle savedInstanceState)
    {
        return R.layout.house_act_search_dep;
    }
    
    @Override
    public MvpModel getPresenterParams()
    {
        return new SearchDepModel();
    }
    
    public void readCityId(Bundle bundle)
    {
        // A missing bundle or key both give null, which makes initData close the screen.
        cityId = bundle != null ? bundle.getString("cityId") : null;
    }
    
    @Override
    public void initData(Bundle savedInstanceState)
    {
        binding = HouseActSearchDepBinding.bind(findViewById(R.id.root_view));
        
        // The binding is created before the early return, so it exists even when the screen closes
        // for lack of a cityId.
        initImmersionBarFullScreen();
        
        readCityId(getIntent().getExtras());
        if (cityId == null)
        {
            // Returning right after finish skips the rest of setup, so no search is ever started
            // without a city.
            finish();
            return;
        }
        
        RecyclerView list = binding.resultList;
        list.setLayoutManager(new LinearLayoutManager(this));
        final DividerItemDecoration dec =
                new DividerItemDecoration(HouseDepartmentSearchActivity.this);
        dec.setColor(Color.parseColor("#EEEEEE"));
        dec.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.house_city_list_activity_dimen_2));
        dec.setLeftOffset(getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen));
        dec.setRightOffset(getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen));
        list.addItemDecoration(dec);
        adapter = new DepListAdapter();
        list.setAdapter(adapter);
        
        // The presenter needs the area code before the first search, since every search is scoped
        // to it.
        presenter.setAreaCode(cityId);
        
        // Error and empty views cover the refresh layout that holds the result list.
        abnormalController.setContentView(binding.refreshLayout);
        abnormalController.setOnReloadClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reload searches again with whatever is in the input now, with the same
                // empty-text check.
                doSearch();
            }
        });
        
        ((AbnormalViewController) abnormalController).setEmptyResourceLayout(R.layout.house_department_search_activity_2);
        
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                OrderDetail detail = (OrderDetail) adapter.getItem(position);
                // Rows without an item are ignored.
                if (detail != null) presenter.selectItem(detail);
            }
        });
        
        // Both pull-to-refresh and load-more gestures are off; searches start only from the
        // keyboard or reload.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        
        bindSearchInput();
    }
    
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            doSearch();
            return true;
        }
        return false;
    }
    
    public final void doSearch()
    {
        // Input is trimmed first, so "  " counts as empty and shows a tip instead of searching.
        String text = binding.searchInput.getText().toString().trim();

        if (TextUtils.isEmpty(text))
        {
            ToastUtils.showRedTipShort(this, getString(R.string.common_search_tip));
            return;
        }
        
        // Old results are cleared before the request, so they never appear under a new keyword.
        adapter.setNewData(null);
        presenter.search(text);
    }
    
    public final void bindSearchInput()
    {
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            return onSearchAction(v, actionId, event);
        });

        // Rejects special characters and caps input at 20 characters.
        binding.searchInput.setFilters(new InputFilter[]{
                new SpecialCharInputFilter()
                , new InputFilter.LengthFilter(20)
        });
    }
    
    public void onRetry()
    {
        // Shows the loading view.
        showLoading(null, true);
    }
    
    @Override
    public void finishLoad(int type, boolean success, boolean noMoreData)
    {
    
    }
    
    @OnClick({
            R.id.left_button
    })
    public void onViewClick(View view)
    {
        finish();
    }
    
    @Override
    public void showEmptyView()
    {
        // The empty view shows the searched keyword from the presenter, with no image.
        abnormalController.showEmpty(presenter.getKeyword(), null);
    }
    
    @Override
    public void showDepartments(List<OrderDetail> orderDetails)
    {
        adapter.setNewData(orderDetails);
    }
    
    @Override
    public void appendDepartments(List<OrderDetail> orderDetails)
    {
        adapter.addData(orderDetails);
    }
    
    @Override
    public void onDepartmentSelected(OrderDetail depInfo, List<ShareInfo> shareList)
    {
        // The chosen item and its share list travel together in one ItemListHolder on the default
        // EventBus, where a subscriber can receive them; the screen then closes.
        ItemListHolder h = new ItemListHolder(depInfo, shareList);
        EventBus.getDefault().post(h);
        finish();
    }
    
    @Override
    public void onLoadMore(RefreshLayout refreshLayout)
    {
        // Asks the presenter for the next page; results come back through appendDepartments.
        presenter.loadNextPage();
    }
    
    /**
     * Each row shows three fields of an OrderDetail: duration, car number and entry time.
     */
    public static class DepListAdapter extends BaseQuickAdapter<OrderDetail, BaseViewHolder>
    {
        public DepListAdapter()
        {
            super(R.layout.house_department_search_activity_3);
        }
        
        @Override
        public void convert(BaseViewHolder helper, OrderDetail item)
        {
            helper.setText(R.id.time_remain, item.duration);
            helper.setText(R.id.car_number, item.carNo);
            helper.setText(R.id.in_time, item.entryTime);
        }
    }
}
