/*
 * Shows the shopping cart screen: an immersive layout with a fixed top bar title and no further
 * setup.
 */
package com.lordavo.mobile.shop.ui;

import android.os.Bundle;

import com.lordavo.mobile.shop.app.StandardShopActivity;

/**
 * @Description: 所有购物车物品
 */
public class ShopCarActivity extends StandardShopActivity {
    @Override
    public int getContentLayoutId() {
        return R.layout.bshop_activity_car;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTopBar().setTitle("购物车");

    }
}
