/*
 * Adapts a callback of any result type to a String callback: failures are passed on unchanged, and
 * any successful result is replaced by the fixed text "success".
 */
package com.jalnelix.sdk.core.mapper;

import com.jalnelix.sdk.core.JalnelixAPICallBack;
import com.jalnelix.sdk.core.exception.CustomerThrowable;

public class SuccessStringCallback<T> implements JalnelixAPICallBack<T> {
    private final JalnelixAPICallBack<String> mCallBack;

    public SuccessStringCallback(JalnelixAPICallBack<String> callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onFailure(CustomerThrowable e) {
        // A null wrapped callback turns both paths into no-ops.
        if (mCallBack != null) {
            mCallBack.onFailure(e);
        }
    }

    @Override
    public void onResponse(T data) {
        if (mCallBack != null) {
            mCallBack.onResponse("success");
        }
    }
}
