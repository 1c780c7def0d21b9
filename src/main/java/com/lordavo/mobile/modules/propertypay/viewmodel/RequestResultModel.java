/*
 * Pools small result flag holders for list requests: obtainSuccess and obtainLoadMore take an
 * instance from a shared pool of up to three, or create one, and set success. recycle clears
 * loadMore and success and hands the instance back to the pool.
 */
package com.lordavo.mobile.modules.propertypay.viewmodel;

import androidx.core.util.Pools;

import com.lordavo.mobile.common.Recyclable;

public class RequestResultModel implements Recyclable {

    /**
     * The androidx SimplePool returns null when empty, which is why both factories fall back to
     * new. Its release throws IllegalStateException if the instance is already pooled, so recycle
     * must not be called twice.
     */
    public static Pools.SimplePool<RequestResultModel> POOL = new Pools.SimplePool<>(3);

    public static RequestResultModel obtainSuccess() {
        RequestResultModel model = POOL.acquire();
        if (model == null) {
            model = new RequestResultModel();
        }
        model.success = true;
        return model;
    }

    /**
     * Only sets success to false. loadMore is left as found, which is false for a new instance and
     * for one reset by recycle.
     */
    public static RequestResultModel obtainLoadMore() {
        RequestResultModel model = POOL.acquire();
        if (model == null) {
            model = new RequestResultModel();
        }
        model.success = false;
        return model;
    }

    public boolean loadMore;
    public boolean success;
    public boolean allowRetry = true;

    /**
     * Once three instances are held, release returns false and this instance is simply dropped;
     * allowRetry is not reset here.
     */
    @Override
    public void recycle() {
        loadMore = false;
        success = false;
        POOL.release(this);
    }

    @Override
    public String toString() {
        return "RequestResultModel{" +
                "loadMore=" + loadMore +
                ", success=" + success +
                '}';
    }
}
