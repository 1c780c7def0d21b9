/*
 * Runs a two-stage search screen. initData blanks the top bar title, hides its divider and keeps a
 * reference to the results ViewStub. When the search callback reports a query, showSearchResult
 * removes the search-record fragment and its layout view, stores the channel and keywords in the
 * view model, and then inflates the stub. initData must run first because it assigns searchStub.
 */
package com.lordavo.mobile.shop.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lordavo.mobile.shop.app.StandardShopActivity;
import com.lordavo.mobile.shop.productlist.ListViewModels;
import com.lordavo.mobile.shop.productlist.viewmodel.ProductLianMengViewModel;

import search.SearchCallback;

/**
 * 商品列表页一级搜索页
 */
public class ShopSearchActivity extends StandardShopActivity implements SearchCallback {

    /**
     * Assigned in initData. Inflating it is the last step of showSearchResult, and a ViewStub can
     * be inflated only once.
     */
    public ViewStub searchStub;

    @Override
    public void showSearchResult(int channel, String keywords) {
        // 移除搜索记录
        FragmentManager fm =this.getSupportFragmentManager();
        Fragment suggestionFragment = fm.findFragmentById(R.id.fragment_search_record);
        // commitNow removes the fragment synchronously, so the removal is complete before its
        // container view is pulled out below.
        fm.beginTransaction().remove(suggestionFragment).commitNow();
        // 强制移除布局
        View view = this.findViewById(R.id.fragment_search_record);
        if (view != null) {
            ViewGroup vgp = (ViewGroup) view.getParent();
            if (vgp != null) {
                vgp.removeView(view);
            }
        }
        // The (channel, keywords) pair is set before the stub inflates, so it is already held when
        // the results content is created.
        ListViewModels.getViewModel(this, ProductLianMengViewModel.class).getPageStateData().setValue(new Pair<>(channel, keywords));
        searchStub.inflate();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTopBar().setTitle("");
        getTopBar().setBottomDividerShow(false);
        searchStub = findViewById(R.id.vs_search);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.bshop_activity_search_shop_pre;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

}
