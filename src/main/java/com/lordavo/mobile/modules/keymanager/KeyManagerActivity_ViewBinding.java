/*
 * Connects KeyManagerActivity's tab layout and pager fields to their views by id when constructed,
 * and clears them in unbind. findRequiredViewAsType receives each field's name for use in its
 * error message.
 */
package com.lordavo.mobile.modules.keymanager;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.google.android.material.tabs.TabLayout;

public class KeyManagerActivity_ViewBinding implements Unbinder {
    public KeyManagerActivity target;

    @UiThread
    public KeyManagerActivity_ViewBinding(KeyManagerActivity target, View source) {
        this.target = target;

        target.mTabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        KeyManagerActivity target = this.target;
        // target is read and then nulled before the fields are cleared, so a second unbind throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
