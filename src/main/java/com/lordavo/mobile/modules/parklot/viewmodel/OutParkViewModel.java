package com.lordavo.mobile.modules.parklot.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo;
import com.lordavo.mobile.utils.RxUtils;

import app.session2.UserManager;
import rx.RxErrorTransformer;

/**
 * Uses the payment flow from PayViewModel; a car with nothing to pay asks the gate to open.
 */
public class OutParkViewModel extends PayViewModel {

    public OutParkViewModel(@NonNull Application application) {
        super(application);
    }

    /** The gate's answer goes to loaded: true, the car may leave; false, with the reason as message. */
    public void openGate(VehicleParkingInfo info) {
        disposeIfActive(payDisposable);
        payDisposable = api.notifyOpenGate(info.parkingOrder, info.watchHouseNumber)
                .compose(RxUtils.flowableIoToMain())
                .compose(RxErrorTransformer.errorHandler())
                .singleOrError()
                .subscribe((gate, throwable) -> {
                    if (throwable != null) {
                        handleError(throwable);
                        getLoaded().setValue(false);
                        return;
                    }
                    if (!gate.result) {
                        getMessage().setValue(gate.msg);
                    }
                    getLoaded().setValue(gate.result);
                });
    }

    /** Places the pay order of the stay; the order (its id and pay page) goes to getOrder. */
    public void payTempStop(String parkingOrder, int payType) {
        disposeIfActive(payDisposable);
        payDisposable = api.payTempStop(parkingOrder, payType, BSHConfig.getAppId(), UserManager.getInstance().getUserName())
                .compose(RxUtils.flowableIoToMain())
                .compose(RxErrorTransformer.errorHandler())
                .singleOrError()
                .subscribe((order, throwable) -> {
                    if (throwable == null) {
                        getOrder().setValue(order);
                    } else {
                        handleError(throwable);
                    }
                });
    }
}
