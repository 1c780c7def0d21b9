/*
 * Sets the top bar title from a string resource in initData, and returns 0 from getContentLayoutId
 * instead of giving a content layout of its own.
 */
package com.lordavo.mobile.shop.ui;

import android.os.Bundle;

import com.lordavo.mobile.shop.app.StandardShopActivity;

/**
 * The entry of the shop's activity group, opened from the daily selection row.
 */
public class DJActivity extends StandardShopActivity {

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTopBar().setTitle(getString(R.string.bshop_activity_group));
    }
}
