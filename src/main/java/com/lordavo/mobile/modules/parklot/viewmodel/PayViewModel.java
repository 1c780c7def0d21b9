/*
 * Checks a pay order's status and publishes the result as a step number, with a tip text shown
 * while the check runs. Subclasses add requests that reuse payDisposable and fill getOrder. The
 * paying flag and a non-empty order number gate pay, so only one status check runs at a time.
 * payDisposable is disposed before each pay call and when the model is cleared.
 */
package com.lordavo.mobile.modules.parklot.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import rx.RxErrorTransformer;

import com.lordavo.mobile.R;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.utils.RxUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;


import com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo;
import com.lordavo.mobile.modules.parklot.bean.PayBean;
import com.lordavo.mobile.modules.parklot.bean.PayOrderStatusBean;
import com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo;

public class PayViewModel extends BaseViewModel {
    /**
     * Last order number passed to pay; it is kept after the check ends.
     */
    public String orderNo;
    public SingleLiveData<Integer> stepLiveData;
    public SingleLiveData<PayBean> orderLiveData;

    public SingleLiveData<String> tipLiveData;
    public SingleLiveData<VehicleParkingInfo> payResultLiveData;
    public SingleLiveData<VehicleParkingInfo> feeLiveData;

    public Disposable payDisposable;
    /**
     * True from the start of a status check until its callback runs; while true, pay returns at
     * once.
     */
    public boolean paying;

    public PayViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 支付结果
     *
     * @return result of pay
     */
    public SingleLiveData<VehicleParkingInfo> getPayResult() {
        if (payResultLiveData == null) {
            payResultLiveData = new SingleLiveData<>();
        }
        return payResultLiveData;
    }

    public SingleLiveData<PayBean> getOrder() {
        if (orderLiveData == null) {
            orderLiveData = new SingleLiveData<>();
        }
        return orderLiveData;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * 步骤
     *
     * @return step
     */
    public SingleLiveData<Integer> getStep() {
        if (stepLiveData == null) {
            stepLiveData = new SingleLiveData<>();
        }
        return stepLiveData;
    }

    public SingleLiveData<String> getTip() {
        if (tipLiveData == null) {
            tipLiveData = new SingleLiveData<>();
        }
        return tipLiveData;
    }

    public SingleLiveData<VehicleParkingInfo> getFee() {
        if (feeLiveData == null) {
            feeLiveData = new SingleLiveData<>();
        }
        return feeLiveData;
    }

    public void pay(String orderNo) {
        if (paying || TextUtils.isEmpty(orderNo)) {
            return;
        }
        // The tip shows a loading text during the check and is reset to an empty string in the
        // callback.
        getTip().setValue(getApplication().getString(R.string.tips_parking_loading_2));
        paying = true;
        this.orderNo = orderNo;
        // Also cancels any other request that a subclass stored in payDisposable, such as a
        // pending gate or pay-order call.
        disposeIfActive(payDisposable);
        payDisposable = api.fetchOrderStatus(orderNo)
                .compose(RxUtils.flowableIoToMain())
                .compose(RxErrorTransformer.errorHandler())
                .singleOrError()
                .subscribe(new BiConsumer() {
                    public void handleResult(PayOrderStatusBean status, Throwable throwable) {
                        getTip().setValue("");
                        paying = false;
                        // 1: paid; 2: not paid (yet), the user is asked to pay or refresh
                        getStep().setValue(throwable == null && status.payStatus == 1 ? 1 : 2);
                    }

                    @Override
                    public void accept(Object o, Object o1) {
                        handleResult((PayOrderStatusBean) o, (Throwable) o1);
                    }
                });
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposeIfActive(payDisposable);
        payDisposable = null;
    }
}
