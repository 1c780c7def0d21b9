/*
 * Unchecked format error whose public message field repeats the superclass message.
 */
package com.jalnelix.sdk.core.exception;

/**
 * 参数格式错误
 */
public class FormatException extends RuntimeException {

    public int code;
    public String message;

    public FormatException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
