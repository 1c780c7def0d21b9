/*
 * Pages through the user's payment orders for this app fifteen at a time, adding each page to one
 * shared orders list and publishing it with a has-more flag through pageLiveData. loadFirstPage
 * restarts at page 1, and the list is cleared when that page succeeds. loadNextPage asks for the
 * page after the last successful one, and a new load cancels the running one.
 */
package com.lordavo.mobile.modules.parklot.viewmodel;

import app.holder3.OptionalValue;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.RxUtils;

import app.session2.UserManager;
import rx.RxErrorTransformer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

import com.lordavo.mobile.modules.parklot.bean.PayOrderBean;

public class PaymentOrderViewModel extends BaseViewModel {

    public SingleLiveData<OptionalValue<List<PayOrderBean>>> pageLiveData = new SingleLiveData<>();
    /**
     * Zero until the first success, so loadNextPage before any load asks for page 1, which also
     * clears the list.
     */
    public int pageIndex = 0;
    public Disposable loadDisposable;
    /**
     * The accumulated list; the callback parameter orders2 holds only the newly returned page.
     */
    public final List<PayOrderBean> orders = new ArrayList<>();

    public PaymentOrderViewModel(@NonNull Application application) {
        super(application);
    }

    public SingleLiveData<OptionalValue<List<PayOrderBean>>> getPageLiveData() {
        return pageLiveData;
    }

    public final void loadPage(final int page) {
        disposeIfActive(loadDisposable);

        loadDisposable = api.fetchOrderPayList(BSHConfig.getAppId(), UserManager.getInstance().getUserName(), page, 15)
                .compose(RxUtils.flowableIoToMain())
                .compose(RxErrorTransformer.<List<PayOrderBean>>errorHandler())
                .singleOrError()
                .subscribe(new BiConsumer<List<PayOrderBean>, Throwable>() {
                    @Override
                    public void accept(List<PayOrderBean> orders2, Throwable throwable) {
                        if (throwable == null) {
                            pageIndex = page;

                            if (page == 1) {
                                orders.clear();
                            }

                            orders.addAll(orders2);

                            OptionalValue<List<PayOrderBean>> value =
                                    new OptionalValue<>(AppUtils.getListSize(orders2) == 15, orders);
                            getPageLiveData().setValue(value);
                            getLoaded().setValue(true);
                        } else {
                            getLoaded().setValue(false);

                            handleError(throwable);
                        }
                    }
                });
    }

    public void loadFirstPage() {
        loadPage(1);
    }

    public void loadNextPage() {
        loadPage(pageIndex + 1);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposeIfActive(loadDisposable);
    }
}
