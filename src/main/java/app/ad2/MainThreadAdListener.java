/*
 * Wraps an AdEventListener so that each of its four callbacks reaches the wrapped listener on the
 * Android main thread. A call made on the main looper is passed on at once and in order. A call
 * from any other thread is posted through RxAndroid's main-thread scheduler and runs later.
 */
package app.ad2;

import android.os.Looper;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainThreadAdListener implements AdProvider.AdEventListener {

    public AdProvider.AdEventListener listener;

    public MainThreadAdListener(AdProvider.AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        if (isMainThread()) {
            listener.onAdLoaded();
        } else {
            // The method reference binds the current listener when it is created, so reassigning
            // the field afterwards does not redirect an event already queued.
            runOnMainThread(listener::onAdLoaded);
        }
    }

    public final boolean isMainThread() {
        // myLooper is null on a thread without a looper, and null never equals the main looper.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public final void runOnMainThread(Runnable runnable) {
        AndroidSchedulers.mainThread().scheduleDirect(runnable);
    }

    @Override
    public void onAdShow() {
        if (isMainThread()) {
            listener.onAdShow();
        } else {
            runOnMainThread(listener::onAdShow);
        }
    }

    @Override
    public void onAdError() {
        if (isMainThread()) {
            listener.onAdError();
        } else {
            runOnMainThread(listener::onAdError);
        }
    }

    @Override
    public void onAdClose() {
        if (isMainThread()) {
            listener.onAdClose();
        } else {
            runOnMainThread(listener::onAdClose);
        }
    }
}
