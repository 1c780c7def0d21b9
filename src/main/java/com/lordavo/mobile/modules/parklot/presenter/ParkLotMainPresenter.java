/*
 * Drives the parking search page. requestParkingInfo looks up the fee for a plate and shows
 * loading while it runs. On success it routes to the out-confirm page with the result as its
 * "data" object, and on failure it shows an error message. loadParkLotNames shows the user's
 * recent plates when there are any. Both subscriptions go into disposables and end at the
 * activity's DESTROY event.
 */
package com.lordavo.mobile.modules.parklot.presenter;

import app.search2.SearchDataView;
import app.search2.SearchResultView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.business.bratedex.BrateDexException;
import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;


import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

import java.util.List;

import app.bratedex.GenericBrateDexResponse;
import com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo;

public class ParkLotMainPresenter extends BasePresenter<SearchDataView, SearchResultView> {

    /**
     * The latest fee lookup, kept so cancelSubscription can stop it.
     */
    public Disposable subscription;

    /**
     * Stops a lookup still running and removes it from disposables. An absent or finished lookup
     * is left alone.
     */
    public void cancelSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            disposables.remove(subscription);
        }
    }

    public void requestParkingInfo(final String param) {
        // Paired with hideLoading in the callback, which runs on both success and failure.
        view.showLoading2();
        // singleOrError makes one outcome, so the BiConsumer receives either a response or a
        // throwable, with the other null.
        addDisposable(subscription = model.searchResults(param).singleOrError()
                .compose(LifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe(new BiConsumer() {
                    public void handleResult(GenericBrateDexResponse<VehicleParkingInfo> response, Throwable throwable) {
                        // If the view was detached before the reply, nothing is shown.
                        if (view != null) {
                            view.hideLoading();
                            // A fee found for the plate opens the confirm page of the parked car.
                            if (throwable == null && response.isSuccessful()) {
                                ARouter.getInstance().build("/parkLot/fragment/container")
                                        .withString("path", "/parkLot/out/confirm")
                                        .withObject("data", response.data)
                                        .navigation(view.getActivity());
                                return;
                            }
                            // A reply that is not successful becomes a BrateDexException built
                            // from the response. A thrown error is converted by
                            // handleErrorMessage, and when that gives null no message is shown.
                            BrateDexException exception = throwable == null ? new BrateDexException(response) : BrateDexException.handleErrorMessage(throwable);
                            if (exception != null) {
                                view.showError(exception.getMessage());
                            }
                        }
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void accept(Object response, Object throwable) {
                        // Raw BiConsumer. Both arguments are cast back to their real types here.
                        handleResult((GenericBrateDexResponse<VehicleParkingInfo>) response, (Throwable) throwable);
                    }
                }));
    }


    public void loadParkLotNames() {
        addDisposable(model.getSearchHistory()
                .compose(LifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .singleOrError()
                .subscribe(new BiConsumer<List<String>, Throwable>() {
                    @Override
                    public void accept(List<String> strings, Throwable throwable) {
                        // Errors and empty lists are ignored, so the view keeps whatever history
                        // it already shows.
                        if (throwable == null && !AppUtils.isListEmpty(strings)) {
                            if (view != null) {
                                view.showSearchHistory(strings);
                            }
                        }
                    }
                }));
    }
}
