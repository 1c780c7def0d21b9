/*
 * Generic Navigation host whose layout and nav host view come from the customLayoutId and navId
 * intent extras; without a layout id the activity finishes at once.
 */
package com.lordavo.mobile.container;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.base.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.utils.IntentUtils;

@Route(path = "/commonPage/navigation")
public class ContainerNavigationAct extends BaseActivity {
    
    public int layoutResId;
    public int navHostId;
    
    @Override
    public void initData(Bundle savedInstanceState) {
        initImmersionBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so the values are already set when the base
        // class asks for the layout; navId falls back to my_nav_host_fragment.
        Intent intent = getIntent();
        layoutResId = IntentUtils.getIntExtraOrDefault(intent, "customLayoutId", 0);
        navHostId = IntentUtils.getIntExtraOrDefault(intent, "navId", R.id.my_nav_host_fragment);
        super.onCreate(savedInstanceState);
        if (layoutResId == 0) {
            finish();
        }
    }

    @Override
    public int getLayoutId2(@Nullable Bundle savedInstanceState) {
        return layoutResId;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation uses the controller of the view with id navHostId, and findNavController
        // throws if that view has no NavController.
        NavController navController = Navigation.findNavController(this, navHostId);
        return navController.navigateUp();
    }
}
