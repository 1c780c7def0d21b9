/*
 * Hosts the call record screen behind the /callrecord/list route; its layout's nav_host_fragment
 * drives navigation, and setup only styles the status bar with a white background and dark icons.
 */
package com.lordavo.mobile.modules.callrecord.ui;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;

import statusbar.StatusBarUtils;

@Route(path = "/callrecord/list")
public class CallRecordActivity extends BaseActivity {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_call_record;
    }

    @Override
    public void initImmersionBar() {
        StatusBarUtils.with(this)
                .fitsSystemWindows(true, R.color.white)
                .statusBarDarkFont(true, 0.0f)
                .init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initImmersionBar();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Passing up to the NavController lets it step back through the destinations of
        // nav_host_fragment, and its result tells the caller whether the event was handled.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return navController.navigateUp();
    }
}
