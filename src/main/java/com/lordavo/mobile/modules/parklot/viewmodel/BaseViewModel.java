/*
 * Holds what the parking-lot screen models share: the park API service, looked up once in the
 * constructor, and lazily created LiveData for loading, loaded, message and navigation events.
 * Subclasses keep their Rx requests in Disposables and cancel them through disposeIfActive before
 * starting another or when cleared. They send failures to handleError so the screen receives a
 * readable message.
 */
package com.lordavo.mobile.modules.parklot.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;

import app.park.api.ApiServiceHolder;
import app.park.api.ParkApi;

import com.alibaba.android.arouter.facade.Postcard;
import com.lordavo.mobile.business.bratedex.BrateDexException;
import com.lordavo.mobile.common.SingleLiveData;

import io.reactivex.disposables.Disposable;

public class BaseViewModel extends AndroidViewModel {
    public ParkApi api;
    /**
     * These fields stay null until their getter first runs, so read them through the getters.
     */
    public SingleLiveData<Boolean> loading;
    public SingleLiveData<Boolean> loaded;
    public SingleLiveData<String> message;

    public SingleLiveData<Postcard> navigation;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        api = ApiServiceHolder.getInstance().getService(ParkApi.class);
    }

    public void disposeIfActive(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public SingleLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new SingleLiveData<>();
        }
        return loading;
    }

    public SingleLiveData<Boolean> getLoaded() {
        if (loaded == null) {
            loaded = new SingleLiveData<>();
        }
        return loaded;
    }

    public SingleLiveData<Postcard> getNavigation() {
        if (navigation == null) {
            navigation = new SingleLiveData<>();
        }
        return navigation;
    }

    public SingleLiveData<String> getMessage() {
        if (message == null) {
            message = new SingleLiveData<>();
        }
        return message;
    }

    @Nullable
    public BrateDexException handleError(Throwable throwable) {
        // Posts a message only when the throwable converts to a non-null exception; callers check
        // the return value to know whether a message went out.
        BrateDexException exception = BrateDexException.handleErrorMessage(throwable);
        if (exception != null) {
            getMessage().postValue(exception.getMessage());
        }
        return exception;
    }
}
