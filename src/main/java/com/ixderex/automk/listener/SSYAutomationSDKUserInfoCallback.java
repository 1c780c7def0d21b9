package com.ixderex.automk.listener;

/**
 * Receives the user information as a raw, unparsed string.
 */
public interface SSYAutomationSDKUserInfoCallback {
    /**
     * 获取到的用户信息
     * @param userInfo 用户信息
     */
    void onResponse(String userInfo);
}
