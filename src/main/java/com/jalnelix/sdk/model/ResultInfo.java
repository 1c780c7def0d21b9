/*
 * Callback result holding a state code, a body of any type, an error message and a request id; the
 * fields are public and can be set directly.
 */
package com.jalnelix.sdk.model;

/**
 * 回调信息
 */

public class ResultInfo {

    public int stateCode;

    /**
     * Null until a caller sets it; getBody then returns null for any T.
     */
    public Object body = null; // 返回数据

    /**
     * Starts as an empty string, not null, so it can be read without a null check.
     */
    public String erroMsg = "";

    public int id;

    public ResultInfo() {
    }

    /**
     * Unchecked cast: a wrong T surfaces as a ClassCastException where the caller assigns the
     * result.
     */
    public <T> T getBody() {
        return (T) body;
    }

    @Override
    public String toString() {
        return "ResultInfo{" +
                "stateCode=" + stateCode +
                ", body=" + body +
                ", erroMsg='" + erroMsg + '\'' +
                ", id=" + id +
                '}';
    }

    public ResultInfo(int id) {
        this.id = id;
    }
}
