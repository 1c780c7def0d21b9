/*
 * Loads and clears the stored search history through a repository and exposes the list as
 * LiveData. loadHistory posts the stored list on success, and delete empties the visible list at
 * once before asking the repository to clear it. Both ignore errors and keep no disposable, so a
 * failed load leaves historyData unchanged and a failed clear still shows an empty list.
 */
package com.lordavo.mobile.shop.productlist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.config2.ServiceFactory;
import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

import app.repository.SearchRepository;
import shop.image.ImageLoaderProvider;

public class SearchHistoryViewModel extends AndroidViewModel {

    public MutableLiveData<List<String>> historyData = new MutableLiveData<>();

    public SearchRepository repository;

    public SearchHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<String>> getHistoryLiveData() {
        return historyData;
    }

    /**
     * Created on first use rather than in the constructor; there is no synchronization, so calls
     * are expected from one thread.
     */
    public final SearchRepository getRepository() {
        if (repository == null) {
            repository = ServiceFactory.createConfiguredStorage(getApplication(), ImageLoaderProvider.getInstance());
        }
        return repository;
    }

    public void delete() {
        // Posted before the clear finishes, so the screen empties even if clearing later fails.
        historyData.postValue(Collections.<String>emptyList());
        getRepository().clearSearchHistory().subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void loadHistory() {
        getRepository().getSearchHistory().subscribe(new SingleObserver<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<String> strings) {
                // Results arriving after the view model is cleared are still posted, since the
                // subscription is never disposed.
                historyData.postValue(strings);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
