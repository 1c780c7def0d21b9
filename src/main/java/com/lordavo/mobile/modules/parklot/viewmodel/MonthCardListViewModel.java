/*
 * Loads the user's monthly cards fifteen at a time and keeps every loaded page in one cards list,
 * published with a has-more flag through listLiveData. refresh starts over at page 1, and
 * loadNextPage asks for the page after the last one that succeeded. Each new load cancels the one
 * still running.
 */
package com.lordavo.mobile.modules.parklot.viewmodel;

import app.holder3.OptionalValue;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.modules.parklot.bean.MonthCardBean;
import app.session2.UserManager;
import rx.RxErrorTransformer;

import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.RxUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

public class MonthCardListViewModel extends BaseViewModel {

    public SingleLiveData<OptionalValue<List<MonthCardBean>>> listLiveData = new SingleLiveData<>();
    /**
     * Set by refresh to ignore repeated refreshes while page 1 is loading. It is cleared when page
     * 1 answers or when another page is requested.
     */
    public boolean loading2 = false;
    public int pageIndex = 0;

    public Disposable loadDisposable;
    public final List<MonthCardBean> cards = new ArrayList<>();

    public MonthCardListViewModel(@NonNull Application application) {
        super(application);
    }

    public SingleLiveData<OptionalValue<List<MonthCardBean>>> getListLiveData() {
        return listLiveData;
    }

    public final void loadPage(final int page) {
        disposeIfActive(loadDisposable);
        // Requesting another page disposes an unfinished refresh, whose callback then never runs,
        // so the flag is released here instead.
        if (page != 1) {
            loading2 = false;
        }

        loadDisposable = api.fetchMonthlyCards(UserManager.getInstance().getUserName(), page, 15)
                .compose(RxUtils.flowableIoToMain())
                .compose(RxErrorTransformer.<List<MonthCardBean>>errorHandler())
                .singleOrError()
                .subscribe(new BiConsumer<List<MonthCardBean>, Throwable>() {
                    @Override
                    public void accept(List<MonthCardBean> records, Throwable throwable) {
                        if (page == 1) {
                            loading2 = false;
                        }

                        if (throwable == null) {
                            // Only a success moves pageIndex, so after a failed page loadNextPage
                            // asks for that same page again.
                            pageIndex = page;

                            if (page == 1) {
                                cards.clear();
                            }

                            cards.addAll(records);

                            // Has-more is true when the page came back full: 15 records gives
                            // true, 9 gives false. The same cards list instance is sent every
                            // time.
                            OptionalValue<List<MonthCardBean>> value = new OptionalValue<>(AppUtils.getListSize(records) == 15, cards);
                            getListLiveData().setValue(value);
                            getLoaded().setValue(true);
                        } else {
                            getLoaded().setValue(false);

                            handleError(throwable);
                        }
                    }
                });
    }

    public void refresh() {
        if (loading2) {
            return;
        }
        loading2 = true;
        loadPage(1);
    }

    public void loadNextPage() {
        loadPage(pageIndex + 1);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }
}
