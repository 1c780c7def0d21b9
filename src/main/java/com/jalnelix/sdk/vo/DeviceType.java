/*
 * Kinds of device that can sit at either end of a call.
 */
package com.jalnelix.sdk.vo;

/**
 * 通话两端的设备类型
 */
public enum DeviceType {
    UNKNOWN, ANDROID_TERMINAL, ACCESS_CONTROL
}
