/*
 * Checked SDK error pairing an int code with a message and an optional cause; it is what
 * JalnelixAPICallBack.onFailure receives.
 */
package com.jalnelix.sdk.core.exception;

/**
 * SDK 错误：code 为服务端或 SDK 的错误码，message 为说明
 */
public class CustomerThrowable extends Exception {

    private final int code;

    public CustomerThrowable(int code, String message) {
        super(message);
        this.code = code;
    }

    public CustomerThrowable(Throwable cause, int code) {
        // A null cause gives a null message rather than throwing.
        this(cause, code, cause == null ? null : cause.getMessage());
    }

    public CustomerThrowable(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // For example, code 1000 with message timeout prints CustomerThrowable{code=1000,
        // message='timeout'}.
        return "CustomerThrowable{code=" + code + ", message='" + getMessage() + "'}";
    }
}
