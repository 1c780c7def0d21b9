/*
 * Shows the order confirmation screen. It forwards the launching intent's extras as arguments to
 * the fragment tagged "OrderCreateFragment", which must already exist when initData runs.
 */
package com.lordavo.mobile.shop.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lordavo.mobile.shop.app.StandardShopActivity;

public class OrderCreateActivity extends StandardShopActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.bshop_activity_order_create;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTopBar().setTitle("确认订单");
        Fragment orderCreateFragment = getSupportFragmentManager().findFragmentByTag("OrderCreateFragment");
        orderCreateFragment.setArguments(getIntent().getExtras());
    }
}
