/*
 * Opens a single-channel product list. The title comes from the "title_name" extra. The channel id
 * comes from "shop_category_type" and defaults to -1 when absent; it is then passed to the
 * activity-scoped ProductLianMengViewModel as its platform.
 */
package com.lordavo.mobile.shop.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.lordavo.mobile.shop.app.StandardShopActivity;
import com.lordavo.mobile.shop.productlist.viewmodel.ProductLianMengViewModel;
import com.lordavo.mobile.utils.IntentUtils;

/**
 * 单渠道页
 */
public class ShopSingleChannelActivity extends StandardShopActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title_name");
        getTopBar().setTitle(title);
        getTopBar().setBottomDividerShow(false);
        int channelId = IntentUtils.getIntExtraOrDefault(getIntent(), "shop_category_type", -1);
        // ViewModelProviders.of(this) scopes the model to this activity, so fragments that request
        // it through the activity receive this same instance.
        ProductLianMengViewModel mModel = ViewModelProviders.of(this).get(ProductLianMengViewModel.class);
        mModel.setPlatform(channelId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.bshop_activity_single_channel;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }
}
