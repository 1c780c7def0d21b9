/*
 * Adapts RxJava streams of IHttpResponse into streams of their payload, for Flowable, Observable
 * and Single sources. Each response transformer flat-maps a successful response to its data and
 * every other case to an error. Further transformers move subscription to the io scheduler and
 * delivery to the Android main thread, and a shared no-op Consumer serves subscribers that ignore
 * results. Callers plug these in with compose, so the server's success flag and code become
 * ordinary onNext and onError paths.
 */
package com.lordavo.mobile.utils;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.data.R;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.IHttpResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public abstract class RxUtils {

    /**
     * Null or already disposed handles are ignored, so this can be called repeatedly from teardown
     * code.
     */
    public static void dispose(Disposable disposable) {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> FlowableTransformer<IHttpResponse<T>, T> handleFlowableResponse() {
        return new FlowableTransformer<IHttpResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<IHttpResponse<T>> upstream) {
                // flatMap lets each response become either one value or an error without changing
                // the stream type.
                return upstream.flatMap(new Function<IHttpResponse<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(IHttpResponse<T> response) {
                        if (null != response) {
                            if (response.isSuccessful()) {
                                return Flowable.just(response.getData());
                            }
                            // A failed response becomes a BshCustomException carrying the server
                            // message, the response itself and its code, so subscribers can branch
                            // on the code.
                            BshCustomException exception = new BshCustomException(
                                    new Exception(response.getMessage()), response);
                            exception.setCode(response.getCode());
                            return Flowable.error(exception);
                        }
                        // A null response has no code or message, so a generic error with the
                        // app's localized unknown-error text is used; this reads the application's
                        // resources when the error is emitted.
                        return Flowable.error(new Exception(BaseApplication.getRealApplication().getResources().getString(R.string.common_error_unknown)));
                    }
                });
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<IHttpResponse<T>, T> handleObservableResponse() {
        return new ObservableTransformer<IHttpResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<IHttpResponse<T>> upstream) {
                return upstream.flatMap(new Function<IHttpResponse<T>, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(IHttpResponse<T> response) {
                        if (null != response) {
                            T data = response.getData();
                            if (response.isSuccessful()) {
                                // Unlike the Flowable and Single variants, this one turns a
                                // successful response with null data into an explicit error.
                                if (null == data) {
                                    return Observable.error(new Exception("服务端返回数据为空"));
                                }
                                return Observable.just(data);
                            }
                            BshCustomException exception = new BshCustomException(
                                    new Exception(response.getMessage()), response);
                            exception.setCode(response.getCode());
                            return Observable.error(exception);
                        }
                        return Observable.error(new Exception(BaseApplication.getRealApplication().getResources().getString(R.string.common_error_unknown)));
                    }
                });
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static <T> SingleTransformer<IHttpResponse<T>, T> handleSingleResponse() {
        return new SingleTransformer<IHttpResponse<T>, T>() {
            @Override
            public SingleSource<T> apply(Single<IHttpResponse<T>> upstream) {
                return upstream.flatMap(new Function<IHttpResponse<T>, SingleSource<T>>() {
                    @Override
                    public SingleSource<T> apply(IHttpResponse<T> response) {
                        if (null != response) {
                            // A successful response emits getData() as returned, with no null
                            // check here.
                            if (response.isSuccessful()) {
                                return Single.just(response.getData());
                            }
                            BshCustomException exception = new BshCustomException(
                                    new Exception(response.getMessage()), response);
                            exception.setCode(response.getCode());
                            return Single.error(exception);
                        }
                        return Single.error(new Exception(BaseApplication.getRealApplication().getResources().getString(R.string.common_error_unknown)));
                    }
                });
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static SingleTransformer<IHttpResponse, Object> handleSingleAnyResponse() {
        return new SingleTransformer<IHttpResponse, Object>() {
            @Override
            public SingleSource apply(Single<IHttpResponse> upstream) {
                return upstream.flatMap(new Function<IHttpResponse, SingleSource<?>>() {
                    @Override
                    public SingleSource<?> apply(IHttpResponse response) {
                        if (null != response) {
                            if (response.isSuccessful()) {
                                return Single.just(response.getData());
                            }
                            BshCustomException exception = new BshCustomException(
                                    new Exception(response.getMessage()), response);
                            exception.setCode(response.getCode());
                            return Single.error(exception);
                        }
                        return Single.error(new Exception(BaseApplication.getRealApplication().getResources().getString(R.string.common_error_unknown)));
                    }
                });
            }
        };
    }

    public static <T> ObservableTransformer<T, T> observableIoToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn and unsubscribeOn put the upstream work and its disposal on the io
                // pool, while observeOn hands every emission and terminal event to the main thread
                // for UI updates.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> FlowableTransformer<T, T> flowableIoToMain() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                // Same scheduling as observableIoToMain, for backpressured Flowable sources.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Raw-typed so one instance can be returned for any T.
     */
    public static final EmptyConsumer emptyConsumer = new EmptyConsumer<>();

    /**
     * The unchecked conversion holds for every T because accept never reads its argument.
     */
    public static <T> Consumer<T> getEmptyConsumer() {
        return emptyConsumer;
    }

    public static class EmptyConsumer<T> implements Consumer<T> {
        @Override
        public void accept(T t) {
        }
    }
}
