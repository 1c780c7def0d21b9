/*
 * Hosts one "more" page chosen by the integer "type" extra: 0 through 4 map to fixed routes, which
 * are shown in R.id.content with the intent extras passed along as arguments. A missing extra
 * (default -1) or any unknown value finishes the activity at once. When the activity finishes, a
 * current fragment that is a BaseHomeMoreFragment gets publishChangeIfNeeded, so a list can pass
 * its loaded items back.
 */
package com.lordavo.mobile.modules.discovery2.ui;

import android.os.Bundle;

import ui.fragment.FragmentSwitcher;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.modules.discovery2.fragment.BaseHomeMoreFragment;
import com.lordavo.mobile.utils.IntentUtils;

@Route(path = "/home/morePageContainer")
public class HomeMoreActivity extends BaseActivity {

    public FragmentSwitcher fragmentNavigator;

    @Override
    public void finish() {
        super.finish();
        // fragmentNavigator is still null when initData finishes early on an unknown type, so the
        // null check keeps that path from failing.
        if (fragmentNavigator != null && fragmentNavigator.getCurrent() instanceof BaseHomeMoreFragment) {
            ((BaseHomeMoreFragment) fragmentNavigator.getCurrent()).publishChangeIfNeeded();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String route = null;
        int type = IntentUtils.getIntExtraOrDefault(getIntent(), "type", -1);
        // Type 4 leads to HomeSuperiorProductMoreFragment's route.
        switch (type) {
            case 0:
                route = "/home/homeAppMore";
                break;
            case 1:
                route = "/home/homeRecommendMore";
                break;
            case 2:
                route = "/home/homeBusinessAppMore";
                break;
            case 3:
                route = "/home/groupBuyMore";
                break;
            case 4:
                route = "/home/superiorProductMore";
                break;
            default:
                break;
        }

        if (route == null) {
            finish();
        } else {
            initImmersionBarFullScreen();
            fragmentNavigator = new FragmentSwitcher(getSupportFragmentManager(), R.id.content);
            // Passing the intent extras unchanged lets the fragment read keys such as "title_name"
            // from its arguments.
            fragmentNavigator.showFragment(route, getIntent().getExtras());
        }
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.activity_home_app_more_rank;
    }

}
