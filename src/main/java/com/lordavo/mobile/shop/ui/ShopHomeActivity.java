/*
 * Shop home screen, reachable through the "/shop/main" ARouter path. It shows its immersive layout
 * under a fixed top bar title.
 */
package com.lordavo.mobile.shop.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.shop.app.StandardShopActivity;

@Route(path = "/shop/main")
public class ShopHomeActivity extends StandardShopActivity {
    @Override
    public int getContentLayoutId() {
        return R.layout.bshop_activity_home;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTopBar().setTitle("低价好物");
    }
}
