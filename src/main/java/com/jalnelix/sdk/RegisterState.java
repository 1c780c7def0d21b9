/*
 * Four constants whose ordinals run 0 to 3 in declared order.
 */
package com.jalnelix.sdk;

/**
 * SIP 账号注册状态
 */
public enum RegisterState {
    none, registering, success, failer
}
