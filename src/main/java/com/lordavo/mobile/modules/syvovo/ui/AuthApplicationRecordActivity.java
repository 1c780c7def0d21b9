/*
 * Hosts the application record screens in a navigation graph and sends the toolbar's up action to
 * that graph's nav controller.
 */
package com.lordavo.mobile.modules.syvovo.ui;

import android.os.Bundle;

import androidx.navigation.Navigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;

/**
 * 自助认证申请记录：申请列表和申请详情
 */
@Route(path = "/selfHelpAuth/applyList")
public class AuthApplicationRecordActivity extends BaseActivity {

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.syvovo_activity_application_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initImmersionBar();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // navigateUp returns false at the graph's start destination, which leaves the up action
        // unhandled.
        return Navigation.findNavController(this, R.id.nav_host_fragment).navigateUp();
    }
}
