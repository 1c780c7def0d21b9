package com.lordavo.mobile.modules.parklot.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.common.SingleLiveData;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the confirm request's disposable so it can be cancelled when the view model is cleared.
 */
public class EnterConfirmViewModel extends BaseViewModel {
    public Disposable requestDisposable;
    public SingleLiveData<String> messageLiveData = new SingleLiveData<>();

    public EnterConfirmViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();

        disposeIfActive(requestDisposable);
        // Dropping the field after disposal releases the reference.
        requestDisposable = null;
    }
}
