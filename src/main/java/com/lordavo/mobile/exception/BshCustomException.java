/*
 * Carries a numeric code and a display message along with the cause. Both constructors fix these
 * at creation, and the setters let callers change them later.
 */
package com.lordavo.mobile.exception;

import com.lordavo.mobile.model.IHttpResponse;

/**
 * An error with the code and message shown to the user: an HTTP status, a server code, or one of
 * the local 51xxx codes. Without a message of its own it reads the cause's message.
 */
public class BshCustomException extends RuntimeException {

    private int code;
    private String message;
    private IHttpResponse response;

    /**
     * A null cause leaves the message null; the code is always taken as given.
     */
    public BshCustomException(Throwable cause, int code) {
        super(cause);
        this.code = code;
        this.message = cause == null ? null : cause.getMessage();
    }

    /**
     * Response values win. The cause's message is used only when the response is null or gives a
     * null message, and the code stays 0 without a response.
     */
    public BshCustomException(Throwable cause, IHttpResponse response) {
        super(cause);
        this.response = response;
        if (response != null) {
            this.code = response.getCode();
            this.message = response.getMessage();
        }
        if (message == null && cause != null) {
            this.message = cause.getMessage();
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored field rather than Throwable's own message, so the text that super(cause)
     * derives from the cause is never shown.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public IHttpResponse getResponse() {
        return response;
    }

    public void setResponse(IHttpResponse response) {
        this.response = response;
    }
}
