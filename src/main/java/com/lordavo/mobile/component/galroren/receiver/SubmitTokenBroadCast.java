/*
 * Retries push startup for a logged-in user once the network comes back. Work starts only when the
 * broadcast is a connectivity change, the ROM factory is not OTHER and PushManager is not bound.
 * If an active network is then available, a shared interval stream ticks at 0, 10 and 20 seconds,
 * and each tick calls startPush unless binding has already happened.
 */
package com.lordavo.mobile.component.galroren.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.common.RomFactory;

import app.session2.UserManager;
import push.PushManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SubmitTokenBroadCast extends BroadcastReceiver {

    /**
     * Created lazily on the first logged-in broadcast and reused afterwards; take(3) caps each
     * subscription at three ticks, and each new subscription starts its own timer from zero.
     */
    public Observable intervalObservable;
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        if (intervalObservable == null) {
            intervalObservable = Observable.interval(0, 10, TimeUnit.SECONDS).take(3);
        }
        boolean isNetworkChanged = intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) &&
                !BSHConfig.getRomFactory().equals(RomFactory.OTHER)
                && !PushManager.getInstance().bound;
        if (isNetworkChanged) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                intervalObservable.subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // A tick that finds push already bound does nothing more; the remaining
                        // ticks still arrive until take(3) ends the stream.
                        if (PushManager.getInstance().bound) {
                            onComplete();
                        } else {
                            PushManager.getInstance().startPush(context);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }
}
