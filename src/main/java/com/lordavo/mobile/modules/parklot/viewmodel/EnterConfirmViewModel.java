/*
 * Sends the entry confirmation for a scanned pre-entry at a booth and reports the outcome through
 * the loading, loaded and message LiveData plus its own messageLiveData. One request is kept in
 * requestDisposable; a new confirm cancels the previous one, and clearing the model cancels it
 * too.
 */
package com.lordavo.mobile.modules.parklot.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.modules.parklot.bean.ParkingPreEntryBean;
import com.lordavo.mobile.utils.RxUtils;

import app.session2.UserManager;
import io.reactivex.disposables.Disposable;
import rx.RxErrorTransformer;

public class EnterConfirmViewModel extends BaseViewModel {
    public Disposable requestDisposable;
    /**
     * Separate from the inherited message LiveData, which carries error text.
     */
    public SingleLiveData<String> messageLiveData = new SingleLiveData<>();

    public EnterConfirmViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Confirms the entry at the scanned booth; the entry time goes to messageLiveData and loaded
     * becomes true, an error posts its message.
     */
    public void confirm(ParkingPreEntryBean preEntry, String watchHouseId) {
        // Loading goes true before the call and false in the callback on both outcomes.
        getLoading().setValue(true);
        disposeIfActive(requestDisposable);
        requestDisposable = api.confirmEntry(preEntry.parkingId, preEntry.parkingKey, watchHouseId,
                        BSHConfig.getAppId(), UserManager.getInstance().getUserName())
                .compose(RxUtils.flowableIoToMain())
                .compose(RxErrorTransformer.errorHandler())
                .singleOrError()
                .subscribe((result, throwable) -> {
                    getLoading().setValue(false);
                    if (throwable == null) {
                        messageLiveData.setValue(result.currTime);
                        getLoaded().setValue(result.result);
                    } else {
                        handleError(throwable);
                    }
                });
    }

    @Override
    public void onCleared() {
        super.onCleared();

        disposeIfActive(requestDisposable);
        requestDisposable = null;
    }
}
