/*
 * A base view model for the mvvm screens. It posts page-state, toast and navigation events on
 * UiChangeLiveData for its screen to observe, and it may hold a model of type M. As a Consumer of
 * Disposable, it collects subscriptions in a CompositeDisposable that onCleared empties.
 */
package com.lordavo.mobile.mvvm.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;

import com.lordavo.mobile.common.SingleLiveData;

import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * View model of the mvvm screens: the page states and navigation it asks its screen for, which
 * MvvmHelper observes. M is the model it asks for data; passed to doOnSubscribe, it keeps each
 * subscription and disposes of it when the screen goes.
 */
public class BaseViewModel<M> extends AndroidViewModel implements LifecycleObserver, Consumer<Disposable> {
    /**
     * Built on first use by getUiChangeLiveData; read it through that method, because the field
     * may still be null.
     */
    public UiChangeLiveData uiChangeLiveData;
    /**
     * Null when the one-argument constructor is used.
     */
    public M model;
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /**
     * Returns the same object as getUiChangeLiveData, under a shorter name.
     */
    public UiChangeLiveData getUC() {
        return getUiChangeLiveData();
    }

    /** The live data a getter keeps, made on its first call. */
    public <T> SingleLiveData<T> ensureLiveData(SingleLiveData<T> liveData) {
        // Nothing is stored here. The caller must assign the result back to its own field, or a
        // later call returns a different instance.
        return liveData != null ? liveData : new SingleLiveData<T>();
    }

    /**
     * Gives the same result as ensureLiveData.
     */
    public <T> SingleLiveData<T> ensureStickyLiveData(SingleLiveData<T> liveData) {
        return ensureLiveData(liveData);
    }

    /** Shows (true) or hides the screen's loading dialog. */
    public void postDismissLoading(boolean show) {
        // Posts to the same event that getShowTransLoadingEvent returns.
        getUC().getShowTransLoadingViewEvent().postValue(show);
    }

    /** Ends a load; true when it failed, which shows the network error page with its reload. */
    public void postFinishRefresh(boolean failed) {
        // Posts to the event that both getShowNetErrorViewEvent and getShowNetWorkErrorEvent
        // return.
        getUC().getShowNetErrorViewEvent().postValue(failed);
    }

    public void postToast(String message) {
        getUC().getToastEvent().postValue(message);
    }

    @Override
    public void accept(Disposable disposable) {
        subscriptions.add(disposable);
    }

    @Override
    protected void onCleared() {
        // clear disposes of every subscription and, unlike dispose, leaves the container usable.
        subscriptions.clear();
        super.onCleared();
    }

    public UiChangeLiveData getUiChangeLiveData() {
        if (uiChangeLiveData == null) {
            uiChangeLiveData = new UiChangeLiveData();
        }
        return uiChangeLiveData;
    }

    /**
     * Holds one SingleLiveData per page-state or navigation event. The fields are final, so an
     * observer attached once stays on the same event for the view model's whole life.
     */
    public static final class UiChangeLiveData {
        public final SingleLiveData<Boolean> showInitLoadingViewEvent = new SingleLiveData<>();
        public final SingleLiveData<Boolean> showTransLoadingViewEvent = new SingleLiveData<>();
        public final SingleLiveData<Boolean> showNoDataViewEvent = new SingleLiveData<>();
        public final SingleLiveData<Boolean> showNetErrorViewEvent = new SingleLiveData<>();
        /**
         * The map's keys are the ExtraKeys constants.
         */
        public final SingleLiveData<Map<String, Object>> startActivityEvent = new SingleLiveData<>();
        /**
         * Void events carry no value; only their arrival matters.
         */
        public final SingleLiveData<Void> finishEvent = new SingleLiveData<>();
        public final SingleLiveData<Void> onBackPressedEvent = new SingleLiveData<>();
        public final SingleLiveData<Object> toastEvent = new SingleLiveData<>();

        public SingleLiveData<Boolean> getShowInitLoadingViewEvent() {
            return showInitLoadingViewEvent;
        }

        public SingleLiveData<Boolean> getShowTransLoadingViewEvent() {
            return showTransLoadingViewEvent;
        }

        public SingleLiveData<Boolean> getShowNoDataViewEvent() {
            return showNoDataViewEvent;
        }

        public SingleLiveData<Boolean> getShowNetErrorViewEvent() {
            return showNetErrorViewEvent;
        }

        /**
         * Returns the same instance as getShowNetErrorViewEvent, so an observer of either one sees
         * posts made through both names.
         */
        public SingleLiveData<Boolean> getShowNetWorkErrorEvent() {
            return showNetErrorViewEvent;
        }

        /**
         * Returns the same instance as getShowTransLoadingViewEvent.
         */
        public SingleLiveData<Boolean> getShowTransLoadingEvent() {
            return showTransLoadingViewEvent;
        }

        public SingleLiveData<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent;
        }

        public SingleLiveData<Void> getFinishEvent() {
            return finishEvent;
        }

        public SingleLiveData<Void> getOnBackPressedEvent() {
            return onBackPressedEvent;
        }

        public SingleLiveData<Object> getToastEvent() {
            return toastEvent;
        }
    }

    /** Keys of a start-activity event: the activity's class and its {@link Bundle}. */
    public static final class ExtraKeys {
        public static final String classExtraKey = "CLASS";
        public static final String bundleExtraKey = "BUNDLE";
    }
}
