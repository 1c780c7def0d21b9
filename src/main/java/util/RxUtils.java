/*
 * RxJava helpers for responses wrapped in DDHttpResponse. Factory methods return transformers that
 * unwrap a response into its payload, a PageList or the fixed string "success", and that turn a
 * failed or null response into an ApiException. A further transformer moves subscription to the io
 * scheduler and delivery to the Android main thread. Every transformer implements both
 * FlowableTransformer and ObservableTransformer, so one instance can go to compose on either type.
 * Payloads are re-emitted through flowableOf or observableOf rather than just.
 */
package util;

import com.jalnelix.sdk.core.exception.ApiException;
import com.jalnelix.sdk.model2.DDHttpResponse;
import com.jalnelix.sdk.model2.DDResponseList;
import com.jalnelix.sdk.modelv2.PageList;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public abstract class RxUtils {

    /**
     * 任意对象转换成一个Flowable
     */
    public static Flowable toFlowable(Object value) {
        // Returns a raw Flowable, so the typed transformers can return it for any T with only an
        // unchecked conversion.
        return RxUtils.flowableOf(value);
    }

    /**
     * 任意对象转换成一个Observable
     */
    public static Observable toObservable(Object value) {
        return RxUtils.observableOf(value);
    }

    /**
     * just()的实现，则基于 Flowable,可用于异常处理情况
     * @param value 任意对象
     * @param <T>   原始类型对象
     */
    public static <T> Flowable<T> flowableOf(final T value) {
        // Unlike Flowable.just, a null value does not throw at assembly; RxJava's create emitter
        // rejects null and sends a NullPointerException through onError instead. Each subscriber
        // gets its own emission of the same captured value, and BUFFER holds that single item
        // until it is requested.
        return Flowable.create(new FlowableOnSubscribe<T>() {

            @Override
            public void subscribe(FlowableEmitter<T> emitter) {
                // Anything thrown while emitting is routed to onError instead of escaping
                // subscribe.
                try {
                    //这里包含的是创建Flowable时传入的数据value
                    emitter.onNext(value);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     *  just()的实现，则基于 Observable,可用于异常处理情况
     * @param value 任意对象参数
     * @param <T>   原始类型对象
     */
    public static <T> Observable<T> observableOf(final T value) {
        // Observable twin of flowableOf, with the same null and exception handling; Observable has
        // no backpressure, so no strategy is given.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter){
                try {
                    emitter.onNext(value);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Each factory call builds a new, stateless transformer instance.
     */
    public static <T> ResponseTransformer<T> responseTransformer(){
        return new ResponseTransformer<>();
    }

    public static <T> PageListTransformer<T> pageListTransformer() {
        return new PageListTransformer<>();
    }

    public static SuccessTransformer successTransformer() {
        return new SuccessTransformer();
    }

    public static <T> IoMainTransformer<T> ioToMainTransformer() {
        return new IoMainTransformer<>();
    }

    /**
     * Discards the payload. A successful response becomes "success", a failed one becomes an
     * ApiException carrying its message and code, and a null one becomes an ApiException with a
     * fixed message.
     */
    public static class SuccessTransformer implements FlowableTransformer<DDHttpResponse, String>,
            ObservableTransformer<DDHttpResponse, String> {

        @Override
        public Publisher<String> apply(Flowable<DDHttpResponse> upstream) {
            // flatMap turns each response into a one-item stream or an error stream, and the first
            // error ends the whole upstream.
            return upstream.flatMap(new Function<DDHttpResponse, Flowable<String>>() {
                @Override
                public Flowable<String> apply(DDHttpResponse baseResponse) {
                    if (baseResponse != null) {
                        if (baseResponse.isSuccess()) {
                            return Flowable.just("success");
                        } else {
                            return Flowable.error(new ApiException(baseResponse.getMsg(), baseResponse.getCode()));
                        }
                    } else {
                        return Flowable.error(new ApiException("服务器返回error"));
                    }
                }
            });
        }

        /**
         * Observable overload with the same three branches as the Flowable one.
         */
        @Override
        public ObservableSource<String> apply(Observable<DDHttpResponse> upstream) {
            return upstream.flatMap(new Function<DDHttpResponse, Observable<String>>() {
                @Override
                public Observable<String> apply(DDHttpResponse baseResponse) {
                    if (baseResponse != null) {
                        if (baseResponse.isSuccess()) {
                            return Observable.just("success");
                        } else {
                            return Observable.error(new ApiException(baseResponse.getMsg(), baseResponse.getCode()));
                        }
                    } else {
                        return Observable.error(new ApiException("服务器返回error"));
                    }
                }
            });
        }
    }

    /**
     * Emits getObject of a successful response; failed and null responses become ApiExceptions, as
     * in SuccessTransformer. A successful response with a null payload ends in a
     * NullPointerException from flowableOf or observableOf, not an ApiException.
     */
    public static class ResponseTransformer<T> implements FlowableTransformer<DDHttpResponse<T>, T>,
            ObservableTransformer<DDHttpResponse<T>, T> {
        @Override
        public Publisher<T> apply(Flowable<DDHttpResponse<T>> upstream) {
            return upstream.flatMap(new Function<DDHttpResponse<T>, Flowable<T>>() {
                @Override
                public Flowable<T> apply(DDHttpResponse<T> baseResponse) {
                    if (baseResponse != null) {
                        if (baseResponse.isSuccess()) {
                            return toFlowable(baseResponse.getObject());
                        } else {
                            return Flowable.error(new ApiException(baseResponse.getMsg(), baseResponse.getCode()));
                        }
                    } else {
                        return Flowable.error(new ApiException("服务器返回error"));
                    }
                }
            });
        }

        /**
         * Observable overload with the same branches as the Flowable one.
         */
        @Override
        public ObservableSource<T> apply(Observable<DDHttpResponse<T>> upstream) {
            return upstream.flatMap(new Function<DDHttpResponse<T>, ObservableSource<T>>() {
                @Override
                public ObservableSource<T> apply(DDHttpResponse<T> baseResponse) {
                    if (baseResponse != null) {
                        if (baseResponse.isSuccess()) {
                            return toObservable(baseResponse.getObject());
                        } else {
                            return Observable.error(new ApiException(baseResponse.getMsg(), baseResponse.getCode()));
                        }
                    } else {
                        return Observable.error(new ApiException("服务器返回error"));
                    }
                }
            });
        }
    }

    /**
     * Subscription and disposal both run on the io scheduler, while items, errors and completion
     * are delivered on the Android main thread.
     */
    public static class IoMainTransformer<T> implements FlowableTransformer<T, T>, ObservableTransformer<T, T> {
        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // Same scheduling as the Flowable overload.
            return upstream
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Converts a successful DDResponseList payload with toPageList. Unlike ResponseTransformer,
     * this one checks for a null payload up front.
     */
    public static class PageListTransformer<T> implements FlowableTransformer<DDHttpResponse<DDResponseList<T>>, PageList<T>>,
            ObservableTransformer<DDHttpResponse<DDResponseList<T>>, PageList<T>> {

        @Override
        public Publisher<PageList<T>> apply(Flowable<DDHttpResponse<DDResponseList<T>>> upstream) {
            return upstream.flatMap(new Function<DDHttpResponse<DDResponseList<T>>, Flowable<PageList<T>>>() {
                @Override
                public Flowable<PageList<T>> apply(DDHttpResponse<DDResponseList<T>> baseResponse) {
                    if (baseResponse != null) {
                        // Both conditions are required: success with a list gives one PageList
                        // item, but success with a null payload falls into the else branch and
                        // yields ApiException(getMsg(), getCode()) built from that successful
                        // response.
                        if (baseResponse.isSuccess() && baseResponse.getObject() != null) {
                            return toFlowable(baseResponse.getObject().toPageList());
                        } else {
                            return Flowable.error(new ApiException(baseResponse.getMsg(), baseResponse.getCode()));
                        }
                    } else {
                        return Flowable.error(new ApiException("服务器返回error"));
                    }
                }
            });
        }

        /**
         * Observable overload with the same branches as the Flowable one.
         */
        @Override
        public ObservableSource<PageList<T>> apply(Observable<DDHttpResponse<DDResponseList<T>>> upstream) {
            return upstream.flatMap(new Function<DDHttpResponse<DDResponseList<T>>, ObservableSource<PageList<T>>>() {
                @Override
                public ObservableSource<PageList<T>> apply(DDHttpResponse<DDResponseList<T>> baseResponse) {
                    if (baseResponse != null) {
                        if (baseResponse.isSuccess() && baseResponse.getObject() != null) {
                            return toObservable(baseResponse.getObject().toPageList());
                        } else {
                            return Observable.error(new ApiException(baseResponse.getMsg(), baseResponse.getCode()));
                        }
                    } else {
                        return Observable.error(new ApiException("服务器返回error"));
                    }
                }
            });
        }
    }
}
