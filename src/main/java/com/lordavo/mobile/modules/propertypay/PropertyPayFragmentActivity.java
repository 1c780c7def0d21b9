/*
 * Hosts property payment fragments in one container activity. The "path" extra picks the fragment
 * to show through FragmentSwitcher, and showFragment replaces the current fragment while recording
 * the new path and tag in the activity's intent.
 */
package com.lordavo.mobile.modules.propertypay;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;

import ui.fragment.FragmentSwitcher;

@Route(path = "/propertyPay/fragmentContainer")
public class PropertyPayFragmentActivity extends BaseActivity {

    public FragmentSwitcher fragmentSwitcher;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.property_pay_fragment_activity;
    }

    public void showFragment(String path, String ftTag, Bundle args) {
        // The tag falls back to path when ftTag is empty; copying args into the intent keeps its
        // extras in step with the fragment being shown.
        if (args == null) args = new Bundle();
        String tag = path;
        args.putString("path", path);
        args.putString("ftTag", ftTag);
        getIntent().putExtras(args);
        if (!TextUtils.isEmpty(ftTag)) {
            tag = ftTag;
        }
        // showFragment depends on fragmentSwitcher, which initData creates.
        Fragment fragment = fragmentSwitcher.getCurrent();
        fragmentSwitcher.removeFragment(fragment);
        fragmentSwitcher.navigateTo(path, tag, args);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no path to show, so the activity closes at once.
        if (bundle == null) {
            finish();
            return;
        }
        initImmersionBar();
        setStatusBarColor(R.color.property_pay_fragment_activity_color);
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.classify_frg);
        String path = bundle.getString("path");
        // ftTag defaults to path when the extra is absent.
        String ftTag = bundle.getString("ftTag", path);
        fragmentSwitcher.navigateTo(path, ftTag, bundle);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
