/*
 * Performs the setup and teardown that a FragmentDelegate2 fragment opts into as the host calls
 * each lifecycle step. EventBus registration runs from onCreate to onDestroy, view binding from
 * onViewCreated to onDestroyView, and initData runs in onActivityCreated. onDestroy then drops all
 * references, so isAdded is false afterwards.
 */
package delegateimpl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;

import app.lifecycle2.FragmentDelegate;
import app.lifecycle2.FragmentDelegate2;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Runs a {@link FragmentDelegate2} fragment's own setup from its lifecycle: EventBus registration,
 * view binding and initData.
 */
public class FragmentDelegateImpl implements FragmentDelegate {

    public FragmentManager fragmentManager;
    public Fragment fragment;
    public FragmentDelegate2 delegate2;
    public Unbinder unbinder;

    public FragmentDelegateImpl(FragmentManager fragmentManager, Fragment fragment) {
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
        // The cast throws a ClassCastException unless the fragment also implements
        // FragmentDelegate2.
        this.delegate2 = (FragmentDelegate2) fragment;
    }

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (delegate2.useEventBus()) {
            EventBus.getDefault().register(fragment);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A null view skips binding and leaves unbinder null, which onDestroyView tolerates.
        if (view != null && delegate2.autoBindView()) {
            unbinder = ButterKnife.bind(fragment, view);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        delegate2.initData(savedInstanceState);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        // Unbinds only a real binder and only when the fragment asks for it; the field is cleared
        // either way.
        if (unbinder != null && unbinder != Unbinder.EMPTY && delegate2.needUnbindView()) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    @Override
    public void onDestroy() {
        // useEventBus is asked again here, so it must answer as it did in onCreate, and this has
        // to run before delegate2 is cleared below.
        if (delegate2.useEventBus()) {
            EventBus.getDefault().unregister(fragment);
        }
        fragmentManager = null;
        fragment = null;
        delegate2 = null;
    }

    @Override
    public void onDetach() {
    }

    @Override
    public boolean isAdded() {
        return fragment != null && fragment.isAdded();
    }
}
