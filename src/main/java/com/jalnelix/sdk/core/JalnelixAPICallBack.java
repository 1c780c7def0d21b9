/*
 * Two-way result callback: a typed result on success, or a CustomerThrowable.
 */
package com.jalnelix.sdk.core;

import com.jalnelix.sdk.core.exception.CustomerThrowable;

/**
 * SDK 接口回调
 */
public interface JalnelixAPICallBack<T> {

    void onResponse(T result);

    void onFailure(CustomerThrowable throwable);
}
