/*
 * Unchecked error carrying a server code; the one-argument constructor leaves code at 1000, the
 * same code NetworkSubscriber gives unclassified errors.
 */
package com.jalnelix.sdk.core.exception;

/**
 * 服务端返回失败时的异常，code 为服务端错误码
 */
public class ApiException extends RuntimeException {

    private int code = 1000;

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
