/*
 * Response envelope with a string code, treated as successful only when the code is exactly "0",
 * with the payload held in object.
 */
package com.lordavo.mobile.model;

public class BshHttpResponse2<T> implements IHttpResponse<T> {

    public String code;
    public String msg;
    public String message;
    public T object;

    @Override
    public boolean isSuccessful() {
        return "0".equals(code);
    }

    @Override
    public String getMessage() {
        return message == null ? msg : message;
    }

    @Override
    public int getCode() {
        try {
            // A null or non-numeric code yields -1 instead of an exception.
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public T getData() {
        return object;
    }
}
