/*
 * A plain holder with public fields and matching getters. Nothing here checks code or data, so
 * callers decide what counts as success.
 */
package com.lordavo.mobile.shop.data.net;

/**
 * The shop server's envelope: code 200 is success, msg the server's message, data the payload.
 */
public class BShopHttpResponse<T> {

    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
