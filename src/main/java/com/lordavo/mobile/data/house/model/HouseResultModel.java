/*
 * Carries a result code and message; only the code "0" means success.
 */
package com.lordavo.mobile.data.house.model;

public class HouseResultModel {
    public String resultCode; //"0"代表成功,其他都是失败
    public String msg;

    /**
     * Compares from the literal, so a null resultCode gives false instead of throwing.
     */
    public boolean isSuccess() {
        return "0".equals(resultCode);
    }
}
