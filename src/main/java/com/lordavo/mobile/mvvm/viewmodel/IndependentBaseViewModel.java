/*
 * Keeps a list screen's load outcome, its progress flag and its error text as LiveData, and owns
 * the Rx subscriptions behind them. Subclasses call postProgress, postState and postException, and
 * the screen observes the three getters. Every post goes through postValue, so these calls work
 * from any thread and land on the main thread later. The subscriptions gathered through accept
 * live in one CompositeDisposable until onCleared empties it.
 */
package com.lordavo.mobile.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lordavo.mobile.common.SingleLiveData;

import app.error.ErrorMapper;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * View model of a screen that loads pages of a list: getStateLive tells the screen how the last
 * load ended, getProgressLive whether a request is running, getToastLive what went wrong. Passed
 * to doOnSubscribe, it keeps each subscription and disposes of it when the screen goes.
 */
public class IndependentBaseViewModel extends AndroidViewModel implements Consumer<Disposable> {

    private final MutableLiveData<ResultState> stateLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> progressLive = new MutableLiveData<>();
    /**
     * Declared as MutableLiveData but built as a SingleLiveData, so getToastLive hands out that
     * subclass while the state and progress live data stay plain MutableLiveData.
     */
    private final MutableLiveData<String> toastLive = new SingleLiveData<>();
    /**
     * Filled by accept. onCleared calls clear rather than dispose, and a cleared
     * CompositeDisposable still takes and keeps new Disposables.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public IndependentBaseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ResultState> getStateLive() {
        return stateLive;
    }

    public MutableLiveData<Boolean> getProgressLive() {
        return progressLive;
    }

    public MutableLiveData<String> getToastLive() {
        return toastLive;
    }

    public void postProgress(boolean showProgress) {
        // postValue only queues the value for the main thread, so when several posts come before
        // it runs, observers see only the last of them.
        progressLive.postValue(showProgress);
    }

    /** Tells the screen the message of the error, as ErrorMapper words it. */
    public void postException(Throwable throwable) {
        toastLive.postValue(ErrorMapper.toCustomException(throwable).getMessage());
    }

    /** A load or action that ended, as a first page with more to come. */
    public void postState(boolean success) {
        // With success false this builds ResultState(false, false, true): refresh true, noMoreData
        // false, so hasMore is true.
        postState(success, true, false);
    }

    public void postState(boolean success, boolean refresh, boolean noMoreData) {
        // The argument order differs from ResultState's constructor, where noMoreData comes before
        // refresh, and this call swaps them into place. Example: postState(true, false, true)
        // builds ResultState(true, true, false), a next-page load that found no further page.
        stateLive.postValue(new ResultState(success, noMoreData, refresh));
    }

    /** The live data a getter keeps, made on its first call. */
    public <T> SingleLiveData<T> ensureLiveData(SingleLiveData<T> liveData) {
        // A non-null argument comes back unchanged, so a getter written as field =
        // ensureLiveData(field) makes its instance once and keeps it on later calls.
        return liveData != null ? liveData : new SingleLiveData<T>();
    }

    /** Like ensureLiveData: the value set waits for the first observer to come. */
    public <T> SingleLiveData<T> ensureStickyLiveData(SingleLiveData<T> liveData) {
        // Returns exactly what ensureLiveData returns: the same argument, or a new SingleLiveData.
        return ensureLiveData(liveData);
    }

    @Override
    public void accept(Disposable disposable) {
        // RxJava calls this with each new subscription when the view model is passed as a
        // Consumer<Disposable>. The composite still accepts subscriptions after onCleared, because
        // clear leaves it usable.
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        // clear disposes every subscription kept so far, so no pending request posts into a view
        // model whose screen is gone.
        disposables.clear();
        super.onCleared();
    }

    /**
     * How a load ended: whether it succeeded, whether no further page exists, and whether it
     * loaded the first page (a refresh) rather than the next one.
     */
    public static class ResultState {
        public final boolean success;
        public final boolean noMoreData;
        public final boolean refresh;
        /**
         * Always the opposite of noMoreData. Both are final and set in the constructor, so the two
         * can never disagree.
         */
        public final boolean hasMore;

        public ResultState(boolean success, boolean noMoreData, boolean refresh) {
            this.success = success;
            this.noMoreData = noMoreData;
            this.hasMore = !noMoreData;
            this.refresh = refresh;
        }

        public boolean isSuccess() {
            return success;
        }

        public boolean isNoMoreData() {
            return noMoreData;
        }

        public boolean isRefresh() {
            return refresh;
        }
    }
}
