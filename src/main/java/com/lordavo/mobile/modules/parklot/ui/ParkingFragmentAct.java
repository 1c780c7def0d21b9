/*
 * Hosts one park-lot fragment chosen by a "path" string and shows it through FragmentSwitcher.
 * ParkLotMainAct opens it with list paths in the "path" extra. The path is saved with the instance
 * state so a recreated activity uses the same one.
 */
package com.lordavo.mobile.modules.parklot.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;

import ui.fragment.FragmentSwitcher;

/**
 * 停车场相关Fragment 容器
 */
@Route(path = "/parkLot/fragment/container")
public class ParkingFragmentAct extends BaseActivity {

    public FragmentSwitcher fragmentRouter;
    public String pagePath;
    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.act_fragment_container;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragmentRouter = new FragmentSwitcher(getSupportFragmentManager(), R.id.container);
        pagePath = getIntent().getStringExtra("path");

        initImmersionBar();
        setStatusBarColor(R.color.white);

        // After recreation the saved path replaces the intent's path.
        if (savedInstanceState != null) {
            pagePath = savedInstanceState.getString("path");
        }
        // With no path, no fragment is shown; otherwise all intent extras are passed to it.
        if (!TextUtils.isEmpty(pagePath)) {
            fragmentRouter.navigateTo(pagePath, getIntent().getExtras());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in initData on recreation.
        outState.putString("path", pagePath);
    }
}
