/*
 * Fetches one temporary-stop pay order by number and publishes it through getDetail, on top of the
 * payment flow inherited from PayViewModel. The raw BiConsumer casts its two arguments and hands
 * them to handleResult. That method ends loading, then sets loaded true with the detail, or loaded
 * false with an error message.
 */
package com.lordavo.mobile.modules.parklot.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;


import com.lordavo.mobile.modules.parklot.bean.ParkingPayOrderBean;
import rx.RxErrorTransformer;

import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.utils.RxUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

public class ParkingOrderDetailViewModel extends PayViewModel {

    /**
     * Created on the first call of getDetail; read it through that getter.
     */
    public SingleLiveData<ParkingPayOrderBean> detailLiveData;

    public Disposable requestDisposable;

    public ParkingOrderDetailViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        // super.onCleared disposes the inherited pay request; this model's own request is disposed
        // after it.
        super.onCleared();
        disposeIfActive(requestDisposable);
        requestDisposable = null;
    }

    public void loadDetail(String orderNo) {
        getLoading().setValue(true);
        // A second loadDetail cancels the first, so only the latest order's answer arrives.
        disposeIfActive(requestDisposable);

        requestDisposable = api.fetchTempStopDetail(orderNo)
                .compose(RxUtils.flowableIoToMain())
                .compose(RxErrorTransformer.<ParkingPayOrderBean>errorHandler())
                .singleOrError()
                .subscribe(new BiConsumer() {
                    public void handleResult(ParkingPayOrderBean detail, Throwable throwable) {
                        getLoading().setValue(false);
                        if (throwable == null) {
                            getLoaded().setValue(true);
                            getDetail().setValue(detail);
                        } else {
                            getLoaded().setValue(false);

                            handleError(throwable);
                        }
                    }

                    @Override
                    public void accept(Object o, Object o1) {
                        handleResult((ParkingPayOrderBean) o, (Throwable) o1);
                    }
                });

    }

    public SingleLiveData<ParkingPayOrderBean> getDetail() {
        if (detailLiveData == null) {
            detailLiveData = new SingleLiveData<>();
        }
        return detailLiveData;
    }
}
