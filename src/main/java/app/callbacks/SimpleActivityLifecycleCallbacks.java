/*
 * Turns Application activity callbacks into RxLifecycle ActivityEvents and pushes each one into
 * the activity's own subject, so streams bound there can end at the matching event. Activities
 * that do not implement the provider interface get nothing.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.lifecycle3.ActivityLifecycleProvider;

/**
 * 把 Activity 的生命周期事件交给实现 {@link ActivityLifecycleProvider} 的 Activity，供 RxLifecycle 绑定
 */
public class SimpleActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * The subject is taken from the activity itself on every call, so each activity sees only its
     * own events.
     */
    public void emit(Activity activity, ActivityEvent event) {
        if (activity instanceof ActivityLifecycleProvider) {
            ((ActivityLifecycleProvider) activity).provideLifecycleSubject().onNext(event);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        emit(activity, ActivityEvent.CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        emit(activity, ActivityEvent.START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        emit(activity, ActivityEvent.RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        emit(activity, ActivityEvent.PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        emit(activity, ActivityEvent.STOP);
    }

    /**
     * No event is emitted here, because ActivityEvent has no value for saving instance state.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        emit(activity, ActivityEvent.DESTROY);
    }
}
