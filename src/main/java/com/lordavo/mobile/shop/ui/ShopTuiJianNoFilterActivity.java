/*
 * Shows a list titled from "title_name". The "channelListId" extra goes to the activity-scoped
 * view model as a search keyword, not as a category id, and the "KEY_LIST_TYPE" extra sets the
 * shop type.
 */
package com.lordavo.mobile.shop.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.lordavo.mobile.shop.app.StandardShopActivity;
import com.lordavo.mobile.shop.productlist.viewmodel.ProductLianMengViewModel;
import com.lordavo.mobile.utils.IntentUtils;

/**
 * 推荐页无筛选
 */
public class ShopTuiJianNoFilterActivity extends StandardShopActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title_name");
        getTopBar().setTitle(title);
        String keyword = getIntent().getStringExtra("channelListId");
        ProductLianMengViewModel mModel = ViewModelProviders.of(this).get(ProductLianMengViewModel.class);
        // The same extra that ShopTuiJianActivity passes to setCategoryId is used here as a
        // keyword.
        mModel.setKeyword(keyword);
        mModel.setShopType(IntentUtils.getStringExtra(getIntent(), "KEY_LIST_TYPE"));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.bshop_activity_tuijian_no_filter;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }
}
