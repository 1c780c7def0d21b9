/*
 * Provides fixed error codes with matching messages: -6001 for general failure, -6002 for a poor
 * network and -6003 for a failed request; each code method pairs with the Msg method below it.
 */
package com.bririvan.sdk.common.code;

/**
 * @Description : ErrorResult
 */
public class ErrorResult {
    public static int failed() {
        return -6001;
    }

    public static String failMsg() {
        return "失败";
    }

    public static int netError() {
        return -6002;
    }

    public static String netErrorMsg() {
        return "您当前网络状态不佳，请检查网络后再进行操作";
    }

    public static int reqFail() {
        return -6003;
    }

    public static String reqFailMsg() {
        return "请求失败，稍后再试";
    }
}
