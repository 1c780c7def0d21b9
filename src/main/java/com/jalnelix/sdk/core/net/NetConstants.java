/*
 * Fifteen-second defaults for the connect, read and write timeouts.
 */
package com.jalnelix.sdk.core.net;

/**
 * 默认网络超时（秒）
 */
public class NetConstants {
    public static final int MAX_TIMEOUT_CONNECT = 15;
    public static final int MAX_TIMEOUT_READ = 15;
    public static final int MAX_TIMEOUT_WRITE = 15;
}
