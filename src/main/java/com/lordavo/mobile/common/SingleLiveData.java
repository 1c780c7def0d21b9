/*
 * Wraps every observer so it fires only while the pending flag is set. setValue raises the flag,
 * and the first wrapped observer to receive the change clears it. An observer that resubscribes
 * after delivery finds the flag down and receives nothing.
 */
package com.lordavo.mobile.common;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData for one-off events: each value set is delivered once, so an observer that comes
 * back (a screen rotated or returned to) does not see the old event again.
 */
public class SingleLiveData<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    public SingleLiveData() {
    }

    public SingleLiveData(T value) {
        super(value);
        // A value given at construction counts as not yet delivered, so the first observer
        // receives it.
        pending.set(true);
    }

    /** An event that carries no value (SingleLiveData<Void>), fired by call(). */
    public SingleLiveData(boolean event) {
    }

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // compareAndSet checks and resets the flag in one step, so one setValue leads to
                // at most one delivery.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    @MainThread
    public void call() {
        // A null value fires like any other, because delivery depends on the flag, not the value.
        setValue(null);
    }
}
