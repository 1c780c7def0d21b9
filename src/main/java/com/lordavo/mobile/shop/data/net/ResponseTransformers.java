/*
 * Unwraps BShopHttpResponse envelopes in RxJava chains applied with compose: each variant runs
 * checkResponse on every envelope and emits its data. Any code other than 200 or 426 fails with a
 * CustomException carrying the server's code and message. A 426 code clears the stored session
 * through NetServiceManager and raises SessionIdInvalidException. Only the Single variant
 * resubscribes on that error; it does so once, which reissues the request so the client's hook
 * logs in again.
 */
package com.lordavo.mobile.shop.data.net;

import app.search.NullGuard;

import com.lordavo.mobile.shop.data.exception.CustomException;
import com.lordavo.mobile.shop.data.exception.SessionIdInvalidException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public abstract class ResponseTransformers {

    public static <T> ResponseTransformer<T> responseTransformer() {
        return new ResponseTransformer<>();
    }

    public static class ResponseTransformer<T>
            implements SingleTransformer<BShopHttpResponse<T>, T>,
            FlowableTransformer<BShopHttpResponse<T>, T>,
            ObservableTransformer<BShopHttpResponse<T>, T>,
            CompletableTransformer {

        /**
         * Code 200 passes; code 426 drops the session so that the retry logs in again; any other
         * code fails with the server's message.
         */
        public static void checkResponse(BShopHttpResponse<?> response) throws Exception {
            NullGuard.check(response);
            if (response.getCode() == 426) {
                NetServiceManager.getInstance().setLoggedOut(false);
                throw new SessionIdInvalidException();
            }
            if (response.getCode() != 200) {
                throw new CustomException(response.getMsg(), response.getCode());
            }
        }

        /**
         * An exact type test; a SessionIdInvalidException wrapped inside another exception does
         * not match.
         */
        public static boolean isSessionInvalid(Throwable throwable) {
            return throwable instanceof SessionIdInvalidException;
        }

        @Override
        public Publisher<T> apply(Flowable<BShopHttpResponse<T>> upstream) {
            return upstream.flatMap(new Function<BShopHttpResponse<T>, Publisher<T>>() {
                @Override
                public Publisher<T> apply(BShopHttpResponse<T> response) throws Exception {
                    checkResponse(response);
                    // Flowable.just rejects null, so an envelope that passes the check but carries
                    // no data fails with NullPointerException; the Observable variant behaves the
                    // same.
                    return Flowable.just(response.getData());
                }
            });
        }

        @Override
        public ObservableSource<T> apply(Observable<BShopHttpResponse<T>> upstream) {
            return upstream.flatMap(new Function<BShopHttpResponse<T>, ObservableSource<T>>() {
                @Override
                public ObservableSource<T> apply(BShopHttpResponse<T> response) throws Exception {
                    checkResponse(response);
                    return Observable.just(response.getData());
                }
            });
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            // A Completable carries no envelope, so it is passed through unchanged.
            return upstream;
        }

        @Override
        public SingleSource<T> apply(Single<BShopHttpResponse<T>> upstream) {
            return upstream.flatMap(new Function<BShopHttpResponse<T>, SingleSource<T>>() {

                public boolean retryOnError = true;

                @Override
                public SingleSource<T> apply(BShopHttpResponse<T> response) throws Exception {
                    checkResponse(response);
                    return Single.just(response.getData());
                }
            // retry once when the session id turned out to be invalid
            }).retry(1, ResponseTransformer::isSessionInvalid);
        }
    }

}
