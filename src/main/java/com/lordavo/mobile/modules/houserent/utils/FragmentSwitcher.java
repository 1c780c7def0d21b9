/*
 * Keeps fragments in one container, each found by its tag, and switches between them by changing
 * visibility instead of replacing them. obtainFragment returns the fragment already registered
 * under a tag, or creates and adds one. hideFragment and showFragment then toggle the fragments
 * obtained this way. All calls go through the FragmentManager and container id given at
 * construction.
 */
package com.lordavo.mobile.modules.houserent.utils;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentSwitcher {

    public FragmentManager fragmentManager;
    public int containerId;
    public Context context;

    public FragmentSwitcher(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Returns null only when no fragment has the tag and fragmentClass is null, so callers must
     * reuse the same tag for the same page to get the cached instance back.
     */
    public Fragment obtainFragment(Class fragmentClass, String tag) {
        Fragment fragment;
        Fragment cachedFragment = findFragment(tag);
        if (cachedFragment != null) {
            fragment = cachedFragment;
        } else {
            if (fragmentClass != null) {
                fragment = Fragment.instantiate(context, fragmentClass.getName());
                // commit() is queued rather than run at once, and it throws if the host's state
                // has already been saved.
                fragmentManager.beginTransaction().add(containerId, fragment, tag).commit();
            } else {
                return null;
            }
        }
        return fragment;
    }

    public <T extends Fragment> T findFragment(String tag) {
        return (T) fragmentManager.findFragmentByTag(tag);
    }

    public void hideFragment(@Nullable Fragment fragment) {
        if (fragment != null) {
            // commitAllowingStateLoss lets hide and show run even after state save, but such a
            // change may be lost when the host is restored.
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    public void showFragment(@Nullable Fragment fragment) {
        if (fragment != null) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

}
