/*
 * Base RxJava Observer that turns any request error into a CustomerThrowable and passes it to an
 * overridable onError overload. It keeps the Disposable so the request can be cancelled.
 * Subclasses override onNext and onError(CustomerThrowable); the defaults do nothing.
 */
package com.jalnelix.sdk.core;

import com.jalnelix.sdk.core.exception.ApiException;
import com.jalnelix.sdk.core.exception.CustomerThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求订阅者：把请求错误统一转成 CustomerThrowable 回调
 */
public class NetworkSubscriber<T> implements Observer<T> {

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        CustomerThrowable throwable;
        // A CustomerThrowable passes through unchanged, an ApiException keeps its server code and
        // message, and anything else gets code 1000 with its own message.
        if (e instanceof CustomerThrowable) {
            throwable = (CustomerThrowable) e;
        } else if (e instanceof ApiException) {
            throwable = new CustomerThrowable(e, ((ApiException) e).getCode(), e.getMessage());
        } else {
            throwable = new CustomerThrowable(e, 1000);
        }
        // The argument's static type is CustomerThrowable, so this call selects the overload
        // rather than recursing into onError(Throwable).
        onError(throwable);
    }

    public void onError(CustomerThrowable throwable) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onComplete() {
    }

    /**
     * 取消请求
     */
    public void cancel() {
        // disposable is null until onSubscribe runs, so cancelling before then does nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
