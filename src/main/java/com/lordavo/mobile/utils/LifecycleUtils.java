/*
 * Builds RxLifecycle transformers that complete a stream when the given screen reaches a lifecycle
 * event. The screen is passed as a plain Object and its provider interface is checked at run time,
 * so a wrong object fails with IllegalArgumentException when the transformer is built, not at
 * compile time.
 */
package com.lordavo.mobile.utils;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import app.lifecycle3.ActivityLifecycleProvider;
import app.lifecycle3.FragmentLifecycleProvider;
import app.lifecycle3.LifecycleSubjectProvider;

/**
 * Ends an Rx stream with the screen that started it. The screen must provide its lifecycle
 * events (ActivityLifecycleProvider or FragmentLifecycleProvider).
 */
public abstract class LifecycleUtils {

    /**
     * The cast to LifecycleSubjectProvider<E> is unchecked: the event passed in must be of the
     * type the screen's subject emits, and nothing here checks that.
     */
    @SuppressWarnings("unchecked")
    public static <T, E> LifecycleTransformer<T> bindUntilEvent(Object screen, E event) {
        if (!(screen instanceof LifecycleSubjectProvider)) {
            throw new IllegalArgumentException("not a lifecycle provider: " + screen);
        }
        return RxLifecycle.bindUntilEvent(((LifecycleSubjectProvider<E>) screen).provideLifecycleSubject(), event);
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(Object screen) {
        // An object that is both an activity and a fragment provider is bound with the activity
        // event mapping, because that check comes first.
        if (screen instanceof ActivityLifecycleProvider) {
            return RxLifecycleAndroid.bindActivity(((ActivityLifecycleProvider) screen).provideLifecycleSubject());
        }
        if (screen instanceof FragmentLifecycleProvider) {
            return RxLifecycleAndroid.bindFragment(((FragmentLifecycleProvider) screen).provideLifecycleSubject());
        }
        throw new IllegalArgumentException("not a lifecycle provider: " + screen);
    }

    public static <T> LifecycleTransformer<T> bindLifecycle(Object screen) {
        return bindToLifecycle(screen);
    }
}
