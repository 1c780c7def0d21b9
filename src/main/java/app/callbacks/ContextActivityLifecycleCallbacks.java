/*
 * Application-wide activity callbacks that attach two fragment lifecycle callback objects to every
 * FragmentActivity's support FragmentManager on creation and detach them on destruction. The same
 * two instances serve all activities, so any state they hold is shared across them. Activities
 * that are not FragmentActivity are skipped, and the other lifecycle events do nothing.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lordavo.mobile.base.delegate.impl.FragmentLifecycle;
import com.lordavo.mobile.base.delegate.impl.FragmentLifecycleForRxLifecycle;

import java.util.ArrayList;

/**
 * 为每个 FragmentActivity 注册 Fragment 生命周期回调，供 Fragment 的 RxLifecycle 绑定
 */
public class ContextActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final Context context;
    public final FragmentLifecycleForRxLifecycle fragmentLifecycle = new FragmentLifecycleForRxLifecycle();
    // no module registers fragment callbacks: only the fragments' own delegates run
    public final FragmentLifecycle fragmentDelegates = new FragmentLifecycle(new ArrayList<>());

    public ContextActivityLifecycleCallbacks(Context context) {
        this.context = context;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The second argument, true, also reports events of child fragments nested inside
        // fragments.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycle, true);
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentDelegates, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Unregistering here pairs with the registration in onActivityCreated, so a destroyed
        // activity's FragmentManager no longer holds the shared callbacks.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycle);
            ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentDelegates);
        }
    }
}
