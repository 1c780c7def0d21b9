/*
 * Shows a product list on the single-channel layout, with its category taken from the
 * "channelListId" extra. initData stores that id as the category in the activity-scoped view
 * model. It then configures the header fragment with an empty search text and the coupon option
 * turned off.
 */
package com.lordavo.mobile.shop.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.lordavo.mobile.shop.app.StandardShopActivity;
import com.lordavo.mobile.shop.productlist.fragment.ProductFilterHeaderFragment;
import com.lordavo.mobile.shop.productlist.viewmodel.ProductLianMengViewModel;

public class ShopTuiJianActivity extends StandardShopActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title_name");
        getTopBar().setTitle(title);
        getTopBar().setBottomDividerShow(false);
        String keyword = getIntent().getStringExtra("channelListId");
        ProductLianMengViewModel mModel = ViewModelProviders.of(this).get(ProductLianMengViewModel.class);
        mModel.setCategoryId(keyword);

        // This requires a ProductFilterHeaderFragment to be added under exactly this tag before
        // initData runs. The cast also requires that type.
        ProductFilterHeaderFragment fragment = (ProductFilterHeaderFragment) getSupportFragmentManager().findFragmentByTag("ProductFilterHeaderFragment");
        fragment.setSearchText("");
        fragment.setCouponShow(false);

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
