/*
 * Builds the list header: a search entry, a category tab indicator and a filter bar, all of which
 * drive the activity-scoped ProductLianMengViewModel that the list fragment also uses. initView
 * finds the views, and initData relies on those fields already being set when it wires the
 * listeners. Category data from the view model fills the indicator, and tapping a title selects
 * that category and refreshes. Each filter-bar check first writes its sort mode, sort direction or
 * coupon flag into the view model and then calls refresh, so the next load uses the new settings.
 * A search title set before the views exist is stored and applied in initData.
 */
package com.lordavo.mobile.shop.productlist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lordavo.mobile.shop.app.BaseShopFragment;
import com.lordavo.mobile.shop.productlist.ListViewModels;
import com.lordavo.mobile.shop.productlist.viewmodel.ProductLianMengViewModel;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.ShopSearchActivity;
import com.lordavo.mobile.shop.widget.view.FilterBar;
import com.lordavo.mobile.shop.widget.view.ViewPagerMagicIndicator;

import java.util.ArrayList;
import java.util.List;

import model.CategoryTab;

/**
 * @description 拼多多分类tab和排序商品筛选过滤bar
 */
public class ProductFilterHeaderFragment extends BaseShopFragment {

    public ViewPagerMagicIndicator indicator;
    public FilterBar filterBar;
    public TextView searchText;
    public View divider;
    public ProductLianMengViewModel viewModel;

    /**
     * Holds a title passed to setSearchText while searchText was still null; it is null again once
     * the title has been shown.
     */
    public String pendingTitle;

    /**
     * Passes the activity as the store owner, so this is the same instance the list fragment gets,
     * and a refresh here reloads that list.
     */
    public ProductLianMengViewModel createViewModel() {
        return ListViewModels.getViewModel(getActivity(), ProductLianMengViewModel.class);
    }

    /**
     * Unlike the search title, this value is dropped rather than stored when the filter bar does
     * not exist yet.
     */
    public void setCouponShow(boolean couponShow){
        if (filterBar != null) {
            filterBar.setCouponShow(couponShow);
        }
    }

    /**
     * Example: a call with "shoes" before initView stores it in pendingTitle, and a later call
     * after initView shows it and clears the stored value.
     */
    public void setSearchText(String title) {
        if (searchText != null) {
            searchText.setText(title);
            pendingTitle = null;
        } else {
            pendingTitle = title;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewModel = createViewModel();
        // searchText is set by now, so this call shows the stored title and clears pendingTitle.
        if (pendingTitle != null) {
            setSearchText(pendingTitle);
        }
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShopSearchActivity.class);
                startActivity(intent);
            }
        });

        viewModel.getCategoriesData().observe(this, new Observer<List<CategoryTab>>() {
            @Override
            public void onChanged(List<CategoryTab> categoryTabs) {
                // A null list leaves the indicator as it is; an empty list still makes the
                // indicator and divider visible, with no titles.
                if (categoryTabs == null) {
                    return;
                }
                // Titles are added in the same order as the tabs, so a clicked position is also
                // the category's index in categoryTabs.
                List<String> pageTitleList = new ArrayList<>();
                for (CategoryTab item : categoryTabs) {
                    pageTitleList.add(item.name);
                }

                indicator.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                indicator.setTitleDataList(pageTitleList);
                indicator.setupOnly(new ViewPagerMagicIndicator.OnPagerTitleClickListener() {
                    @Override
                    public void onPagerTitleClick(ViewPagerMagicIndicator view, int position) {
                        Log.e("FilterHeader", "onClickPagerTitle: " + position);
                        // The category is selected before refresh so that the reload uses it.
                        viewModel.selectCategory(position);
                        viewModel.refresh();
                    }
                });

            }
        });

        filterBar.setBarCheckListener(new FilterBar.OnBarCheckListener() {

            @Override
            public void onCheckSales(boolean isChecked) {
                // Each sort handler sets the mode and then the direction: checked gives "down",
                // unchecked gives "up", so checking sales sends mode "sales" with sort "down".
                viewModel.setSortMode("sales");
                viewModel.setSort(isChecked ? "down" : "up");
                viewModel.refresh();
                Log.e("FilterHeader", "onCheckSales: " + isChecked);
            }

            @Override
            public void onCheckSynthesize() {
                viewModel.setSortMode("normal");
                // The comprehensive ordering has no direction, so sort is cleared to null.
                viewModel.setSort(null);
                viewModel.refresh();
                Log.e("FilterHeader", "onCheckSynthesize: ");
            }

            @Override
            public void onCheckHasCoupon(boolean isChecked) {
                // Only the coupon flag changes; the current sort mode and direction are kept and
                // combine with it.
                viewModel.setCouponOnly(isChecked);
                viewModel.refresh();
                Log.e("FilterHeader", "onCheckHasCoupon: " + isChecked);
            }

            @Override
            public void onCheckCommission(boolean isChecked) {
                viewModel.setSortMode("commission");
                viewModel.setSort(isChecked ? "down" : "up");
                viewModel.refresh();
                Log.e("FilterHeader", "onCheckCommission: " + isChecked);
            }

            @Override
            public void onCheckPrice(boolean isChecked) {
                viewModel.setSortMode("price");
                viewModel.setSort(isChecked ? "down" : "up");
                viewModel.refresh();
                Log.e("FilterHeader", "onCheckPrice: " + isChecked);
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bshop_fragment_single_channel_header, container, false);
        searchText = view.findViewById(R.id.tv_search_text);
        indicator = view.findViewById(R.id.indicator);
        filterBar = view.findViewById(R.id.filter_bar);
        divider= view.findViewById(R.id.view_divider);
        return view;
    }
}
