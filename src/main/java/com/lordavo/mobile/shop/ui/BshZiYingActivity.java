/*
 * Hosts the product grid in two tabs switched by a tab indicator: tab 1 is the new-user list and
 * tab 0 the regular one. The newUser flag comes from saved state or the launching intent and picks
 * the starting tab. switchTab shows the tab's fragment and passes it the flag, both as an argument
 * and on its ProductListSelfViewModel. It then asks the fragment to load if it has nothing yet.
 */
package com.lordavo.mobile.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lordavo.mobile.shop.app.StandardShopActivity;
import com.lordavo.mobile.shop.productlist.ListViewModels;
import com.lordavo.mobile.shop.selfproductlist.fragment.ProductGridListFragment;
import com.lordavo.mobile.shop.selfproductlist.viewmodel.ProductListSelfViewModel;
import com.lordavo.mobile.shop.utils.FragmentSwitcher;
import com.lordavo.mobile.shop.widget.view.ViewPagerMagicIndicator;
import com.lordavo.mobile.utils.IntentUtils;

public class BshZiYingActivity extends StandardShopActivity {

    public ViewPagerMagicIndicator indicator;
    public boolean newUser;
    public FragmentSwitcher switcher;

    @Override
    public int getContentLayoutId() {
        return R.layout.bshop_activity_ziying;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Saved state holds the key only when it was true, so a missing key restores as false.
            newUser = savedInstanceState.getBoolean("isNewUser", false);
        } else {
            newUser = IntentUtils.getBooleanExtraOrDefault(getIntent(), "isNewUser", false);
        }
        getTopBar().setTitle("好货优选");
        getTopBar().setBottomDividerShow(false);
        switcher = new FragmentSwitcher(
                getSupportFragmentManager(),
                R.id.fragment_container,
                BshZiYingActivity.this);
        indicator = findViewById(R.id.indicator);
        // Tab taps go to onPagerTitleClick, which calls switchTab with the tapped index.
        indicator.setupOnly(this::onPagerTitleClick);


        if (newUser) {
            // Moves the indicator highlight as well, since switchTab only changes the fragment.
            indicator.selectTab(1);
            switchTab(1);
        } else {
            switchTab(0);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Updates only the flag and the title; the tab on screen stays as it was.
        newUser = IntentUtils.getBooleanExtraOrDefault(intent, "isNewUser", false);
        getTopBar().setTitle(newUser ? "新人礼物" : "好货优选");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (newUser){
            outState.putBoolean("isNewUser",true);
        }
    }


    private void onPagerTitleClick(ViewPagerMagicIndicator magicIndicator, int index) {
        Log.i(tag, "onClickPagerTitle: " + index);
        switchTab(index);
    }

    public final String getSwitcherTag(int index) {
        // One tag per index, so each tab has its own fragment; for example, index 1 gives
        // "ProductGridListFragment_bshop:switcher:1".
        return ProductGridListFragment.class.getSimpleName() + "_bshop:switcher:" + index;
    }

    public final void switchTab(int index){
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNewUser", index == 1);
        switcher.switchToFragmentWithArgs(
                ProductGridListFragment.class.getName(),
                getSwitcherTag(index),
                bundle);

        ProductListSelfViewModel productListViewModel = ListViewModels
                .getViewModel(switcher.getCurrentFragment(), ProductListSelfViewModel.class);
        // Must run before loadIfEmpty so the first request carries the right flag.
        productListViewModel.setNewUser(index == 1);

        ((ProductGridListFragment) switcher.getCurrentFragment()).loadIfEmpty();
    }
}
