/*
 * Turns FragmentManager lifecycle callbacks into FragmentEvent values emitted on a subject each
 * fragment provides, so RxLifecycle streams can be bound to a fragment's life. Only fragments
 * implementing FragmentLifecycleProvider receive events; any other fragment is ignored. Events
 * follow the order FragmentManager dispatches them, for example ATTACH, CREATE, CREATE_VIEW,
 * START, RESUME while a fragment comes up, then the reverse events while it goes down. No event is
 * emitted for the activity-created callback, which is not overridden.
 */
package com.lordavo.mobile.base.delegate.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.lifecycle3.FragmentLifecycleProvider;

import io.reactivex.subjects.Subject;

public class FragmentLifecycleForRxLifecycle extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * 用于关联 {@link Fragment#onAttach(Context)}
     */
    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        if (f instanceof FragmentLifecycleProvider) {
            // The instanceof check guarantees the cast in getLifecycleSubject succeeds.
            getLifecycleSubject(f).onNext(FragmentEvent.ATTACH);
        }
    }

    /**
     * 用于关联 {@link Fragment#onCreate(Bundle)}
     */
    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        if (f instanceof FragmentLifecycleProvider) {
            // Emitted for each matching fragment creation, with or without saved state.
            getLifecycleSubject(f).onNext(FragmentEvent.CREATE);
        }
    }

    /**
     * 用于关联 {@link Fragment#onStart()}
     */
    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            // Each callback emits exactly one event on the fragment's subject.
            getLifecycleSubject(f).onNext(FragmentEvent.START);
        }
    }

    /**
     * 用于关联 {@link Fragment#onResume()}
     */
    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            // Emitted on every resume, so a fragment resumed again produces RESUME again.
            getLifecycleSubject(f).onNext(FragmentEvent.RESUME);
        }
    }

    /**
     * 用于关联 {@link Fragment#onPause()}
     */
    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            // First of the events emitted as the fragment leaves the foreground.
            getLifecycleSubject(f).onNext(FragmentEvent.PAUSE);
        }
    }

    /**
     * 用于关联 {@link Fragment#onStop()}
     */
    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            // Emitted after PAUSE in the normal dispatch order.
            getLifecycleSubject(f).onNext(FragmentEvent.STOP);
        }
    }

    /**
     * 用于关联 {@link Fragment#onViewCreated(View, Bundle)}
     */
    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        if (f instanceof FragmentLifecycleProvider) {
            // Emitted once the fragment's view exists, after CREATE.
            getLifecycleSubject(f).onNext(FragmentEvent.CREATE_VIEW);
        }
    }

    /**
     * 用于关联 {@link Fragment#onDestroyView()}
     */
    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            // Emitted before DESTROY, since the view is torn down first.
            getLifecycleSubject(f).onNext(FragmentEvent.DESTROY_VIEW);
        }
    }

    /**
     * 用于关联 {@link Fragment#onDestroy()}
     */
    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            // The subject stays with the fragment after this; only DETACH can follow.
            getLifecycleSubject(f).onNext(FragmentEvent.DESTROY);
        }
    }

    /**
     * 用于关联 {@link Fragment#onDetach()}
     */
    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            // Final event a fragment receives through this callback.
            getLifecycleSubject(f).onNext(FragmentEvent.DETACH);
        }
    }

    @NonNull
    public final Subject<FragmentEvent> getLifecycleSubject(Fragment f) {
        // Callers must pass a FragmentLifecycleProvider; any other fragment causes a
        // ClassCastException.
        FragmentLifecycleProvider fragment = (FragmentLifecycleProvider) f;
        // The fragment owns the subject; this class only pushes events into it.
        return fragment.provideLifecycleSubject();
    }

}
