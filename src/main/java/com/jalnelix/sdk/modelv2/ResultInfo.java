/*
 * Untyped result carrier with public fields: a state code, an id, an error message that starts
 * empty and a body that starts null.
 */
package com.jalnelix.sdk.modelv2;

public class ResultInfo {

    public int stateCode;
    public Object body = null;
    public String erroMsg = "";
    public int id;

    public ResultInfo() {
    }

    public ResultInfo(int id) {
        this.id = id;
    }
    /**
     * Unchecked cast to whatever type the caller assigns. A mismatch throws ClassCastException at
     * the caller's assignment, not here.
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
}
