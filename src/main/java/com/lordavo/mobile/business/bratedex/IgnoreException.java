package com.lordavo.mobile.business.bratedex;

/**
 * 平台忽略异常
 */
public class IgnoreException extends Exception {
}
