/*
 * Switches fragments in one container view and remembers the last one shown in current. Each call
 * looks for a fragment by tag, or else builds one from an ARouter path with a Bundle. One
 * transaction then hides current and either replaces the container's content or adds and shows the
 * fragment. navigateTo and showFragment pass the path as the tag too, so a later showByTag or
 * hideByTag with that path finds the fragment again.
 */
package ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;

public class FragmentSwitcher {

    public FragmentManager fragmentManager;
    /**
     * The last fragment shown or swapped in; hideFragment clears it when it hides that fragment.
     */
    public Fragment current;
    public int containerId;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public Fragment getCurrent() {
        return current;
    }

    /**
     * Only queues the hide on the caller's transaction, which the caller must commit.
     */
    public final void hideFragment(FragmentTransaction ft, Fragment fragment, String path, String tag) {
        if (fragment == null && tag != null) {
            fragment = fragmentManager.findFragmentByTag(tag);
        }
        if (fragment != null) {
            ft.hide(fragment);
            if (fragment == current) {
                current = null;
            }
        }
    }

    /**
     * The route's fragment with the data as its arguments: ARouter's own hand-over reaches only
     * support-library fragments, which no build step maps to androidx ones here.
     */
    public static Fragment newFragment(String path, Bundle data) {
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).with(data).navigation();
        // Arguments the route already set are kept; data only fills an empty slot.
        if (fragment != null && fragment.getArguments() == null && data != null) {
            fragment.setArguments(data);
        }
        return fragment;
    }

    /**
     * Tries the given fragment, then a lookup by tag, then a new one from path; if all three fail,
     * it returns null and commits nothing.
     */
    public final Fragment replaceWith(Fragment fragment, String path, String tag, Bundle data) {
        if (fragment == null && tag != null) {
            fragment = fragmentManager.findFragmentByTag(tag);
        }
        if (fragment == null && path != null) {
            fragment = newFragment(path, data);
        }
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            hideFragment(fragmentTransaction, current, null ,null);
            fragmentTransaction.replace(containerId, fragment, tag);
            // Allows state loss, so a call made after the host saved its state still commits
            // instead of throwing.
            fragmentTransaction.commitAllowingStateLoss();
            return current = fragment;
        }
        return null;
    }

    public Fragment navigateTo(String path, Bundle data) {
        return replaceWith(null, path, path, data);
    }

    public Fragment navigateTo(String path, String tag, Bundle data) {
        return replaceWith(null, path, tag, data);
    }

    /**
     * Re-showing current, or finding nothing, returns null and opens no transaction. A fragment
     * found by tag is only shown, because it was already added.
     */
    public final Fragment showFragment(Fragment fragment, String path, String tag, Bundle data) {
        if (fragment == null && tag != null) {
            fragment = fragmentManager.findFragmentByTag(tag);
        }
        boolean created = false;
        if (fragment == null && path != null) {
            fragment = newFragment(path, data);
            created = true;
        }
        if (fragment != null && fragment != current) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            hideFragment(fragmentTransaction, current, null ,null);
            if (created) {
                fragmentTransaction.add(containerId, fragment, tag);
            }
            fragmentTransaction.show(fragment);
            fragmentTransaction.commitAllowingStateLoss();
            return current = fragment;
        }
        return null;
    }

    public Fragment showFragment(String path, Bundle data) {
        return showFragment(null, path, path, data);
    }

    /**
     * The tag doubles as the route path, so an unknown tag builds its fragment from that route.
     */
    public Fragment showByTag(String tag) {
        return showFragment(null, tag, tag, null);
    }

    public void hideByTag(String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction, null, tag, tag);
        // A plain commit, unlike the other methods, so it throws if called after the host's state
        // was saved.
        fragmentTransaction.commit();
    }

    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
