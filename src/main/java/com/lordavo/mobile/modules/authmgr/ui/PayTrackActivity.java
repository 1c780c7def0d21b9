/*
 * Hosts a navigation graph in the layout's nav_host_fragment. The activity only supplies that
 * layout, sets up the immersive status bar and hands the toolbar's up button to the nav
 * controller.
 */
package com.lordavo.mobile.modules.authmgr.ui;

import android.os.Bundle;

import androidx.navigation.Navigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;

/**
 * 刷脸开门订单记录：订单列表和订单详情
 */
@Route(path = "/authManager/payTrack")
public class PayTrackActivity extends BaseActivity {

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.authmgr_activity_pay_track;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initImmersionBar();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // findNavController throws if the layout has no nav_host_fragment. navigateUp returns
        // false when the graph has nothing left to pop.
        return Navigation.findNavController(this, R.id.nav_host_fragment).navigateUp();
    }
}
