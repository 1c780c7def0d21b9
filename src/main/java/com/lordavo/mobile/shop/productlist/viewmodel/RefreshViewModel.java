/*
 * Base view model that holds the refresh state its subclasses post load results to and a reset
 * event; refresh emits a reset and loadMore does nothing unless overridden.
 */
package com.lordavo.mobile.shop.productlist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import listing.LoadingState;
import result.LoadResult;

public class RefreshViewModel extends AndroidViewModel {

    public MutableLiveData<LoadResult> refreshState = new MutableLiveData<>();
    public MutableLiveData<LoadingState> resetEvent = new MutableLiveData<>();

    public RefreshViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<LoadingState> getResetEvent() {
        return resetEvent;
    }

    public MutableLiveData<LoadResult> getRefreshState() {
        return refreshState;
    }

    public void reset() {
        // A new LoadingState each time, so observers see every reset; setValue requires the main
        // thread.
        resetEvent.setValue(new LoadingState());
    }

    public void refresh() {
        reset();
    }

    public void loadMore() {

    }
}
