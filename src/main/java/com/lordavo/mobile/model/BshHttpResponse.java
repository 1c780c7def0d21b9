/*
 * Response envelope with an integer code, treated as successful only when the code is exactly 200;
 * getMessage prefers message and falls back to msg when message is null.
 */
package com.lordavo.mobile.model;

public class BshHttpResponse<T> implements IHttpResponse<T> {

    public int code;
    public String msg;
    public String message;
    public T data;
    public int totalCount;
    public boolean success;

    @Override
    public boolean isSuccessful() {
        return code == 200;
    }

    @Override
    public String getMessage() {
        return message == null ? msg : message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public T getData() {
        return data;
    }

}
