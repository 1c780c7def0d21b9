/*
 * Reports the result of an automatic login: success, or failure with a message.
 */
package com.ixderex.automk.listener;

public interface SSYAutomationSDKLoginCallBack {
    /**
     * 自动登录成功
     */
    void onSuccess();

    /**
     * 自动登录失败
     * @param msg
     */
    void onFailuer(String msg);

}
