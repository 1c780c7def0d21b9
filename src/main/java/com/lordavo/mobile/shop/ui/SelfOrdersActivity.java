/*
 * Shows self-operated orders in five ViewPager pages, each a SelfOrdersFragment given a list_type
 * argument, with the tab indicator bound to the pager.
 */
package com.lordavo.mobile.shop.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lordavo.mobile.shop.app.StandardShopActivity;
import com.lordavo.mobile.shop.selforder.SelfOrdersFragment;
import com.lordavo.mobile.shop.widget.view.ViewPagerMagicIndicator;

/**
 * 自营订单列表
 */
public class SelfOrdersActivity extends StandardShopActivity {

    public ViewPager viewPager;
    public ViewPagerMagicIndicator tabIndicator;

    @Override
    public int getContentLayoutId() {
        return R.layout.bshop_self_orders;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTopBar().setTitle(getString(R.string.bshop_selforder_title));
        getTopBar().setBottomDividerShow(false);

        viewPager = findViewById(R.id.viewpager);
        tabIndicator = findViewById(R.id.vp_indicator);
        // A limit of 4 with five pages keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public Fragment getItem(int position) {
                // Makes a new fragment on each call; FragmentPagerAdapter calls getItem only when
                // no fragment exists yet for that position.
                Fragment fragment = new SelfOrdersFragment();
                Bundle bundle = new Bundle();
                int listType;
                // Maps position to list type: 0→1, 1→2, 2→3, 3→4, and the last page, 4, gets 0.
                // Any other position falls through to 1.
                switch (position) {
                    case 1:
                        listType = 2;
                        break;
                    case 2:
                        listType = 3;
                        break;
                    case 3:
                        listType = 4;
                        break;
                    case 4:
                        listType = 0;
                        break;
                    case 0:
                    default:
                        listType = 1;
                        break;
                }
                bundle.putInt("list_type", listType);
                fragment.setArguments(bundle);
                return fragment;
            }
        });
        tabIndicator.setupViewPager(viewPager);
    }
}
