/*
 * Generic response envelope pairing a numeric code, a message, a memo and a typed payload.
 * isSuccess treats code 0 as success, so a new instance whose code was never set also reports
 * success.
 */
package com.jalnelix.sdk.model2;

public class DDHttpResponse<T> {

    private final static int HTTP_OK = 0;

    public int code;
    public String msg;
    public String memo;
    public T object;

    public int getCode() {
        return code;
    }

    public String getMemo() {
        return memo;
    }

    public String getMsg() {
        return msg;
    }

    public T getObject() {
        return object;
    }

    /**
     * Compares against HTTP_OK, which is 0 rather than 200, so a response carrying code 200
     * reports false here.
     */
    public boolean isSuccess() {
        return code == HTTP_OK;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObject(T object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return "DDHttpResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", memo='" + memo + '\'' +
                ", object=" + object +
                '}';
    }
}
