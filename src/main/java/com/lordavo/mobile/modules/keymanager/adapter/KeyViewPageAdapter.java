/*
 * Supplies a fixed array of fragments as pager pages and gives each page a title string from
 * resources.
 */
package com.lordavo.mobile.modules.keymanager.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lordavo.mobile.R;

public class KeyViewPageAdapter extends FragmentPagerAdapter {

    public Fragment[] fragments;
    public Context context;

    public KeyViewPageAdapter(FragmentManager fm, Context context, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null array yields zero pages rather than failing.
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Relies on the pager asking only for positions below getCount.
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is titled as the app key tab and every other position as the entry card tab,
        // matching the two-fragment order built in KeyManagerActivity.
        int resId = position == 0 ? R.string.key_manager_top_tab_app_key : R.string.key_manager_top_tab_entry_card;
        return context.getResources().getString(resId);
    }
}
