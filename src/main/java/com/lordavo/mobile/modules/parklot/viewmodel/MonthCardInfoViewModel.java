/*
 * Adds a second request slot, requestDisposable, to the payment model and cancels it on clearing,
 * after the inherited pay request.
 */
package com.lordavo.mobile.modules.parklot.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

public class MonthCardInfoViewModel extends PayViewModel {
    public Disposable requestDisposable;

    public MonthCardInfoViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposeIfActive(requestDisposable);
    }

}
