/*
 * Hosts one fragment chosen by the path string extra, shown in fragment_container through
 * FragmentSwitcher together with all of the launch intent's extras.
 */
package com.lordavo.mobile.container;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.base.R;
import com.lordavo.mobile.base.app.BaseActivity;
import ui.fragment.FragmentSwitcher;

@Route(path = "/commonPage/fragmentContainer")
public class ContainerFragmentAct extends BaseActivity {

    public FragmentSwitcher pageSwitcher;

    public void openPath(String path) {
        // With no path extra, the container stays empty.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        pageSwitcher.showFragment(path, getIntent().getExtras());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The switcher must exist before openPath runs, since openPath uses it without a null
        // check.
        pageSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.fragment_container);
        initImmersionBar();
        openPath(getIntent().getStringExtra("path"));
    }

    @Override
    public int getLayoutId2(@Nullable Bundle savedInstanceState) {
        return R.layout.common_act_fragment_container;
    }
}
