/*
 * Drives the parking code scanner: a scanned code is checked for entry, or the fee is queried for
 * pendingCode at exit. The outcome becomes a navigation Postcard, a message, or a "Next" value on
 * nextStep. The three request methods share scanDisposable, so starting any one cancels the one
 * still running. setPendingCode must run before checkEntry or submitExit, since both read
 * pendingCode.
 */
package com.lordavo.mobile.modules.parklot.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.park.api.ApiServiceHolder;
import app.park.api.ParkApi;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.business.bratedex.BrateDexException;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.utils.RxUtils;

import app.session2.UserManager;
import rx.RxErrorTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;


import com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo;
import com.lordavo.mobile.modules.parklot.bean.ParkingPreEntryBean;

public class ParkingScannerViewModel extends BaseViewModel {

    /**
     * Set through setPendingCode. checkEntry passes it as watchHouseId to the confirm page, and
     * submitExit sends it as the last argument of queryFee.
     */
    public String pendingCode;
    public Disposable scanDisposable;
    public SingleLiveData<String> nextStepLiveData;
    public SingleLiveData<Boolean> busyLiveData;

    public ParkingScannerViewModel(@NonNull Application application) {
        super(application);
        // Repeats the service lookup already done by the base constructor.
        this.api = ApiServiceHolder.getInstance().getService(ParkApi.class);
    }

    /**
     * Returns true only when a request was still running and has now been cancelled;
     * scanDisposable is nulled either way.
     */
    public boolean cancelPending() {
        boolean isActive = scanDisposable != null && !scanDisposable.isDisposed();
        disposeIfActive(scanDisposable);
        scanDisposable = null;
        return isActive;
    }

    public SingleLiveData<Boolean> getBusy() {
        if (busyLiveData == null) {
            busyLiveData = new SingleLiveData<>();
        }
        return busyLiveData;
    }

    public SingleLiveData<String> getNextStep() {
        if (nextStepLiveData == null) {
            nextStepLiveData = new SingleLiveData<>();
        }
        return nextStepLiveData;
    }


    /**
     * Opens the exit confirmation page inside the fragment container, with the fee data as its
     * data argument.
     */
    public void openConfirm(VehicleParkingInfo data) {
        Postcard postcard = ARouter.getInstance().build("/parkLot/fragment/container")
                .withString("path", "/parkLot/out/confirm")
                .withObject("data", data);
        getNavigation().postValue(postcard);
    }

    public void checkEntry(String code) {
        getLoading().setValue(true);

        // Cancels any scan or fee request still running, so only this code's answer reaches the
        // screen.
        cancelPending();

        // 平台key
        String key = BSHConfig.getAppId();
        // 用户userName
        String userId = UserManager.getInstance().getUserName();
        scanDisposable = api.scanCode(code, "1", key, userId)
                .compose(RxUtils.flowableIoToMain())
                .compose(RxErrorTransformer.<ParkingPreEntryBean>errorHandler())
                .singleOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiConsumer() {
                    public void handleResult(ParkingPreEntryBean scanResult, Throwable throwable) {
                        getLoading().setValue(false);
                        if (throwable == null) {
                            // the entry's confirmation page, with the booth the code names
                            getNavigation().setValue(ARouter.getInstance().build("/parkLot/fragment/container")
                                    .withString("path", "/parkLot/enter/confirm")
                                    .withObject("data", scanResult)
                                    .withString("watchHouseId", pendingCode));
                            return;
                        }
                        // A null exception from handleError means no message was shown, and then
                        // nextStep stays unset too; otherwise the screen gets the message followed
                        // by "Next".
                        if (handleError(throwable) != null) {
                            getNextStep().setValue("Next");
                        }
                    }

                    @Override
                    public void accept(Object o, Object o1) {
                        handleResult((ParkingPreEntryBean) o, (Throwable) o1);
                    }
                });
    }

    /**
     * @param code scan code
     */
    public void checkEntryWithoutRedirect(String code) {
        getLoading().setValue(true);
        cancelPending();

        // 平台key
        String key = BSHConfig.getAppId();
        // user name
        String userId = UserManager.getInstance().getUserName();
        scanDisposable = api.scanCode(code, "1", key, userId)
                .compose(RxUtils.flowableIoToMain())
                .compose(RxErrorTransformer.<ParkingPreEntryBean>errorHandler())
                .singleOrError()
                .subscribe(new BiConsumer() {
                    public void handleResult(ParkingPreEntryBean scanResult, Throwable throwable) {
                        getLoading().setValue(false);
                        if (throwable != null) {
                            handleError(throwable);
                        }

                        // Posts "Next" on every outcome, after a message on failure; the scan
                        // result itself is discarded and no navigation happens.
                        getNextStep().setValue("Next");
                    }

                    @Override
                    public void accept(Object o, Object o1) {
                        handleResult((ParkingPreEntryBean) o, (Throwable) o1);
                    }
                });
    }

    /**
     * Delegates with no change, so it shares scanDisposable and the rule that "Next" is posted on
     * every outcome.
     */
    public void checkEntryQuietly(String code) {
        checkEntryWithoutRedirect(code);
    }

    public void submitExit() {
        getLoading().setValue(true);
        cancelPending();

        // 平台key
        String key = BSHConfig.getAppId();
        // 用户userName
        String userId = UserManager.getInstance().getUserName();
        // The first argument is sent as null; the fee is looked up by pendingCode together with
        // the app id and user name.
        scanDisposable = api.queryFee(null, key, userId, pendingCode)
                .compose(RxUtils.flowableIoToMain())
                .compose(RxErrorTransformer.<VehicleParkingInfo>errorHandler())
                .singleOrError()
                .subscribe(new BiConsumer() {
                    public void handleResult(VehicleParkingInfo data, Throwable throwable) {
                        getLoading().setValue(false);
                        if (throwable == null) {
                            openConfirm(data);
                        } else {
                            // Converts the error here instead of using handleError, so code "1002"
                            // opens the scanner result page with state 1 and no message. Other
                            // converted errors show their message and post "Next", and an error
                            // that does not convert leaves only loading false.
                            BrateDexException exception = BrateDexException.handleErrorMessage(throwable);
                            if (exception != null && "1002".equals(exception.getCode())) {
                                Postcard postcard = ARouter.getInstance()
                                        .build("/parkLot/fragment/container")
                                        .withString("path", "/parkLot/scanner/result");
                                postcard.withInt("state", 1);
                                getNavigation().setValue(postcard);
                            } else if (exception != null) {
                                getMessage().setValue(exception.getMessage());
                                getNextStep().setValue("Next");
                            }
                        }
                    }

                    @Override
                    public void accept(Object o, Object o1) {
                        handleResult((VehicleParkingInfo) o, (Throwable) o1);
                    }
                });
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // Cancels a running request and drops api, so no request method may be called after
        // clearing.
        cancelPending();
        api = null;
    }

    /**
     * checkEntry reads this when its success callback runs, not when the request starts, so
     * changing it mid-request changes the watchHouseId sent onward.
     */
    public void setPendingCode(String code) {
        pendingCode = code;
    }
}
