/*
 * Turns each call on a wrapped service object into an Observable that may first fetch an access
 * token and then calls the real method on the io scheduler. The first call made through any
 * ProxyHandler goes through refreshTokenWhenTokenInvalid; later calls start from a single
 * placeholder item. A successful refresh sets mIsTokenNeedRefresh, and updateMethodToken then
 * rewrites the token arguments before the target method runs. If the stream fails with
 * TokenInvalidException, retryWhen fetches a token again and resubscribes, so argument replacement
 * and the target call run again. Refresh attempts are capped by a static counter that all
 * instances share under LOCK.
 */
package com.jalnelix.sdk.core.net.proxy;

import android.text.TextUtils;


import com.jalnelix.sdk.Contants;
import com.jalnelix.sdk.TokenManager;
import com.jalnelix.sdk.core.JalnelixSDKManager;
import com.jalnelix.sdk.core.TokenCheckTimer;
import com.jalnelix.sdk.core.exception.ApiException;
import com.jalnelix.sdk.core.exception.TokenInvalidException;
import com.jalnelix.sdk.core.net.HttpManager;
import com.jalnelix.sdk.modelv2.TokenInfoData;

import logging.AppLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import retrofit2.http.Field;
import retrofit2.http.Query;

import util.RxUtils;

/**
 * 动态代理类
 * 无感刷新Token，用户无须关注Token。在Token失效后，动态代理请求刷新Token接口，对业务接口的参数Token进行替换，并且重新
 * 发起请求
 */

@Deprecated
public class ProxyHandler implements InvocationHandler {
    /**
     * Log tag, also emitted as the placeholder item at 123 so that the flatMap runs once when no
     * refresh is needed.
     */
    private static final String TAG = "Token_Proxy";
    private Object mProxyObject;
    /**
     * Per instance: the refresh consumer sets it, and updateMethodToken clears it once it has
     * scanned the arguments.
     */
    private boolean mIsTokenNeedRefresh;
    private HttpManager mHttpManager;

    private static final String TOKEN = "token";
    /**
     * Static, so one lock spans every instance, but it only covers the counter check and increment
     * in refreshTokenWhenTokenInvalid.
     */
    private static final Object LOCK = new Object();
    /**
     * With the counter starting at 0, calls that see 0, 1 and 2 get a token request, so three
     * refreshes are allowed; the fourth call gets the error at 80.
     */
    private static final int REFRESH_TOKEN_VALID_TIME = 3;
    /**
     * Static and shared by all instances; in this code it is only incremented, never lowered.
     */
    public static int sRetryTokenCount = 0;
    /**
     * Cleared by the first invoke, so only the first proxied call in the process starts with a
     * token fetch.
     */
    public static boolean sFirstRequestApi = true;

    /**
     * proxyObject is the real implementation that method.invoke targets; httpManager supplies the
     * API used for token requests.
     */
    public ProxyHandler(Object proxyObject, HttpManager httpManager) {
        mProxyObject = proxyObject;
        mHttpManager = httpManager;
    }

    /**
     * The counter rises when this method is called, not when the returned Observable is
     * subscribed, so building the chain in invoke uses up an attempt even if it never runs.
     */
    private Observable<?> refreshTokenWhenTokenInvalid() {
        synchronized (LOCK) {
            if (sRetryTokenCount < REFRESH_TOKEN_VALID_TIME) {
                ++sRetryTokenCount;
                return mHttpManager.getApi().getAccessToken(JalnelixSDKManager.getAppId(), JalnelixSDKManager
                        .getAppSecret(), Contants.getPackageName()).compose(RxUtils.ioToMainTransformer()).compose
                        (RxUtils.responseTransformer()).doOnNext(new Consumer<TokenInfoData>() {
                    @Override
                    public void accept(@NonNull TokenInfoData accessTokenInfo) throws Exception {
                        // Only a non-null response with getExpiresIn() greater than 0 stores the
                        // token, starts the check timer and flags the next call for token
                        // replacement; any other response is passed on unchanged.
                        if (null != accessTokenInfo && accessTokenInfo.getExpiresIn() > 0) {
                            mIsTokenNeedRefresh = true;
                            TokenManager.getInstance().saveToken(accessTokenInfo);
                            TokenCheckTimer.getInstance().start(accessTokenInfo.getExpiresIn());
                            AppLog.log(TAG, accessTokenInfo.toString());
                        }
                    }
                });
            }
            // Returned once the counter has reached REFRESH_TOKEN_VALID_TIME; inside retryWhen
            // this error ends the stream with code 1000.
            return Observable.error(new ApiException("服务器异常！", 1000));
        }
    }

    /**
     * Overwrites, in place, each argument whose parameter carries a Query or Field annotation with the
     * value "token", using the stored token. Does nothing unless a refresh set the flag or when
     * the stored token is empty; in both cases the flag stays as it was.
     */
    private void updateMethodToken(Method method, Object[] args) {
        if (!mIsTokenNeedRefresh) {
            return;
        }
        if (TextUtils.isEmpty(TokenManager.getInstance().getToken().getToken())) {
            return;
        }
        // Entry i holds the annotations of parameter i, so args[i] is the matching argument; a
        // method with no parameters gives an empty array, so a null args is never indexed.
        Annotation[][] annotations = method.getParameterAnnotations();
        if (null != annotations && annotations.length > 0) {
            for (int i = 0; i < annotations.length; i++) {
                Annotation[] innerAnnotations = annotations[i];
                for (Annotation annotation : innerAnnotations) {
                    if (annotation instanceof Query) {
                        if (TOKEN.equals(((Query) annotation).value())) {
                            args[i] = TokenManager.getInstance().getToken().getToken();
                        }
                    } else if (annotation instanceof Field) {
                        if (TOKEN.equals(((Field) annotation).value())) {
                            args[i] = TokenManager.getInstance().getToken().getToken();
                        }
                    }
                }
            }
        }
        // Cleared only after the rewrite; args is changed in place, so a retry reuses the already
        // replaced array.
        mIsTokenNeedRefresh = false;
    }

    /**
     * The returned Observable becomes the proxied method's result, so every proxied method must
     * declare a return type that an Observable can be assigned to.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Observable<?> observable;
        if (sFirstRequestApi) {
            sFirstRequestApi = false;
            observable = refreshTokenWhenTokenInvalid();
        } else {
            // Any single item works here; flatMap ignores its value.
            observable = Observable.just(TAG);
        }
        // observeOn moves the reflective call below onto the io scheduler, whatever thread the
        // token or placeholder item arrives on.
        return observable.observeOn(Schedulers.io()).flatMap(new Function<Object, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(@NonNull Object o) throws Exception {
                ObservableSource observableSource = null;
                try {
                    if (mIsTokenNeedRefresh) {
                        updateMethodToken(method, args);
                    }
                    // An InvocationTargetException wraps whatever the target threw. In either
                    // catch the trace is printed and null is returned, and RxJava 2's flatMap then
                    // reports a NullPointerException on the stream.
                    observableSource = (ObservableSource) method.invoke(mProxyObject, args);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                return observableSource;
            }
        }).subscribeOn(Schedulers.io()).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        if (throwable instanceof TokenInvalidException) {
                            // An item from the refresh makes retryWhen resubscribe the whole
                            // chain; an error from it, such as the capped ApiException, ends the
                            // stream.
                            return refreshTokenWhenTokenInvalid();
                        }
                        // Errors other than an invalid token are passed on, so the call fails
                        // without a retry.
                        return Observable.error(throwable);
                    }
                });
            }
        });
    }
}
