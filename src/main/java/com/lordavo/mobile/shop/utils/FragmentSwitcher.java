/*
 * Keeps one visible fragment in a container. It hides the current fragment and shows, or adds, the
 * one found under the given tag. Fragments once added therefore stay in the FragmentManager with
 * their state instead of being replaced. current is the only state the switcher holds, and it
 * reflects only switches made through this class.
 */
package com.lordavo.mobile.shop.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows one fragment at a time in a container: a fragment class by its name, kept under a tag, so
 * switching back shows the one made before.
 */
public class FragmentSwitcher {
    public final FragmentManager fragmentManager;
    public final int containerId;
    public final Context context;
    /**
     * The fragment returned by the last switch; null before the first switch.
     */
    public Fragment current;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, Context context) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.context = context;
    }

    public Fragment getCurrentFragment() {
        return current;
    }

    public Fragment switchToFragment(String className) {
        // The class name doubles as the tag, so each class gets one instance.
        return switchToFragmentWithArgs(className, className, null);
    }

    public Fragment switchToFragmentWithArgs(String className, String tag, Bundle args) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Switching to the fragment already current skips the hide and only shows it again.
        if (current != null && current != fragment) {
            transaction.hide(current);
        }
        if (fragment == null) {
            // New fragments come from the manager's FragmentFactory using the context's class
            // loader. args are set only here, so a fragment found by tag keeps the arguments it
            // was created with.
            fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), className);
            fragment.setArguments(args);
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Committed now, so the caller can use the fragment at once.
        transaction.commitNowAllowingStateLoss();
        return current = fragment;
    }
}
