package com.lordavo.mobile.utils;

import org.reactivestreams.Publisher;

import app.circle.dynamic.DetailView;
import app.error.ErrorMapper;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/** What a failed load does before its error reaches the screen: the progress goes, the error is the app's. */
public final class ErrorFallbacks {
    private ErrorFallbacks() {
    }

    public static <T> Function<Throwable, Publisher<T>> createFallback(DetailView view) {
        return throwable -> {
            if (view != null) {
                view.hideProgress();
            }
            return Flowable.error(ErrorMapper.toCustomException(throwable));
        };
    }
}
