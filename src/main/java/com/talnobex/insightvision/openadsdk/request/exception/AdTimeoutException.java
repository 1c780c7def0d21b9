/*
 * Timeout subtype of AdRequestException, so handlers that catch request failures also catch
 * timeouts.
 */
package com.talnobex.insightvision.openadsdk.request.exception;

import ad.render.RxLifecycleUtils;

/**
 * 广告超时
 */
public class AdTimeoutException extends AdRequestException{
    
    public AdTimeoutException(RxLifecycleUtils errorInfo) {
        super(errorInfo);
    }
}
