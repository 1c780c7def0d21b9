package com.lordavo.mobile.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * View model of a screen that loads pages of a list: getStateLive tells the screen how the last
 * load ended.
 */
public class IndependentBaseViewModel extends AndroidViewModel {

    private final MutableLiveData<ResultState> stateLive = new MutableLiveData<>();

    public IndependentBaseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ResultState> getStateLive() {
        return stateLive;
    }

    /**
     * How a load ended: whether it succeeded, whether no further page exists, and whether it
     * loaded the first page (a refresh) rather than the next one.
     */
    public static class ResultState {
        public final boolean success;
        public final boolean noMoreData;
        public final boolean refresh;

        public ResultState(boolean success, boolean noMoreData, boolean refresh) {
            this.success = success;
            this.noMoreData = noMoreData;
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
