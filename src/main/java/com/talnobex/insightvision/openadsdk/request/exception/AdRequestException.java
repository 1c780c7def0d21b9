/*
 * Request-failure subtype of AdException whose only constructor passes an RxLifecycleUtils error
 * object up.
 */
package com.talnobex.insightvision.openadsdk.request.exception;

import ad.render.RxLifecycleUtils;

/**
 * 广告请求异常
 */
public class AdRequestException extends AdException{

    public AdRequestException(RxLifecycleUtils errorInfo) {
        super(errorInfo);
    }
}
