/*
 * Unchecked exception with an int code, which is 0 unless set, and a message that setMessage can
 * replace. getMessage returns the stored message when there is one; otherwise it returns the
 * Throwable message, which for the cause-only constructor is the cause's toString.
 */
package com.lordavo.mobile.shop.data.exception;

public class CustomException extends RuntimeException {
    public int code;
    public String myMessage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CustomException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public CustomException(String message) {
        super(message);
        myMessage = message;
    }

    public CustomException(String message, int code) {
        super(message);
        myMessage = message;
        this.code = code;
    }

    @Override
    public String getMessage() {
        if (myMessage != null) {
            return myMessage;
        }
        return super.getMessage();
    }

    public void setMessage(String message) {
        myMessage = message;
    }
}
