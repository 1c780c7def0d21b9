/*
 * Checked exception for ad failures. It carries an optional RxLifecycleUtils error object, which
 * is null when built with no arguments or from a cause, plus a settable timestamp.
 */
package com.talnobex.insightvision.openadsdk.request.exception;

import ad.render.RxLifecycleUtils;

/**
 * 广告异常
 */
public class AdException extends Exception{
    public final RxLifecycleUtils errorInfo;
    public long timeMillis;

    public AdException() {
        super();
        errorInfo = null;
    }

    public AdException(RxLifecycleUtils errorInfo) {
        super();
        this.errorInfo = errorInfo;
    }

    public AdException(Throwable t){
        super(t);
        this.errorInfo = null;
    }

    public void setTimeMillis(long t){
        this.timeMillis = t;
    }
}
