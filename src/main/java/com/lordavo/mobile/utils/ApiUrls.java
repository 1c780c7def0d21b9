package com.lordavo.mobile.utils;

import abnormal.AbnormalViewHost;
import app.error.ErrorMapper;
import com.lordavo.mobile.mvp.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * What a screen shows when a request fails; the failure then goes on to the subscriber.
 */
public abstract class ApiUrls {

    /**
     * An empty list shows its error view.
     */
    public static <T> Function<Throwable, ObservableSource<T>> handleError(final AbnormalViewHost host) {
        return new Function<Throwable, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(Throwable throwable) {
                if (host != null && host.isEmpty()) {
                    host.showErrorView();
                }
                return Observable.error(throwable);
            }
        };
    }

    /**
     * The screen stops loading and shows the error's text, and its error view when it is empty.
     */
    public static <T> Function<Throwable, SingleSource<T>> createErrorHandler(final BaseView view) {
        return new Function<Throwable, SingleSource<T>>() {
            @Override
            public SingleSource<T> apply(Throwable throwable) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(ErrorMapper.toCustomException(throwable).getMessage());
                    if (view.isEmpty()) {
                        view.showErrorView();
                    }
                }
                return Single.error(throwable);
            }
        };
    }
}
