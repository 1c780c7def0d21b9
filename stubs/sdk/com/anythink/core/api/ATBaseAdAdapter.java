// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

/** What every custom network adapter is handed: its load and bidding listeners. */
public abstract class ATBaseAdAdapter {
    protected ATCustomLoadListener mLoadListener;
    protected ATBiddingListener mBiddingListener;

    protected void notifyATLoadFail(String code, String msg) {
        if (mLoadListener != null) {
            mLoadListener.onAdLoadError(code, msg);
        }
    }

    protected void postOnMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    protected void releaseLoadResource() {
        mLoadListener = null;
        mBiddingListener = null;
    }
}
