/*
 * Wraps a failure from the platform calls as one exception type carrying either a parsed HTTP
 * response or a mapped BshCustomException. handleErrorMessage turns any Throwable into this type,
 * or into null for IgnoreException. getCode and getMessage read from whichever source is set,
 * preferring the response.
 */
package com.lordavo.mobile.business.bratedex;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lordavo.mobile.business.bratedex.model.BrateDexHttpResponse;
import com.lordavo.mobile.exception.BshCustomException;

import app.error.ErrorMapper;

public class BrateDexException extends Exception {

    private BshCustomException mBshCustomException;
    private BrateDexHttpResponse mResp;

    public BrateDexException(BshCustomException bshCustomException) {
        this.mBshCustomException = bshCustomException;
    }

    public BrateDexException(BrateDexHttpResponse resp) {
        this.mResp = resp;
    }

    /**
     * A null argument leaves both sources null, so getCode returns null and getMessage falls back
     * to Exception's own message.
     */
    public BrateDexException(BrateDexException ex) {
        if (ex != null) {
            mBshCustomException = ex.mBshCustomException;
            mResp = ex.mResp;
        }
    }

    /**
     * Returns the same instance when ex already is a BrateDexException, so repeated handling never
     * wraps twice.
     */
    @Nullable
    public static BrateDexException handleErrorMessage(Throwable ex) {
        if (isIgnore(ex)) {
            return null;
        }
        if (ex instanceof BrateDexException) {
            return (BrateDexException) ex;
        }
        return new BrateDexException(ErrorMapper.toCustomException(ex));
    }

    public static boolean isIgnore(Throwable ex) {
        return ex instanceof IgnoreException;
    }

    public String getCode() {
        return mResp != null ? mResp.code : mBshCustomException != null ? String.valueOf(mBshCustomException.getCode()) : null;
    }

    @Override
    public String getMessage() {
        if (mResp != null) {
            // An empty message falls back to desc.
            return TextUtils.isEmpty(mResp.message) ? mResp.desc : mResp.message;
        }
        if (mBshCustomException != null) {
            return mBshCustomException.getMessage();
        }
        return super.getMessage();
    }

}
