/*
 * Read-only view of the current user's token, sign key and ids.
 */
package com.jalnelix.sdk.core;

/**
 * 当前 SDK 用户的 token 与身份
 */
public interface IJalnelixUserAPI {

    String getToken();

    String getSignKey();

    String getUserId();

    String getOpenId();
}
