package com.lordavo.mobile.mvvm.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;

import com.lordavo.mobile.common.SingleLiveData;

import java.util.Map;

/**
 * View model of the mvvm screens: the page states and navigation it asks its screen for, which
 * MvvmHelper observes.
 */
public class BaseViewModel extends AndroidViewModel implements LifecycleObserver {
    public UiChangeLiveData uiChangeLiveData;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public UiChangeLiveData getUiChangeLiveData() {
        if (uiChangeLiveData == null) {
            uiChangeLiveData = new UiChangeLiveData();
        }
        return uiChangeLiveData;
    }

    public static final class UiChangeLiveData {
        public final SingleLiveData<Boolean> showInitLoadingViewEvent = new SingleLiveData<>();
        public final SingleLiveData<Boolean> showTransLoadingViewEvent = new SingleLiveData<>();
        public final SingleLiveData<Boolean> showNoDataViewEvent = new SingleLiveData<>();
        public final SingleLiveData<Boolean> showNetErrorViewEvent = new SingleLiveData<>();
        public final SingleLiveData<Map<String, Object>> startActivityEvent = new SingleLiveData<>();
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
