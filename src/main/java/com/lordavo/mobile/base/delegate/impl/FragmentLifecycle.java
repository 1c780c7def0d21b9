/*
 * Fragment lifecycle callback that forwards each event first to a per-fragment delegate and then
 * to every module listener in list order. The delegate exists only for fragments implementing
 * FragmentDelegate2 and lives in that fragment's own MemoryCache under the key
 * "fragment_delegate". onFragmentAttached creates and stores it, and every other callback only
 * reads it back, so fragments attached before this callback was registered get no delegate calls.
 */
package com.lordavo.mobile.base.delegate.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lordavo.mobile.base.modulelife.IModuleFragmentLifecycle;
import com.lordavo.mobile.utils.Preconditions;

import java.util.List;

import app.cache2.MemoryCache;
import app.lifecycle2.FragmentDelegate;
import app.lifecycle2.FragmentDelegate2;

import delegateimpl.FragmentDelegateImpl;

public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * Iterated in full on every callback; it must not be null.
     */
    public final List<IModuleFragmentLifecycle> modules;
    public FragmentLifecycle(List<IModuleFragmentLifecycle> modules) {
        this.modules = modules;
    }

    @Nullable
    public final FragmentDelegate getFragmentDelegate(Fragment f) {
        // Other fragment types return null, so they reach only the modules.
        if (f instanceof FragmentDelegate2) {
            MemoryCache<String, Object> cache = getCache((FragmentDelegate2) f);
            // The cached value must be a FragmentDelegate or this cast throws.
            return (FragmentDelegate) cache.get("fragment_delegate");
        }
        return null;
    }

    @NonNull
    public final MemoryCache<String, Object> getCache(FragmentDelegate2 activity) {
        MemoryCache<String, Object> integrationCache = activity.provideCache();
        // Rejects a null cache through Preconditions, with a message naming MemoryCache.
        Preconditions.checkNotNullWithMessage(integrationCache, "%s cannot be null on Fragment", MemoryCache.class.getName());
        return integrationCache;
    }

    @Override
    public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
        // The delegate always runs before the modules; in this callback a fragment without a
        // cached delegate reaches only the modules.
        FragmentDelegate delegate = getFragmentDelegate(f);
        if (delegate != null) {
            delegate.onActivityCreated(savedInstanceState);
        }

        // Each module receives the same arguments in list order.
        for (IModuleFragmentLifecycle fragment : modules) {

            fragment.onFragmentActivityCreated(fm, f, savedInstanceState);
        }
    }

	@Override
	public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        if (f instanceof FragmentDelegate2) {
            FragmentDelegate fragmentLifeCycleDelegate = getFragmentDelegate(f);
            // A new delegate is built when the cache has none or the cached one reports isAdded as
            // false; otherwise the cached one is reused.
            if (null == fragmentLifeCycleDelegate || !fragmentLifeCycleDelegate.isAdded()) {
                MemoryCache<String, Object> cache = getCache((FragmentDelegate2) f);
                // 创建并缓存对应的 FragmentDelegate
                fragmentLifeCycleDelegate = new FragmentDelegateImpl(fm, f);
                // Replaces any earlier delegate under the same key.
                cache.put("fragment_delegate", fragmentLifeCycleDelegate);
            }
            // Both new and reused delegates receive onAttach.
            fragmentLifeCycleDelegate.onAttach(context);
        }

        // Modules are told about every fragment, whether or not it has a delegate.
        for (IModuleFragmentLifecycle fragment : modules) {

            fragment.onFragmentAttached(fm, f, context);
        }

    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
        // Delegate first, then modules, with the saved state passed through unchanged, possibly
        // null.
        FragmentDelegate delegate = getFragmentDelegate(f);
        if (delegate != null) {
            delegate.onCreate(savedInstanceState);
        }

        for (IModuleFragmentLifecycle fragment : modules) {

            fragment.onFragmentCreated(fm, f, savedInstanceState);
        }
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        // The delegate stays in the fragment's cache after onDestroy; it is replaced only on a
        // later attach whose isAdded check fails.
        FragmentDelegate delegate = getFragmentDelegate(f);
        if (delegate != null) {
            delegate.onDestroy();
        }
        for (IModuleFragmentLifecycle fragment : modules) {

            fragment.onFragmentDestroyed(fm, f);
        }

    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        // Last callback in a fragment's life, delivered to the delegate before the modules.
        FragmentDelegate delegate = getFragmentDelegate(f);
        if (delegate != null) {
            delegate.onDetach();
        }
        for (IModuleFragmentLifecycle fragment : modules) {

            fragment.onFragmentDetached(fm, f);
        }
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        // Same delegate-then-modules order as every other callback.
        FragmentDelegate delegate = getFragmentDelegate(f);
        if (delegate != null) {
            delegate.onPause();
        }
        for (IModuleFragmentLifecycle fragment : modules) {

            fragment.onFragmentPaused(fm, f);
        }
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        // Same order as the other callbacks.
        FragmentDelegate delegate = getFragmentDelegate(f);
        if (delegate != null) {
            delegate.onResume();
        }
        for (IModuleFragmentLifecycle fragment : modules) {

            fragment.onFragmentResumed(fm, f);
        }
    }

    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        // The delegate writes into outState before any module sees it.
        FragmentDelegate delegate = getFragmentDelegate(f);
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
        }
        for (IModuleFragmentLifecycle fragment : modules) {

            fragment.onFragmentSaveInstanceState(fm, f, outState);
        }
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        // Same delegate-then-modules order.
        FragmentDelegate delegate = getFragmentDelegate(f);
        if (delegate != null) {
            delegate.onStart();
        }
        for (IModuleFragmentLifecycle fragment : modules) {
            fragment.onFragmentStarted(fm, f);
        }
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        // Same order as the other callbacks.
        FragmentDelegate delegate = getFragmentDelegate(f);
        if (delegate != null) {
            delegate.onStop();
        }
        for (IModuleFragmentLifecycle fragment : modules) {

            fragment.onFragmentStopped(fm, f);
        }
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        // The delegate receives the new view and saved state before the modules.
        FragmentDelegate delegate = getFragmentDelegate(f);
        if (delegate != null) {
            delegate.onViewCreated(v, savedInstanceState);
        }
        for (IModuleFragmentLifecycle fragment : modules) {

            fragment.onFragmentViewCreated(fm, f, v, savedInstanceState);
        }
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        // Same delegate-then-modules order.
        FragmentDelegate delegate = getFragmentDelegate(f);
        if (delegate != null) {
            delegate.onDestroyView();
        }
        for (IModuleFragmentLifecycle fragment : modules) {

            fragment.onFragmentViewDestroyed(fm, f);
        }
    }
}
