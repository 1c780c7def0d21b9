/*
 * Runs a background RxJava interval that checks whether the stored token is no longer valid and,
 * if so, asks JalnelixAPIManager for a new access token. The timer is a process-wide singleton
 * whose current subscription lives in the static mDisposable. start cancels any previous timer
 * before subscribing, and stop disposes it.
 */
package com.jalnelix.sdk.core;

import com.jalnelix.sdk.TokenManager;
import com.jalnelix.sdk.core.exception.CustomerThrowable;

import logging.AppLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TokenCheckTimer {
    private static final String TAG = "TokenCheckTimer";
    private static Disposable mDisposable = null;

    private TokenCheckTimer() {
    }

    private static TokenCheckTimer sTokenCheckTimer = null;

    public static TokenCheckTimer getInstance() {
        if (sTokenCheckTimer == null) {
            synchronized (TokenCheckTimer.class) {
                if (sTokenCheckTimer == null) {
                    sTokenCheckTimer = new TokenCheckTimer();
                }
            }
        }
        return sTokenCheckTimer;
    }

    public void start(long timeout) {
        // Disposing first means a repeated start replaces the running timer instead of adding a
        // second one.
        stop();

        // timeout is in seconds. The first check and each later one come timeout - 2 seconds
        // apart, so 60 gives a check every 58 seconds.
        AppLog.d(TAG, "====token 检查定时器启动======");
        //计时器，定时检查
        Observable.interval(timeout - 2, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that stop, or the next start, can cancel this subscription.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // A refresh is requested only when a token exists and is no longer valid;
                        // with no token, nothing is sent.
                        if (TokenManager.getInstance().getToken() != null && !TokenManager.getInstance().isTokenValid()) {
                            JalnelixAPIManager apiManager = (JalnelixAPIManager) JalnelixSDKManager.getJalnelixAPIManager();
                            apiManager.getAccessToke(new JalnelixAPICallBack<String>() {
                                // The returned token is not used here.
                                @Override
                                public void onResponse(String token) {

                                }

                                @Override
                                public void onFailure(CustomerThrowable t) {
                                    AppLog.e(TAG, "refreshAccessToke error. code:" + t.getCode());
                                }
                            });
                        }
                    }

                    // An error ends the interval, so checks stop until start is called again.
                    @Override
                    public void onError(Throwable e) {
                        AppLog.i(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void stop() {
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            AppLog.d(TAG, "====token 检查定时器取消======");
        }
    }

}
