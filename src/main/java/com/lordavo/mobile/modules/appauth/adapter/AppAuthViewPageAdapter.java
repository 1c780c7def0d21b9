/*
 * Pager adapter serving pages from the public fragments array, so getCount is its length, and
 * titling them through the public context field: position 0 gets the people-tab string and any
 * other position the goods-tab string. Both fields must be set before pages are requested.
 */
package com.lordavo.mobile.modules.appauth.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lordavo.mobile.R;

public class AppAuthViewPageAdapter extends FragmentPagerAdapter {

    public Context context;
    public Fragment[] fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position == 0){
            return context.getString(R.string.authmgr_people_tab_other);
        }
        return context.getString(R.string.authmgr_good_tab_other);
    }

    protected AppAuthViewPageAdapter() {
        super(null);
    }
}
